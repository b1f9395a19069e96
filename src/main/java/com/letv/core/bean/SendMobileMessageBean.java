/*
 * Result of sending a phone message. code can be matched against the constants: 200 success, 1002
 * send error, 1001 parameter error; message carries the text.
 */
package com.letv.core.bean;

public class SendMobileMessageBean implements LetvBaseBean {

    public static final int VALUE_SEND_SUCCESS = 200;//发送状态码成功，存储用户手机号码
    public static final int VALUE_SEND_ERROR = 1002;//发送状态码有误，删掉用户手机号码

    public static final int VALUE_PARAMETER_ERROR = 1001;//参数错误
    public int code;
    public String message;

    @Override
    public String toString() {
        // Prints only code; message is left out.
        return "S_SendMobileResult [code=" + code + "]";
    }

}
