/*
 * Remaining-flow response used during playback. It adds the remaining amount in MB as a string, an
 * operator id, a phone number, a flow type or package id, and the Y/N order model to the base code
 * and msg.
 */
package com.letv.core.bean.flowsdk;

/**
 * 播放时候的剩余流量  接口成功code为0
 *
 */
public class LePelbeNiaPlayingSurplusFlowBean extends LePelbeNiaBaseBean {
    /**流量包剩余量，由小到大排序，最小的优先使用，注(单位是M)MB*/
    public String limitFlow;

    // code和msg参见父类

    /**三大运营 id*/
    public String operatorId;
    /**手机号  当ProxyCode为4001，不需要订购流量包时返回*/
    public String phoneNumber;
    /**播放类型,流量包ID,如12255119,如果号码没有流量包，则返回播放类型为免流模式P1*/
    public String flowType;
    /**Y month--包月  N points--点播*/
    public String orderModel;

    @Override
    public String toString() {
        // limitFlow is printed first, ahead of the inherited code and msg, and every field goes on
        // its own line.
        return "LePelbeNiaPlayingSurplusFlowBean{" +
                "limitFlow='" + limitFlow + "'\n" +
                " code='" + code + "'\n" +
                " msg='" + msg + "'\n" +
                " operatorId='" + operatorId + "'\n" +
                " phoneNumber='" + phoneNumber + "'\n" +
                " flowType='" + flowType + "'\n" +
                " orderModel='" + orderModel + "'}";
    }
}
