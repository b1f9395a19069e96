/*
 * Shows the red-packet SDK's forecast view, when the SDK has one, as a bottom-right overlay on the
 * activity's window and routes its taps. The constructor requests the view asynchronously.
 * attachForecastView then places it, sets forecastShown, tells the state listener, reports an
 * exposure and schedules an automatic hide after 30 seconds. hideDialog is a one-way teardown that
 * hides and destroys the view and drops the handler, after which show, resetDialog and hideDialog
 * find no view and do nothing.
 */
package app.redpacket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LiveBookActivityConfig;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LiveApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.parser.LiveRemenBaseBeanParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.datastatistics.util.DataUtils;
import com.letv.redpacketsdk.ui.RedPacketForecastView;

import e8.RedPacketSdkClient;
import e8.SdkRequestManager;

import g8.ClickCallBack;
import g8.ForecastClickListener;
import g8.ForecastViewCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.syrenex.DialogController;

public class RedPacketForecastController implements DialogController {
    private Application application = null;

    /**
     * Kept in step with forecastShown through notifyListener.
     */
    private DialogController.StateListener listener;

    private boolean forecastShown = false;

    private com.letv.redpacketsdk.ui.RedPacketForecastView forecastView;

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public RedPacketForecastController(final Activity activity) {
        this.application = BaseApplication.getInstance();
        SdkRequestManager.getInstance().requestForecastView(activity, new ForecastViewCallback() {
            @Override
            public void onForecastView(Boolean hasView, RedPacketForecastView view) {
                LogInfo.log("RedPacket", "has forecast view = " + hasView);
                if (hasView.booleanValue())
                    attachForecastView(activity, view);
            }
        });
    }

    private void attachForecastView(final Activity activity, RedPacketForecastView view) {
        // With a null view, forecastShown stays false, so a listener keeps hearing dismiss.
        if (view == null)
            return;
        this.forecastView = view;
        ((ViewGroup)activity.getWindow().getDecorView()).addView(this.forecastView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.forecastView.getLayoutParams();
        layoutParams.gravity = 85;
        layoutParams.rightMargin = UIsUtils.dipToPx(23.0F);
        // Half of the 114dp pixel value, rounded down by integer division; at 3 pixels per dp that
        // is 342 / 2 = 171 px.
        layoutParams.bottomMargin = UIsUtils.dipToPx(114.0F) / 2;
        this.forecastView.setLayoutParams(layoutParams);
        this.forecastShown = true;
        notifyListener();
        LogInfo.log("RedPacket", "set RedPacket Forecast view");
        this.forecastView.setOnClickCallBack(new ClickCallBack() {
            @Override
            public void onClick() {
                // A tap on the view reports action "0" and then tears the view down for good
                // through hideDialog.
                reportExposure("0");
                hideDialog();
            }
        });
        reportExposure("19");
        this.forecastView.setForecastViewClickListener(new ForecastClickListener() {
            @Override
            public void onForecastClick(int type, String value) {
                // Type 1 opens value as a URL in the web view, type 2 parses value to a long and
                // opens the album player with it, and type 3 looks up a live room; other types are
                // ignored.
                if (type == 1) {
                    (new LetvWebViewActivityConfig(application)).launch(value, "");
                    return;
                }
                if (type == 2) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, (new AlbumPlayActivityConfig(application)).create(BaseTypeUtils.stol(value), 0L, 28, false)));
                    return;
                }
                if (type == 3)
                    launchLiveRoom(activity, value);
            }
        });
        // Auto-hide after 30000 ms; hideDialog removes all pending callbacks, so an earlier manual
        // hide cancels it.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }

        }, 30000L);
    }

    private void launchLiveRoom(final Context context, final String liveId) {
        // Empty ids are ignored. The live data is fetched without cache, and the response is
        // handled by status. "2" launches the live player, passing true as the second argument
        // unless isPanoramicView is 1. "1" or "4" opens the booking screen, and any other status
        // shows a toast. A null bean does nothing.
        if (TextUtils.isEmpty(liveId))
            return;
        String liveDetailUrl = LiveApi.getInstance().getLiveDataById(liveId);
        (new LetvRequest<LiveRemenListBean.LiveRemenBaseBean>()).setUrl(liveDetailUrl).setCache(new VolleyNoCache()).setParser(new LiveRemenBaseBeanParser()).setCallback(new SimpleResponse<LiveRemenListBean.LiveRemenBaseBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<LiveRemenListBean.LiveRemenBaseBean> request, LiveRemenListBean.LiveRemenBaseBean bean, DataHull hull, VolleyResponse.NetworkResponseState state) {
                if (bean != null) {
                    if ("2".equals(bean.status)) {
                        boolean notPanoramic;
                        if (bean.isPanoramicView == 1) {
                            notPanoramic = false;
                        } else {
                            notPanoramic = true;
                        }
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, (new LiveConfig(application)).launchLive(liveId, notPanoramic, true, null)));
                        return;
                    }
                    if ("1".equals(bean.status) || "4".equals(bean.status)) {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new LiveBookActivityConfig(context, liveId)));
                        return;
                    }
                    ToastUtils.showToast("直播结束啦");
                }
            }
        }).add();
    }

    private void notifyListener() {
        // Replays the current flag, so setStateListener syncs a new listener at once.
        if (this.listener != null) {
            if (this.forecastShown) {
                this.listener.onShow();
                return;
            }
            this.listener.onDismiss();
        }
    }

    @Override
    public void setStateListener(DialogController.StateListener stateListener) {
        this.listener = stateListener;
        notifyListener();
    }

    @Override
    public void hideDialog() {
        if (this.forecastView != null) {
            this.forecastView.setVisibility(View.GONE);
            this.forecastShown = false;
            // The listener hears dismiss before the view is destroyed and the handler dropped.
            notifyListener();
            this.forecastView.destroy();
            this.forecastView = null;
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public void resetDialog() {
        // Hides without teardown: forecastShown and the listener stay as they were, so show() can
        // bring the view back.
        if (this.forecastView != null)
            this.forecastView.setVisibility(View.GONE);
    }

    public void reportExposure(String action) {
        Date date = new Date();
        // Timestamp in the default locale and time zone with 24-hour time; the action is "19" on
        // attach and "0" on tap.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        StatisticsUtils.statisticsActionInfo(this.application, PageIdConstant.index, action, "rpid12", "-", 1, "time=" + time + "&rpid=" + DataUtils.getUnEmptyData(RedPacketSdkClient.getInstance().getForecastRedPacket().id));
    }

    @Override
    public void show() {
        if (this.forecastView != null)
            this.forecastView.setVisibility(View.VISIBLE);
    }
}
