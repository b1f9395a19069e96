package com.letv.core.bean;

/**
 * The answer of the mobile number check.
 */
public class ChechMobBean implements LetvBaseBean {
    public String result;
    public String errorCode;
    public String message;
    public String status;

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
