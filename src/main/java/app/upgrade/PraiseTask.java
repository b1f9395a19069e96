/*
 * Sends one network-only, uncached request for praise info as soon as it is constructed, and
 * reports the outcome with toasts. A SUCCESS state whose result is "1" (case ignored) shows the
 * seven-day message and stores the praise flag as false. Any other outcome shows the failure
 * toast, except that a success with a missing or different result shows it only in debug builds.
 */
package app.upgrade;

import android.content.Context;

import com.letv.android.client.upgrade.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.PraiseBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.ToastUtils;

public class PraiseTask {

    public PraiseTask(final Context context) {
        LogInfo.log("ZSM", "RequestPraiseTask url == " + PlayRecordApi.requestPraiseInfo(0));
        new LetvRequest<PraiseBean>(PraiseBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl(PlayRecordApi.requestPraiseInfo(0)).setCache(new VolleyNoCache()).setCallback(new SimpleResponse<PraiseBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<PraiseBean> request, PraiseBean result, DataHull dataHull, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("ZSM", "RequestPraiseTask onNetworkResponse == " + state);
                switch (state) {
                    case SUCCESS:
                        // A null result counts as failure here, so the stored flag stays unchanged
                        // and no success toast appears.
                        if (result == null || !"1".equalsIgnoreCase(result.result)) {
                            if (LetvConfig.isDebug()) {
                                ToastUtils.showToast(context, context.getString(R.string.vip_give_out_fail));
                            }
                            return;
                        }
                        ToastUtils.showToast(context, context.getString(R.string.seven_day_vip));
                        PreferencesManager.getInstance().savePraise(false);
                        return;
                    default:
                        // Every state other than SUCCESS ends here with the failure toast, in any
                        // build type.
                        ToastUtils.showToast(context, context.getString(R.string.vip_give_out_fail));
                        return;
                }
            }

            @Override
            public void onErrorReport(VolleyRequest<PraiseBean> request, String msg) {
                LogInfo.log("ZSM", "RequestPraiseTask onErrorReport == " + msg);
                // The base handling runs first, then the user sees the same failure toast as for a
                // failed state.
                super.onErrorReport(request, msg);
                ToastUtils.showToast(context, context.getString(R.string.vip_give_out_fail));
            }
        }).add();
    }
}
