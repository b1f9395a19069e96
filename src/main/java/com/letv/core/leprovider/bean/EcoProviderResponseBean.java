/*
 * Plain holder for an error number and message; unlike ErrorMsgBean it has no success check, so
 * callers compare errno themselves.
 */
package com.letv.core.leprovider.bean;

public class EcoProviderResponseBean {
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

}
