package com.letv.android.client.pad.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** WeChat's answer to a payment reaches the cashier's callback through the pay entry. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void dropThePayClient() {
        // WXPay keeps one client (and the cashier's callback) for the process
        ReflectionHelpers.setStaticField(WXPay.class, "sInstance", null);
    }

    @Test
    public void payAnswerReachesTheCashier() {
        final StringBuilder told = new StringBuilder();
        WXPay.getInstance(RuntimeEnvironment.getApplication()).setCallback(new WXPayCallback() {
            @Override
            public void wxPayCallback(BaseResp resp) {
                told.append(resp.errCode).append(' ').append(((PayResp) resp).prepayId);
            }
        });
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx-prepay-7";

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WXEntryActivityTest.fromWeChat(WXPayEntryActivity.class, resp)).setup().get();

        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL + " wx-prepay-7", told.toString());
        assertTrue(entry.isFinishing());
    }
}
