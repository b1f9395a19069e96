package com.letv.lepaysdk.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.letv.lepaysdk.callback.WXQuikPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat payment: hands the order's pay content to the WeChat app, and the app's answer (through
 * the WXPayEntryActivity) to the callback that the cashier set.
 */
public class WXPay {

    private static WXPay sInstance;

    private final IWXAPI mApi;
    private WXPayCallback mCallback;
    private WXQuikPayCallback mQuikPayCallback;

    private WXPay(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized WXPay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WXPay(context);
        }
        return sInstance;
    }

    public void setCallback(WXPayCallback callback) {
        mCallback = callback;
    }

    public boolean isWXAppInstalled() {
        return mApi.isWXAppInstalled();
    }

    public boolean isSupportWXPay() {
        return mApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /** content: the order's pay fields, as JSON or as a key=value&... string. */
    public boolean wxpay(String content) {
        JSONObject fields = new JSONObject();
        try {
            if (content.trim().startsWith("{")) {
                fields = new JSONObject(content);
            } else {
                for (String pair : content.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        fields.put(pair.substring(0, i), pair.substring(i + 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        PayReq req = new PayReq();
        req.appId = fields.optString("appid");
        req.partnerId = fields.optString("partnerid");
        req.prepayId = fields.optString("prepayid");
        req.packageValue = fields.optString("package");
        req.nonceStr = fields.optString("noncestr");
        req.timeStamp = fields.optString("timestamp");
        req.sign = fields.optString("sign");
        if (!TextUtils.isEmpty(req.appId)) {
            mApi.registerApp(req.appId);
        }
        return mApi.sendReq(req);
    }

    /** Opens the pay server's WeChat contract (sign-up) page; the callback is told when the user is back. */
    public boolean wxQianyue(String url, String appId, WXQuikPayCallback callback) {
        mQuikPayCallback = callback;
        if (!TextUtils.isEmpty(appId)) {
            mApi.registerApp(appId);
        }
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        return mApi.sendReq(req);
    }

    /** The WeChat app's answer, from WXPayEntryActivity. */
    public void setResp(BaseResp resp) {
        if (resp instanceof OpenWebview.Resp) {
            if (mQuikPayCallback != null) {
                mQuikPayCallback.onPayed(resp.errCode == BaseResp.ErrCode.ERR_OK);
            }
        } else if (mCallback != null) {
            mCallback.wxPayCallback(resp);
        }
    }
}
