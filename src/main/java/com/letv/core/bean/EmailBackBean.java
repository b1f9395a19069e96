/*
 * Holds the fields of an email response, each starting as an empty string; toString prints
 * errorCode first without a label.
 */
package com.letv.core.bean;

/**
 * email response
 * 
 */
public class EmailBackBean implements LetvBaseBean {

    public String responseType = "";
    public String status = "";
    public String errorCode = "";
    public String message = "";

    @Override
    public String toString() {
        return errorCode + "message:" + message + "responseType;" + responseType + "status;" + status;
    }
}
