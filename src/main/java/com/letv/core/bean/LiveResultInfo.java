/*
 * Holds the status string from a live request's reply, to be compared with RESULT_SUCCESS or
 * RESULT_FAIL; result stays null until something assigns it.
 */
package com.letv.core.bean;

/**
 * 直播返回结果信息。
 * 
 *
 */
public class LiveResultInfo implements LetvBaseBean {

    /** 返回结果的 状态码:成功 */
    public static final String RESULT_SUCCESS = "1";

    /** 返回结果的 状态码:失败 */
    public static final String RESULT_FAIL = "0";

    /**
     * 状态码
     */
    public String result = null;

    @Override
    public String toString() {
        return "LiveResultInfo [result=" + result + "]";
    }
}
