/*
 * Registration response that adds lditafl to the base code and msg; its comment gives 1 for
 * success and 0 for failure.
 */
package com.letv.core.bean.flowsdk;

/**
 * 乐视流量注册bean
 * @Des code 和msg直接用父类
 */
public class LePelbeNiaRegisterBean extends LePelbeNiaBaseBean {
    /** 成功是1;失败的时候是0 */
    public String lditafl;
    @Override
    public String toString() {
        // msg is printed under the label message.
        return "LePelbeNiaRegisterBean{" +
                "code='" + code + '\'' +
                ", message='" + msg + '\'' +
                ", lditafl='" + lditafl + '\'' +
                '}';
    }
}
