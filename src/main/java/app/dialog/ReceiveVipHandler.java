/*
 * Shows a membership-claim dialog after fetching activity data over the network, but only on the
 * first run flagged in preferences; in every other case the request passes to the next chain
 * handler. The network callback decides asynchronously whether to show the dialog or continue the
 * chain, so handleRequest returns before either happens. destroy dismisses the dialog if it is
 * visible and drops it.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.ReceiveVipDialog;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.ReceiveVipByPcodeBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.ReceiveVipByPcodeParser;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;

/**
 * 会员领取弹框
 *
 */
public class ReceiveVipHandler extends ChainHandler {
    private final static String TAG = "i";
    private ReceiveVipDialog receiveVipDialog;
    private String pageId;

    public ReceiveVipHandler(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void handleRequest() {
        if (activity != null && PreferencesManager.getInstance().getAppFirstInstallByPcode()) {
            // The flag is cleared before the request is sent, so a later call forwards to the next
            // handler even if this request fails or is still in flight.
            PreferencesManager.getInstance().setAppIsFirstInstallByPcode(false);
            requestReceiveVipActivity();
        } else {
            if (getNext() != null) {
                getNext().handleRequest();
            }
        }
    }

    private void requestReceiveVipActivity() {
        String url = LetvUrlMaker.getReceiveVipActivityUrl();
        LogInfo.log(TAG, "requestExchangePopTask url : " + url);
        // VolleyNoCache is passed as the cache and add() queues the request; the chain continues
        // only from inside the callback below.
        new LetvRequest<ReceiveVipByPcodeBean>(ReceiveVipByPcodeBean.class).setUrl(url).setTag(TAG).setParser
                (new ReceiveVipByPcodeParser()).setCache(new VolleyNoCache()).setCallback(new
                                                                                            SimpleResponse<ReceiveVipByPcodeBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ReceiveVipByPcodeBean> request, ReceiveVipByPcodeBean
                            result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, dataHull, state);
                        LogInfo.log(TAG, "requestReceiveVipActivityTask result " + result + " NetworkResponseState  " +
                                state);
                        // The dialog is shown only for a successful response whose activityStatus
                        // and activityHasBalance both equal 1; a failed state, a null result or
                        // any other value forwards to the next handler instead.
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && result.activityStatus == 1 &&
                                result.
                                        activityHasBalance == 1) {
                            // An existing dialog is reused, so a later successful response keeps
                            // the activity id and picture from the first one.
                            if (receiveVipDialog == null) {
                                receiveVipDialog = new ReceiveVipDialog(activity, result.activityId, result
                                        .activityPic);
                            }
                            // The page id is read when the dialog is shown, and the same value is
                            // passed to the dialog and to the statistics event below.
                            pageId = activity.getPageId();
                            receiveVipDialog.setPageName(pageId);
                            receiveVipDialog.show();
                            //会员领取弹框统计
                            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance()
                                            .getApplicationContext(),
                                    pageId,
                                    "19",
                                    "f06",
                                    null,
                                    -1,
                                    null);
                        } else {
                            if (getNext() != null) {
                                getNext().handleRequest();
                            }
                        }
                    }

                }).add();
    }

    @Override
    public void destroy() {
        if (receiveVipDialog != null && receiveVipDialog.isShowing()) {
            receiveVipDialog.dismiss();
        }
        receiveVipDialog = null;
        super.destroy();
    }
}
