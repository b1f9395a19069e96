/*
 * Builds GET URLs for the Hong Kong payment endpoint: one lists VIP products, and two request
 * order numbers, for an album purchase and for a VIP purchase. Each URL starts from the base
 * address chosen by getDynamicUrl. The methods then add mod/ctl/act routing values from the
 * private constant interfaces, plus user, product and client fields, and pass the list to
 * ParameterBuilder.getQueryUrl. Callers reach these methods through a lazily created singleton. No
 * request is sent here; callers get only the URL string.
 */
package com.letv.core.api;

import com.letv.core.bean.HongKongOrderRequestBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 香港支付
 */
public class HongKongPayCenterApi {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static HongKongPayCenterApi instance;
    /**
     * Production base address; getDynamicUrl returns it whenever the test flag is off.
     */
    private final String PAY_DYNAMIC_APP_URL = "https://dynamic.pay.example/android/dynamic.php";

    protected HongKongPayCenterApi() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static HongKongPayCenterApi getInstance() {
        if (instance == null) {
            synchronized (HongKongPayCenterApi.class) {
                if (instance == null) {
                    instance = new HongKongPayCenterApi();
                }
            }
        }
        return instance;
    }


    /**
     * Product list query: routing pay/productList/index, with uid taken from stored preferences.
     * vipKey is sent under the key "end" and vipType under "markid".
     */
    public String requestHongKongVipProduct(String vipKey, String vipType) {
        // The base address is resolved on every call, so a change to LetvUrlMaker.isTest() applies
        // to the next URL built.
        final String REQUEST_VIP_PRODUCT_URL = getDynamicUrl();
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("uid", PreferencesManager.getInstance().getUserId()));
        parameters.add(new BasicNameValuePair("mod", VipProductParameters.MOD_VALUE));
        parameters.add(new BasicNameValuePair("ctl", VipProductParameters.CTL_VALUE));
        parameters.add(new BasicNameValuePair("act", VipProductParameters.ACT_VALUE));
        parameters.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        parameters.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        parameters.add(new BasicNameValuePair(VipProductParameters.VIP_KEY, vipKey));
        parameters.add(new BasicNameValuePair("markid", vipType));
        return ParameterBuilder.getQueryUrl(parameters, REQUEST_VIP_PRODUCT_URL);
    }

    /**
     * 请求请求购买专辑的香港订单号
     */
    public String requestHongKongAlbumOrder(String product_id, String pid, String price, String product_name, String product_desc) {
        // Album order: product id, pid, price, name and description come from the caller, while
        // username and uid are read from stored preferences.
        String REQUEST_PAYINFO_URL = getDynamicUrl();
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("mod", RequestHongkongOrderParameters.MOD_VALUE));
        parameters.add(new BasicNameValuePair("ctl", RequestHongkongOrderParameters.CTL_VALUE));
        parameters.add(new BasicNameValuePair("act", RequestHongkongOrderParameters.ACT_VALUE));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCTID, product_id));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.USERNAME, PreferencesManager.getInstance().getUserName()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PID, pid));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.UID, PreferencesManager.getInstance().getUserId()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRICE, price));
        // The same price is sent twice, once as price and once as itemamt.
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.ITEMAMT, price));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCT_NAME, product_name));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCT_DESC, product_desc));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MY_ORDER_TYPE, RequestHongkongOrderParameters.MY_ORDER_TYPE_VALUE));
        // merchant_business_id is 806 when LetvConfig.isNewLeading() is true and 818 otherwise;
        // exactly one of the two is added.
        if (LetvConfig.isNewLeading()) {
            parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID, RequestHongkongOrderParameters.LEADING_MERCHANT_BUSINESS_ID_VALUE));
        } else {
            parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID, RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID_VALUE));
        }
        // The callback uses the videoclient scheme. channel_ids and companyurl are sent with empty
        // values rather than left out.
        parameters.add(new BasicNameValuePair("call_back_url", "videoclient://hongkongPayAction"));
        parameters.add(new BasicNameValuePair("channel_ids", ""));
        parameters.add(new BasicNameValuePair("companyurl", ""));
        parameters.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        parameters.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(parameters, REQUEST_PAYINFO_URL);
    }

    /**
     * 请求购买VIP的香港订单号
     */
    public String requestHongKongVipOrder(HongKongOrderRequestBean hongKongOrderRequestBean) {
        // VIP order: the same keys and order as the album order, but every user and product value
        // is read from the bean, which must not be null.
        String REQUEST_PAYINFO_URL = getDynamicUrl();
        List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("mod", RequestHongkongOrderParameters.MOD_VALUE));
        parameters.add(new BasicNameValuePair("ctl", RequestHongkongOrderParameters.CTL_VALUE));
        parameters.add(new BasicNameValuePair("act", RequestHongkongOrderParameters.ACT_VALUE));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCTID, hongKongOrderRequestBean.getProductid()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.USERNAME, hongKongOrderRequestBean.getUsername()));
        // The pid key is filled from the bean's svip value.
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PID, hongKongOrderRequestBean.getSvip()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.UID, hongKongOrderRequestBean.getUserid()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRICE, hongKongOrderRequestBean.getPrice()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.ITEMAMT, hongKongOrderRequestBean.getPrice()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCT_NAME, hongKongOrderRequestBean.getProduct_name()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.PRODUCT_DESC, hongKongOrderRequestBean.getProduct_desc()));
        parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MY_ORDER_TYPE, RequestHongkongOrderParameters.MY_ORDER_TYPE_VALUE));

        //新事业群 ID
        if (LetvConfig.isNewLeading()) {
            parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID, RequestHongkongOrderParameters.LEADING_MERCHANT_BUSINESS_ID_VALUE));
        } else {
            parameters.add(new BasicNameValuePair(RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID, RequestHongkongOrderParameters.MERCHANT_BUSINESS_ID_VALUE));
        }
        parameters.add(new BasicNameValuePair("call_back_url", "videoclient://hongkongPayAction"));
        parameters.add(new BasicNameValuePair("channel_ids", ""));
        parameters.add(new BasicNameValuePair("companyurl", ""));
        parameters.add(new BasicNameValuePair("pcode", LetvConfig.getPcode()));
        parameters.add(new BasicNameValuePair("version", LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(parameters, REQUEST_PAYINFO_URL);
    }

    /**
     * Returns the test host when LetvUrlMaker.isTest() is true and PAY_DYNAMIC_APP_URL otherwise;
     * no other host is possible.
     */
    private String getDynamicUrl() {
        if (LetvUrlMaker.isTest()) {
            return "https://test2.pay.example/android/dynamic.php";
        } else {
            return PAY_DYNAMIC_APP_URL;
        }
    }

    /**
     * Routing values for the product list query. VIP_KEY is the query key name that carries the
     * caller's vipKey.
     */
    private interface VipProductParameters {

        String MOD_VALUE = "pay";
        String CTL_VALUE = "productList";

        String ACT_VALUE = "index";

        String VIP_KEY = "end";

    }

    /**
     * Query keys and fixed values shared by both order-number requests.
     */
    private interface RequestHongkongOrderParameters {
        /*香港充值接口传给收银  香港站特有信息*/

        String MOD_VALUE = "iappay";

        String CTL_VALUE = "index";

        /**
         * Routing iappay/index/orderId selects the order-number action on the payment endpoint.
         */
        String ACT_VALUE = "orderId";

        String USERNAME = "username";
        String UID = "uid";

        String PID = "pid";

        String CURRENCY = "currency";
        String CURRENCY_VALUE = "HKD";//美元是USD 港币是HKD

        String ITEMAMT = "itemamt";
        String PRICE = "price";

        String PRODUCTID = "productid";
        String PRODUCT_ID = "product_id";

        String PRODUCT_NAME = "product_name";
        String PRODUCT_DESC = "product_desc";

        String MY_ORDER_TYPE = "my_order_type";

        /**
         * "SDK" is sent as my_order_type by both order methods.
         */
        String MY_ORDER_TYPE_VALUE = "SDK";
        String MERCHANT_BUSINESS_ID = "merchant_business_id";

        //新事业群正式环境 ID
        String LEADING_MERCHANT_BUSINESS_ID_VALUE = "806";

        /**
         * Merchant id used when the new-leading flag is off.
         */
        String MERCHANT_BUSINESS_ID_VALUE = "818";

    }

}
