/*
 * Stand-in for the HTTP SDK's result holder (com.letv.http, a library jar that is not in the
 * sources and that no registry serves). Only the members that the app calls.
 */
package com.letv.http.bean;

/**
 * The result of one request: the parsed entity and a data type code (DataType), with the error
 * fields [url, status, elapsed ms] when it failed.
 */
public class LetvDataHull<T> {

    public interface DataType {
        int DATA_IS_NULL = 257;
        int CONNECTION_FAIL = 258;
        int DATA_IS_INTEGRITY = 259;
        int DATA_PARSE_EXCEPTION = 263;
        int DATA_NO_UPDATE = 265;
    }

    private int dataType;
    private T dataEntity;
    private int updataId;
    private String message;
    private int errMsg = -1;
    private String[] errorInfo;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public T getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(T dataEntity) {
        this.dataEntity = dataEntity;
    }

    public int getUpdataId() {
        return updataId;
    }

    public void setUpdataId(int updataId) {
        this.updataId = updataId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(int errMsg) {
        this.errMsg = errMsg;
    }

    public String[] getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String[] errorInfo) {
        this.errorInfo = errorInfo;
    }
}
