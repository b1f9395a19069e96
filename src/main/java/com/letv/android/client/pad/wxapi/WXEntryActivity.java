/*
 * Receives WeChat SDK callbacks for login and sharing, turns their results into app messages, and
 * closes itself. onCreate and onNewIntent hand the launching intent to the IWXAPI, which calls
 * back onResp. Auth responses go to handleAuthResponse. Other responses, except type 4, become
 * toasts and LeMessage dispatches. The application-wide share flag is raised in onCreate and
 * cleared in onPause and onDestroy.
 */
package com.letv.android.client.pad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.letv.android.client.pad.R;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信接口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 设置 分享状态开启
        BaseApplication.getInstance().setWxisShare(true);
        LetvUtils.isLeading();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Decodes the intent and calls onReq or onResp on this activity with the result.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 设置 分享状态关闭
        BaseApplication.getInstance().setWxisShare(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current when the activity is reused for a
        // new callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 设置 分享状态关闭
        BaseApplication.getInstance().setWxisShare(false);
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SendAuth responses of type 1 take the login path, and any exception there closes
        // the activity.
        if (baseResp != null && baseResp instanceof SendAuth.Resp && baseResp.getType() == 1) {
            SendAuth.Resp resps = (SendAuth.Resp) baseResp;
            try {
                handleAuthResponse(resps);
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
        } else if (baseResp.getType() != 4) {
            try {
                // Message 714 carries the outcome as its second value: 0 for the listed failure
                // codes and any unknown code, -1 for a cancel, and 1 for success.
                switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showToast(this, getString(R.string.shareactivity_lestar_fail));
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(714, 0));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(714, -1));
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.showToast(this, getString(com.letv.android.client.pad.R.string.shareactivity_lestar_ok));
                    LogInfo.log("lxx", "weixin ERR_OK");
                    // On success, points eligibility is checked and message 711 is dispatched with
                    // this activity before the 714 result.
                    LetvTools.PointsUtils.canShareGainPoints();
                    LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(711, 0));
                    // 监听分享成功
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(714, 1));
                    break;
                default:
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(714, 0));
                    break;
                }
                noticeLeBzResult(baseResp.errCode);
                LogInfo.log("wx", "WXEntryActivity -------------- onResp arg0 = " + baseResp.errCode);
                // Both this path and the catch finish the activity, so it does not stay open after
                // a share result.
                finish();
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            } finally{
                // Sent from finally, so message 712 follows every share response handled here,
                // even when a step above threw.
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(712));
            }
        }
    }

    /**
     * A success forwards the authorization code in message 1907, while cancel and unknown codes
     * just close the activity.
     */
    private void handleAuthResponse(SendAuth.Resp resps) {
        LogInfo.log("ZSM", "BaseResp == " + resps.errCode + "  resps.code == " + resps.code);
        switch (resps.errCode) {
        case BaseResp.ErrCode.ERR_UNSUPPORT:
            ToastUtils.showToast(this, getString(R.string.login_failed));
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            finish();
            break;
        case BaseResp.ErrCode.ERR_OK:
            // 微信单点登录
            LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(1907, resps.code));
            finish();
            break;
        default:
            finish();
            break;
        }
    }

    /**
     * Only logs the error code.
     */
    private void noticeLeBzResult(int errorCode) {
        LogInfo.log("Lebz", "noticeLeBzResult--" + errorCode);
    }
}
