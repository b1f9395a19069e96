/*
 * Holds a star activity's jump URL and mobile picture URL as plain public strings.
 */
package com.letv.core.bean;

public class StarActivityBean implements LetvBaseBean {

    public String skipUrl;
    public String mobilePic;
}
