/*
 * Wraps a response code; isSuccess is true only when the code is 200.
 */
package com.letv.core.bean;

public class CodeBean implements LetvBaseBean {

    public int code;

    private static final int SUCCESS = 200;

    public boolean isSuccess() {
        return SUCCESS == code;
    }
}
