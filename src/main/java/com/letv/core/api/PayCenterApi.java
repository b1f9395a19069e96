package com.letv.core.api;

import com.letv.core.api.UrlConstdata.PUBLIC_PARAMETERS;
import com.letv.core.bean.OrderRequestBean;
import com.letv.core.bean.PayTypeSignBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.utils.LetvUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 支付中心接口的地址：套餐、支付方式、下单。
 */
public class PayCenterApi {

    private static volatile PayCenterApi instance;

    private PayCenterApi() {
    }

    public static PayCenterApi getInstance() {
        if (instance == null) {
            synchronized (PayCenterApi.class) {
                if (instance == null) {
                    instance = new PayCenterApi();
                }
            }
        }
        return instance;
    }

    private static String dynamic(String ctl, String act, String... keyValues) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.MOD_KEY, "pay"));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.CTL_KEY, ctl));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.ACT_KEY, act));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
        }
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        return ParameterBuilder.getQueryUrl(params, LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.DYNAMIC_TEST_BASE_URL : UrlConstdata.OFFICIAL_URL.PAY_DYNAMIC_APP_URL);
    }

    /** 会员套餐列表 */
    public String requestVipProduct(String markId, String type, int svip) {
        return dynamic("productList", "index", PUBLIC_PARAMETERS.MARKID_KEY, markId, "type", type, "svip", String.valueOf(svip),
                "uid", PreferencesManager.getInstance().getUserId());
    }

    /** 支付方式 */
    public String requestPayKind(String monthType, String deviceId, String markId) {
        return dynamic("paytype", "index", "monthtype", monthType, "devid", deviceId, PUBLIC_PARAMETERS.MARKID_KEY, markId);
    }

    public String getPaytypeListUrl(PayTypeSignBean bean) {
        return dynamic("paytypelist", "index", "sdkversion", bean.sdkVersion, "userid", bean.userId, "productinfos", bean.productInfos,
                "osname", bean.osName, "merchantbusinessid", bean.merchantBusinessId, "sign", bean.sign);
    }

    public String getPaytypeSignUrl(String productJson, String sdkVersion) {
        return dynamic("paytypesign", "index", "productinfos", productJson, "sdkversion", sdkVersion,
                "userid", PreferencesManager.getInstance().getUserId());
    }

    /** 下单 */
    public String requestOrder(OrderRequestBean order, String sdkVersion) {
        return dynamic("order", "index", "productid", order.getProductId(), "productname", order.getProductName(), "productdesc", order.getProductDesc(),
                "price", order.getPrice(), "packageid", order.getPackageId(), "packagetype", order.getPackageType(), "paypath", order.getPaypath(),
                "uid", order.getUid(), "username", order.getUserName(), "isrenew", order.getIsRenew(), "sdkversion", sdkVersion);
    }

    /** 连续包月优惠 */
    public String requestContinueDiscount(String uid) {
        return dynamic("continuediscount", "index", "uid", uid);
    }

    public String requestVipEventPlanningBlock() {
        return dynamic("eventplanning", "index", "uid", PreferencesManager.getInstance().getUserId());
    }

    public String requestYingchaoTicketConsume(String liveId, String uid) {
        return dynamic("ticketconsume", "index", "liveid", liveId, "uid", uid);
    }
}
