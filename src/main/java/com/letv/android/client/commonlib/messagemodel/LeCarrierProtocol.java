/*
 * Declares carrier data-plan operations: checking the network environment, fetching play URLs,
 * querying order status, registering and ordering. Calls that take an IFreeWoPlayUrlCallback
 * report through it. getOrderStatus, getRedirectFreeUrl, doRegister and unregister return nothing
 * and take no callback. CarrierResult bundles a message id, flow id, bean, URL, callback and extra
 * values into one object.
 */
package com.letv.android.client.commonlib.messagemodel;

import com.letv.ads.wo.WoSDKFunction;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.flowsdk.LePelbeNiaVideoIdentifyBean;

public interface LeCarrierProtocol {

    /**
     * The text of the six constants matches the six operation names below, from getNetworkEnv
     * through doOrder.
     */
    String LE_CARRIER_GET_NETWORK_ENV = "le_carrier_get_network_env";
    String LE_CARRIER_GET_FREE_URL = "le_carrier_get_free_url";
    String LE_CARRIER_GET_ORDER_STATUS = "le_carrier_get_order_status";
    String LE_CARRIER_GET_REDIRECT_FREE_URL = "le_carrier_get_redirect_free_url";
    String LE_CARRIER_REGISTER = "le_carrier_register";
    String LE_CARRIER_ORDER = "le_carrier_order";

    /**
     * 获取网络环境
     */
    void getNetworkEnv(String messageId, WoSDKFunction.IFreeWoPlayUrlCallback adCallback);

    /**
     * 获取免流URL
     */
    void getFreeUrl(String url, String mUUID, String messageId, String userId, final boolean needBlackUrlCache, String vid, int ver, WoSDKFunction.IFreeWoPlayUrlCallback adCallback);

    /**
     * 获取订购状态
     */
    void getOrderStatus();

    /**
     * 获取302跳转免流地址
     */
    void getRedirectFreeUrl(String messageId);

    /**
     * 提交播放错误信息
     */
    void doSendPlayError(String a, String b, String d);

    /**
     * 获取卡联盟Icon
     */
    int getCarrierIcon(LePelbeNiaVideoIdentifyBean flowNumInfo);

    /**
     * 注册
     */
    void doRegister();

    /**
     * Six String arguments precede the callback, so the compiler cannot catch them being passed in
     * the wrong order.
     */
    void doOrder(String user_id, String uuid, String phoneNo, String pic, String proid, String requestMsg, WoSDKFunction.IFreeWoPlayUrlCallback adCallback);

    void unregister();

    /**
     * 测试：设置在这个平台上的免流包
     */
    void setFlowId(long flowId);

    /**
     * Nested in an interface, so it is implicitly public and static and can be built without an
     * implementing instance.
     */
    class CarrierResult {
        public String messageId;
        public long flowId;
        public LetvBaseBean bean;
        public String url;
        public WoSDKFunction.IFreeWoPlayUrlCallback adCallback;
        public Object[] objects;

        /**
         * When no trailing values are passed, objects is an empty array; passing a single explicit
         * null leaves it null instead.
         */
        public CarrierResult(String messageId, long flowId, LetvBaseBean bean, String url, WoSDKFunction.IFreeWoPlayUrlCallback adCallback, Object... objects) {
            this.messageId = messageId;
            this.flowId = flowId;
            this.bean = bean;
            this.url = url;
            this.adCallback = adCallback;
            this.objects = objects;
        }
    }


}
