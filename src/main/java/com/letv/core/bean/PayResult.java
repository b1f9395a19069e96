/*
 * Holds a payment response's result code and order id; the constants name the known codes, "0000"
 * for success and the rest for failures.
 */
package com.letv.core.bean;

public class PayResult implements LetvBaseBean {

    /** 支付成功 */
    public static final String RESULT_SUCCESS = "0000";
    /** 参数错误 */
    public static final String RESULT_PARAMETER_ERROR = "0001";
    /** md5校验错误 */
    public static final String RESULT_MD5_CHECK_ERROR = "0002";
    /** 服务器内部错误 */
    public static final String RESULT_SERVER_ERROR = "1000";
    /** 处理超时 */
    public static final String RESULT_DEAL_TIMEOUT = "1001";
    /** 参数不符合文档协议 */
    public static final String RESULT_PARAMETER_NONCONFORMITY = "1002";
    /** 余额不足 */
    public static final String RESULT_LEDIAN_SCARCE = "1003";
    /** 未开通乐点业务 */
    public static final String RESULT_LEDIAN_DISABLED = "1004";

    /**
     * Compare with the constants by string equality, since codes such as "0001" keep their leading
     * zeros.
     */
    public String result;
    public String orderId;
}
