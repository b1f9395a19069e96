/*
 * Phone-binding response that adds a flow user id, the bound phone number and a bind type to the
 * base code and msg.
 */
package com.letv.core.bean.flowsdk;

/**
 * 手机号获取  接口成功code为0
 *
 */
public class LePelbeNiaBindPhoneBean extends LePelbeNiaBaseBean {
    /**
     * 流量用户标识id
     */
    public String flowUserId;
    /**
     * 手机号
     */
    public String bindPhoneNumber;
    /**
     * 绑定类型(3g,4g)
     */
    public String bindType;

    @Override
    public String toString() {
        // Prints each field on its own line, with code and msg from the base class first.
        return "LePelbeNiaBindPhoneBean{" +
                "code='" + code + "'\n" +
                "msg='" + msg + "'\n" +
                "flowUserId='" + flowUserId + "'\n" +
                "bindPhoneNumber='" + bindPhoneNumber + "'\n" +
                "bindType='" + bindType + "'}";
    }
}
