/*
 * Carries one background result from LetvAsyTask to its callback: status, record count, and either
 * the returned list or the error bean with its message. Only the fields that match the result type
 * are filled; the rest stay null.
 */
package com.letv.core.leprovider.bean;

import java.util.List;

public class EcoResultBean<T> {
    /**
     * Holds ProviderConstants.STATUS_OK or STATUS_FAIL when filled by LetvAsyTask.
     */
    private int status;
    //eco back task result bean
    private List<T> resultList;
    private ErrorMsgBean errorMsgBean;
    private int resultNum;     //string result number or the collect record number
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorMsgBean getErrorMsgBean() {
        return errorMsgBean;
    }

    public List<T> getResultList() {
        return resultList;
    }

    public int getResultNum() {
        return resultNum;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorMsgBean(ErrorMsgBean errorMsgBean) {
        this.errorMsgBean = errorMsgBean;
    }

    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
