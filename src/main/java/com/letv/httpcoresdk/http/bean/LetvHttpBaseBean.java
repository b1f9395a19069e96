package com.letv.httpcoresdk.http.bean;

import java.io.Serializable;

/**
 * Base for response beans; error code, message, status and the cache flag are plain holders with
 * no checks, so null is allowed for all but the flag.
 */
public abstract class LetvHttpBaseBean<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode, message;

    private Integer resultStatus;

    // 该数据是不是来自缓存，true则是，false不是，默认为false
    private boolean isFromCache = false;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResultStatus() {
        return resultStatus;
    }

    /**
     * Check is the data is from cache
     * 
     * @return true if is cache data otherwise false
     */
    public boolean isFromCache() {
        // Stays false unless setFromCache(true) is called, so fresh network data needs no extra
        // step.
        return isFromCache;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * This data is from cache
     * 
     * @param isCache
     *            true if is cache data otherwise false
     */
    public void setFromCache(boolean isCache) {
        isFromCache = isCache;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultStatus(Integer resultStatus) {
        this.resultStatus = resultStatus;
    }

}
