package com.letv.core.bean.flowsdk;

/**
 * 播放那种网络环境标识  接口成功code为0
 * 网络和类型: network|type联通部分
 * 2|11	联通3G网	联通4G网	联通Wap2网(3G) 联通LTE wap网(4G) 联通video网(3G) 联通LTE video网(4G)
 *
 */
public class LePelbeNiaNetworkEnvBean extends LePelbeNiaBaseBean {
    /**三大运营 id**/
    public String operatorId;
    /**手机号  4001不需要订购流量包时返回**/
    public String phoneNumber;
    /**
     * 0-非联通网络
     * 2-联通WAP
     * 10-联通LTE网络（4G）
     * 11-联通标清视频专用
     * 12-联通LTE视频专用（4G）
     */
    public String network;
    /**一级HOST标识属性type**/
    public String type;
    /**客户端的ip**/
    public String lditcip;

    @Override
    public String toString() {
        // Prints phoneNumber and the client ip lditcip, so this string exposes user data wherever
        // it is logged.
        return "LePelbeNiaNetworkEnvBean{" +
                "code='" + code + "'\n" +
                "msg='" + msg + "'\n" +
                "network='" + network + "'\n" +
                "type='" + type + "'\n" +
                "operatorId='" + operatorId + "'\n" +
                "phoneNumber='" + phoneNumber + "'\n" +
                "lditcip='" + lditcip + "'}";
    }
}
