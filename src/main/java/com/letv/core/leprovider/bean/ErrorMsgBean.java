/*
 * Holds a provider call's error number and message plus a success test on the number.
 */
package com.letv.core.leprovider.bean;

public class ErrorMsgBean {

    private final int ERROR_CODE = 10000;

    private int errno;
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Success means errno equals 10000 exactly; the default errno of 0 counts as failure.
     */
    public boolean isOperateOk() {
        return ERROR_CODE == errno;
    }

    @Override
    public String toString() {
        return "ErrorMsgBean [errno=" + errno + ", errmsg=" + errmsg + "]";
    }

}
