/*
 * Runs the player's top bar: title and source label, clock, battery and network icons, back
 * buttons and a share float. Construction finds the views, sets the clock and registers a message
 * task that passes share requests to onShareClick. onShow registers a battery receiver and fills
 * the title from the playback session, and onDestory unregisters the receiver and destroys the
 * share float. Orientation and full screen callbacks choose which back button shows, and
 * onBackPressed closes a visible share float before other handlers see back.
 */
package player.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import albumplay.BasePlayer;
import app.closure.next.AlbumMediaController2;
import app.player.ClosurePlayPresenter;
import com.letv.android.client.commonlib.messagemodel.ShareFloatProtocol;
import com.letv.android.client.commonlib.view.ScrollTextView;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.utils.UrlHolder;
import com.letv.core.bean.VideoShotShareInfoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.Calendar;
import java.util.List;

public class TopController extends BaseController {

    /**
     * Reset to 1.0 by onOrientationChanged when both the sensor and the screen are portrait.
     */
    private float scale = 1.0f;

    private View netFrame;
    private ImageView netIcon;
    private ImageView batteryIcon;
    private TextView timeView;
    private ImageView backButton;
    private View halfBackButton;
    private ScrollTextView titleView;
    private TextView sourceView;

    private boolean initialized = true;

    /**
     * Non-null while registered; onDestory clears it so a later onShow registers again.
     */
    private BroadcastReceiver batteryReceiver;

    /**
     * Obtained through message 702 the first time showShare runs, and set back to null by
     * onDestory.
     */
    private ShareFloatProtocol shareFloat;

    public TopController(ClosurePlayPresenter host, AlbumMediaController2 palybackView, View anchorView) {
        super(host, palybackView, anchorView);
        initViews(anchorView);
        registerMessageTask();
    }

    private void updateBattery(int status, int percent) {
        // Status 2 is the charging value of BatteryManager and wins over the level. Otherwise each
        // 20 percent step picks an icon, so 65 percent gives battery4, and a negative percent
        // changes nothing.
        if (status == 2) {
            batteryIcon.setImageResource(R.drawable.battery_charge);
        } else if (percent >= 80) {
            batteryIcon.setImageResource(R.drawable.battery5);
        } else if (percent >= 60) {
            batteryIcon.setImageResource(R.drawable.battery4);
        } else if (percent >= 40) {
            batteryIcon.setImageResource(R.drawable.battery3);
        } else if (percent >= 20) {
            batteryIcon.setImageResource(R.drawable.battery2);
        } else if (percent >= 0) {
            batteryIcon.setImageResource(R.drawable.battery1);
        }
    }

