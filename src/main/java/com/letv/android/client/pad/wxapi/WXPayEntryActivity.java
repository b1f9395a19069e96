/*
 * Receives WeChat pay callbacks, passes each response to the WXPay singleton, then closes. The
 * intent goes to the IWXAPI in onCreate and again in onNewIntent, which calls back onResp.
 */
package com.letv.android.client.pad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.lepaysdk.wxpay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private WXPay wxPay;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Obtained before the API handles the intent, since onResp writes into it.
        wxPay = WXPay.getInstance(this);
        LetvUtils.isLeading();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The raw response is stored for WXPay to act on; this activity only logs errCode and
        // finishes.
        wxPay.setResp(resp);
        LogInfo.log("weixin", "onPayFinish, errCode = " + resp.errCode);
        finish();
    }
}
