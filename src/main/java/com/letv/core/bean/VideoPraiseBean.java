/*
 * Holds a success flag, which the constructor sets to false, and SUCCESS_CODE as a constant.
 */
package com.letv.core.bean;

public class VideoPraiseBean implements LetvBaseBean {

    public boolean success;
    public static final String SUCCESS_CODE = "200";

    public VideoPraiseBean() {
        success = false;
    }
}