    private void registerBatteryReceiver() {
        // Guards against registering twice when onShow runs more than once.
        if (batteryReceiver != null) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                LogInfo.log("lanxi", "收到广播：" + action);
                if (TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, action)) {
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                    // Level and scale come from the extras with defaults 0 and 100; level 45 of
                    // scale 50 gives 45 * 100 / 50 = 90 percent.
                    int level = intent.getExtras().getInt("level", 0);
                    int scale = intent.getExtras().getInt("scale", 100);
                    int percent = level * 100 / scale;
                    updateBattery(status, percent);
                }
            }
        };
        // Battery changes are a sticky broadcast, so the current state usually arrives right after
        // registering; failures are caught and printed, and the receiver field stays set either
        // way.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshBackView() {
        // The anchor's visibility serves as the flag that shows the full back button in portrait.
        updateBackView(isAnchorVisible(), false);
    }

    /**
     * In landscape the full back button shows and the half one hides, whatever the flags say. In
     * portrait the half button shows; the full one is INVISIBLE when reverseHidden is set,
     * otherwise VISIBLE if isLandscape is true and GONE if not. So portrait with reverseHidden
     * false and a hidden anchor gives GONE.
     */
    private void  updateBackView(boolean isLandscape, boolean reverseHidden) {
        LogInfo.log("kw666", "media updateBackViewStatue isfull=", UIsUtils.isLandscape());
        if (UIsUtils.isLandscape()) {
            halfBackButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            halfBackButton.setVisibility(View.VISIBLE);
            if (reverseHidden) {
                backButton.setVisibility(View.INVISIBLE);
            } else {
                backButton.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void updateTime() {
        // The hour comes from HOUR_OF_DAY, on a 24 hour scale; both parts pass through
        // StringUtils.getStringTwo before they are joined with a colon.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        timeView.setText(StringUtils.getStringTwo(String.valueOf(hour)) + ":" + StringUtils.getStringTwo(String.valueOf(minute)));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void doFull() {
        refreshBackView();
        netFrame.setVisibility(View.VISIBLE);
        // On notched displays the bar is inset 48 dp on the left, and on the right 48 dp, or only
        // 8 dp when the navigation bar shows.
        if (UIsUtils.isNotchDisplay()) {
            int left = UIsUtils.dipToPx(48);
            int right = UIsUtils.isNavigationBarShow(context) ? UIsUtils.dipToPx(8) : UIsUtils.dipToPx(48);
            contentView.setPadding(left, 0, right, 0);
        }
    }

    @Override
    public void updateProgress(int p, int total, boolean isDirect) {

    }

    @Override
    public void onShow() {
        registerBatteryReceiver();
        // Without a playback session the title and the initialized flag stay as they were, but the
        // battery receiver has already been registered.
        BasePlayer player = host.getPlaybackSession();
        if (player == null) {
            return;
        }
        updateTitle(player.title2);
        initialized = false;
    }

    @Override
    public void onBufferUpdate(int progress, int secondaryProgress) {

    }

    @Override
    public void onClick(View v) {
        // Both back buttons let the playback view handle back first, then log the event and finish
        // the activity; onBackPressed's result is ignored.
        if (v == backButton || v == halfBackButton) {
            playbackView.onBackPressed();
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.fullPlayPage, "0", "j65", "0005", 1, null);
            host.activity.finish();
        }
    }

    @Override
    public void onDestory() {
        // Unregister errors are printed and the field is cleared anyway, so a repeated destroy
        // does not unregister twice.
        if (batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        batteryReceiver = null;
        if (shareFloat != null) {
            shareFloat.onDestroy();
        }
        shareFloat = null;
        titleView.cancel();
    }

    @Override
    public void onNetChange() {
        // Codes 0 to 4 each pick an icon; any other code leaves the current icon in place.
        int type = NetworkUtils.getNetworkType();
        switch (type) {
            case 0:
                netIcon.setImageResource(R.drawable.net_no);
                break;
            case 1:
                netIcon.setImageResource(R.drawable.net_wifi);
                break;
            case 2:
                netIcon.setImageResource(R.drawable.net_2g);
                break;
            case 3:
                netIcon.setImageResource(R.drawable.net_3g);
                break;
            case 4:
                netIcon.setImageResource(R.drawable.net_4g);
                break;
        }
    }

    @Override
    public void onScale(float scale) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // The top margin scales with the panel height: a 120 px bar at scale 0.5 gets a 60 px
        // margin.
        params.topMargin = (int)(panelHeight * scale);
        contentView.setLayoutParams(params);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // The clock is refreshed only when the flag is false; when it is true the clock keeps its
        // last value.
        refreshBackView();
        if (!isFullScreen) {
            updateTime();
        }
    }

    @Override
    public void onMuteChanged() {

    }

    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        // Back is consumed only when both the floating container and the share float's view are
        // visible; the float is then hidden, and returning true stops later handlers.
        if (playbackView.getFloatingContainer().getVisibility() == View.VISIBLE && shareFloat != null && shareFloat.getView() != null &&
                shareFloat.getView().getVisibility() == View.VISIBLE) {
            shareFloat.hide();
            ret = true;
        }
        return ret;
    }

    @Override
    public void hide() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlayModeChanged(int newMode) {
        // Mode 1 asks the playback session to show its mobile network tip, so the session must be
        // non-null in that case.
        if (newMode == 1) {
            host.getPlaybackSession().showMobileNetworkTip();
        }
    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {
        // Passing reverseHidden true makes the full back button INVISIBLE rather than GONE in
        // portrait.
        updateBackView(isLandscape, true);
    }

    @Override
    public void onOrientationChanged(boolean newSensorIsLandscape, boolean currentIsLandscape) {
        // The scale resets only when neither the sensor nor the screen is landscape.
        if (!newSensorIsLandscape && !currentIsLandscape) {
            scale = 1.0f;
        }
        // A share float that is showing is hidden on every orientation callback.
        if (shareFloat != null && shareFloat.isShowing()) {
            shareFloat.hide();
        }
    }

    @Override
    public void onPlayerReset() {

    }

    private void initViews(View anchor) {
        // Height of the top bar in pixels; onScale uses it for the bar's top margin.
        panelHeight = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_top_height);
        contentView = anchor.findViewById(R.id.album_media_controller_top);
        netFrame = anchor.findViewById(R.id.media_controller_top_net_frame);
        netIcon = (ImageView) anchor.findViewById(R.id.media_controller_net);
        batteryIcon = (ImageView) anchor.findViewById(R.id.media_controller_battery);
        timeView = (TextView) anchor.findViewById(R.id.media_controller_time);
        backButton = (ImageView) anchor.findViewById(R.id.media_controller_back);
        // The half screen back button is found in the player view, not under the anchor.
        halfBackButton = host.playerView.findViewById(R.id.player_half_controller_back_forver);
        titleView = (ScrollTextView) anchor.findViewById(R.id.media_controller_title);
        sourceView = (TextView) anchor.findViewById(R.id.media_controller_source);
        backButton.setOnClickListener(this);
        halfBackButton.setOnClickListener(this);
        updateTime();
    }

    public void updateTitle(String title) {
        if (host.getPlaybackSession() == null) {
            return;
        }

        BasePlayer player = host.getPlaybackSession();
        titleView.setData(title);
        int source = player.playSource;
        // Source 0 hides the label. Sources 2 or 3 and sources 1 or 4 each set one fixed label.
        // Any other nonzero source shows the label with whatever text it already had.
        if (source == 0) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
        }
        if (source == 2 || source == 3) {
            sourceView.setText("来源：Bilibili");
        } else if (source == 1 || source == 4) {
            sourceView.setText("来源：人人影视");
        }
    }

    private void showShare(List<String> staticDomains, VideoShotShareInfoBean videoShotShareInfoBean, int playerVideoshot) {
        if (staticDomains != null) {
            LogInfo.log("morvo", "roles size:" + staticDomains.size() + "roles:" + staticDomains.toString());
        }
        // The float is requested through message 702, and if the response carries a
        // ShareFloatProtocol its view fills the floating container. If not, showShare stops here
        // and asks again on its next call.
        if (shareFloat == null) {
            LeMessage shareFloatMsg = new LeMessage(702);
            LeResponseMessage shareFloatResponse = LeMessageManager.getInstance().dispatchMessage(context, shareFloatMsg);
            if (LeResponseMessage.checkResponseMessageValidity(shareFloatResponse, ShareFloatProtocol.class)) {
                shareFloat = (ShareFloatProtocol)shareFloatResponse.getData();
                playbackView.getFloatingContainer().addView(shareFloat.getView(), new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }

        }
        if (shareFloat == null) {
            return;
        }

        // Links the controller to the float: when the float reports it is showing, the controller
        // hides; otherwise the playback view shows the controller as if the user had asked.
        shareFloat.setVisibilityCallback(new Runnable() {
            @Override
            public void run() {
                if (shareFloat.isShowing()) {
                    playbackView.hideController();
                } else {
                    playbackView.showFromUser();
                }
            }
        });
        ToastUtils.showToast(R.string.share_notice_no_data);
    }

    public void onShareClick(List<String> staticDomainList, VideoShotShareInfoBean videoShotShareInfoBean, int playerVideoshot) {
        // Videoshot type 6 is refused with a toast when isInHongKong is true; onRolesReceived
        // always passes 6, so in that case every share request from the message task stops here.
        if (playerVideoshot == 6 && LetvUtils.isInHongKong()) {
            LogInfo.log("tq", "shareClick 点播投票屏蔽");
            UIsUtils.showToast(R.string.share_copyright_disable);
            return;
        }
        showShare(staticDomainList, videoShotShareInfoBean, playerVideoshot);
    }

    private void registerMessageTask() {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(705, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // Only messages carrying a UrlHolder are handled; its URL list goes to
                // onRolesReceived, and the task always returns null.
                if (LeMessage.checkMessageValidity(message, UrlHolder.class)) {
                    UrlHolder url = (UrlHolder) message.getData();
                    onRolesReceived(url.urlList);
                }
                return null;
            }
        }));
    }

    public void onRolesReceived(List<String> staticDomainList) {
        // Passes no screenshot info and fixes the videoshot type at 6.
        onShareClick(staticDomainList, null, 6);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }
}
