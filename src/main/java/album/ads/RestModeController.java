/*
 * Implements a sleep timer for album playback that pauses the video, dims the window and covers
 * the player with a mask. A mode is picked through a full-screen or half-screen settings popup, or
 * through selectRestMode. Timed modes count the static remainingTime down once a second on a Timer
 * thread. The play-current mode is driven instead by onPlayTimeChanged near the end of the video.
 * Either path shows a five-second alert, and if it is not cancelled, MSG_ENTER_REST_MODE calls
 * enterRestMode2; a tap on the mask calls exitRestMode to restore brightness.
 */
package album.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as the shared click listener for every settings button, the cancel button and the
 * mask, and dispatches on the view id in onClick.
 */
public class RestModeController implements OnClickListener {
    public static String logTag = "AlbumRestModeController";

    /**
     * The ordinal order matches the codes used by selectRestMode and getRestModeCode: 0 closed, 1
     * play current, 2 thirty minutes, 3 sixty minutes.
     */
    public static enum RestMode {
        CLOSED, PLAY_CURRENT, THIRTY_MINUTES, SIXTY_MINUTES
    };

    /**
     * This field and the two below are static, so the chosen mode and its remaining seconds
     * outlive one controller instance; onDestory clears only the play-current mode.
     */
    public static int remainingTime = 1800; // 剩余秒数

    /**
     * Seconds left on the visible alert; showRestModeTip resets it to ALERT_LEAD_SECONDS and each
     * MSG_COUNTDOWN takes one off.
     */
    public static int alertCountdown = 5;

    public static RestMode restMode = RestMode.CLOSED;

    private Activity activity;

    private AlbumPlayManager playController;

    private PopupWindow halfSettingsPopup;
    private PopupWindow settingsPopup;

    // 关闭
    private TextView closedBtn;

    // 播完当前视频
    private TextView playCurrentBtn;

    // 30分钟之后关闭播放
    private TextView thirtyMinsBtn;

    // 60分钟之后关闭播放
    private TextView sixtyMinsBtn;

    // 半屏
    /** 关闭定时暂停 **/
    private TextView halfClosedBtn;
    /** 播完当前视频 **/
    private TextView brateNixCurrentBtn;
    /** 30分钟之后关闭播放 **/
    private TextView halfThirtyMinsBtn;
    /** 60分钟之后关闭播放 **/
    private TextView halfSixtyMinsBtn;

    private TextView halfCancelBtn;

    /** 休息模式图标 **/
    private ImageView halfRestModeImg;
    private ImageView fullRestModeImg;

    /** 休息模式状态文字 **/
    private TextView halfRestModeBtn;
    private TextView fullRestModeBtn;

    /**
     * Created fresh by each startTimer and nulled by stopTimer, because a cancelled Timer cannot
     * be scheduled again.
     */
    private Timer timer;

    /**
     * Alert overlay with the countdown text and cancel button; its visibility is the guard that
     * keeps a second alert from starting.
     */
    private RelativeLayout alertLayout;

    /**
     * Full-activity overlay shown while rest mode is active; a tap on it exits rest mode.
     */
    private RelativeLayout restModeMask;

    private TextView tipInfo;

    private TextView cancelBtn;

    /**
     * Set by the cancel button so that a queued enterRestMode2 returns without dimming; each mode
     * selection clears it again.
     */
    private boolean cancelled = false;

    /**
     * When true, onPlayTimeChanged skips its end-of-video alert logic.
     */
    private boolean suppressAlert = false;

    public boolean restModeActive = false;

    public boolean popupShowing = false;

    public boolean restFlag = false;

    /**
     * Starts true so the first startTimer call can create a timer; set false only while a timer is
     * scheduled.
     */
    private boolean timerStopped = true;

    /**
     * Set by pauseVideo once the video is already paused, so enterRestMode2 does not pause a
     * second time and clears the flag instead.
     */
    public boolean pauseSkipped = false;

    /**
     * Read when the handler gets an enter or pause message; while true the mode is reset instead
     * of acting on the backgrounded player.
     */
    public boolean inBackground = false;

    /**
     * In play-current mode the alert is due this many seconds before the end, and pausing happens
     * at ALERT_LEAD_SECONDS plus one seconds before the end.
     */
    private final int TIP_OFFSET_SECONDS = 7;
    private final int ALERT_LEAD_SECONDS = 5;

    private final int MSG_ENTER_REST_MODE = 1;

    private final int MSG_UPDATE_TIME = 2;

    private final int MSG_COUNTDOWN = 3;

    private final int MSG_PAUSE_VIDEO = 4;

    private final int MSG_CHECK_ALERT = 5;

    /**
     * Both hold -1 until the first onPlayTimeChanged; canShowAlert treats that pair as no progress
     * reported yet.
     */
    public long curTimePlayed = -1;
    public long endTime = -1;

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the controller; the
     * Timer thread sends messages here so that view work runs on that looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_ENTER_REST_MODE:// 1
                LogInfo.log(logTag, "handleMessage ENTER_RESESTMODE_MSG ---> ");
                // Reaching the end of the countdown while in the background cancels the mode
                // rather than dimming a screen the user does not see.
                if (inBackground) {// 处于后台，重置
                    LogInfo.log(logTag,
                            "handleMessage ENTER_RESESTMODE_MSG 处于后台不进入休息模式--->   ");
                    resetRestMode();
                    hideRestModeTip();// 隐藏弹窗
                    updateRestModeViews(restMode, 0);
                } else {
                    hideRestModeTip();// 隐藏弹窗
                    enterRestMode2();// 进入休息模式
                    updateRestModeViews(restMode, 0);
                }

                break;

            // Carries the remaining seconds from the Timer thread and refreshes both the popup
            // helper index and the status labels.
            case MSG_UPDATE_TIME:
                Bundle bundle = msg.getData();
                int time = bundle.getInt("time");
                LogInfo.log(logTag, "handleMessage time --->   " + time);
                playController.getMediaController().getTopController().popupHelper.setMoreIndex(time);
                updateRestModeViews(restMode, time);
                break;

            case MSG_COUNTDOWN:
                // Ticks once a second: with alertCountdown at 5 the text reads 4, 3, 2, 1 on later
                // ticks and rest mode is entered on the fifth, about five seconds after the alert
                // opened.
                alertCountdown--;
                LogInfo.log(logTag, "handleMessage time --->   " + alertCountdown);
                if (alertCountdown == 0) {
                    handler.sendEmptyMessage(MSG_ENTER_REST_MODE);// 进入休息模式
                } else {
                    updateAlertText(alertCountdown);
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);// 倒计时
                }
                break;

            case MSG_PAUSE_VIDEO:
                LogInfo.log(logTag, "handleMessage PAUSE_VIDEO_MSG --->   ");
                if (inBackground) {// 处于后台，重置
                    LogInfo.log(logTag, "handleMessage PAUSE_VIDEO_MSG 处于后台不进入休息模式--->   ");
                    resetRestMode();
                } else if (playController.albumFragment != null && playController.albumFragment.isPauseBlocked) {
                    handler.sendEmptyMessageDelayed(MSG_PAUSE_VIDEO, 600);
                } else {
                    pauseVideo();
                }
                break;

            // 检查是否弹窗
            case MSG_CHECK_ALERT:
                checkAlertByTimer();
                break;
            }
        }
    };

    /**
     * Falls back to 255, full brightness on the 0 to 255 scale, when the system setting cannot be
     * read.
     */
    private int getSystemBrightness() {
        int curBrightness = 255;
        try {
            curBrightness =
                    Settings.System.getInt(playController.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curBrightness;
    }

    /**
     * Clamps to the range 0.1 to 1.0, so the -1 passed by enterRestMode2 ends up as 0.1, the
     * dimmest value this method allows, rather than the system default.
     */
    private void setWindowBrightness(float brightness) {
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        if (brightness < 0.1f) {
            brightness = 0.1f;
        }

        WindowManager.LayoutParams lp = playController.activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        playController.activity.getWindow().setAttributes(lp);
    }

    /**
     * Programmatic mode selection with the same effects as the half-screen buttons but without
     * touching popups; an index outside 0 to 3 changes nothing.
     */
    public void selectRestMode(int index) {
        if (index == 0) {// 关闭
            restMode = RestMode.CLOSED;
            updateRestModeViews(restMode, 0);
            stopTimer("closed_btn");
        } else if (index == 1) {// 播完当前视频
            restMode = RestMode.PLAY_CURRENT;
            updateRestModeViews(restMode, 0);
            cancelled = false;
            stopTimer("play_current_btn");
        } else if (index == 2) {// 30分钟之后关闭播放
            restMode = RestMode.THIRTY_MINUTES;
            cancelled = false;
            // A test-API build shortens the thirty-minute mode to 15 seconds so the whole flow can
            // be seen quickly.
            if (PreferencesManager.getInstance().isTestApi())
                remainingTime = 15;
            else
                remainingTime = 30 * 60;
            updateRestModeViews(restMode, remainingTime);
            startTimer("thirty_mins_btn");
        } else if (index == 3) {// 60分钟之后关闭播放
            restMode = RestMode.SIXTY_MINUTES;
            cancelled = false;
            remainingTime = 60 * 60;
            updateRestModeViews(restMode, 60 * 60);
            startTimer("sixty_mins_btn");
        }
    }

    /**
     * Pauses ahead of the alert for play-current mode, and pauseSkipped tells the later
     * enterRestMode2 that the pause already happened.
     */
    public void pauseVideo() {
        pauseSkipped = true;
        // 判断当前的listenMode是打开状态的话就将页面置换为听的状态
        if (PreferencesManager.getInstance().getListenModeEnable()
                && playController.activity instanceof AlbumPlayActivity) {
            ((AlbumPlayActivity) playController.activity).pauseOrResume(false);
        } else {
            playController.getMediaController().pause();
            LogInfo.log(logTag, "pauseVideo ---> " + playController.albumFragment.isPlaying());
            // The rest-mode pause flag is set only if the player still reports playing right after
            // pause().
            if (playController.albumFragment.isPlaying()) {
                playController.getPlayerHelper().setPausedByRestMode(true);
            }
        }
        // Any enter message already queued is dropped so that the alert countdown posted next is
        // the one that starts rest mode.
        handler.removeMessages(MSG_ENTER_REST_MODE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                showRestModeTip();
            }
        });
    }

    /**
     * Shows the alert only while a timed mode has reached zero; once anything else holds, such as
     * the user switching mode, pending checks are removed and the loop ends.
     */
    public void checkAlertByTimer() {
        if ((restMode != RestMode.CLOSED) && (restMode != RestMode.PLAY_CURRENT) && (remainingTime == 0)) {
            if (canShowAlert()) {
                LogInfo.log(logTag, "pendingShowAlertByTimer 要弹窗了-------> ");
                handler.removeMessages(MSG_ENTER_REST_MODE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showRestModeTip();
                    }
                });
            } else {
                // An ad or the last five seconds of the video blocks the alert, so the check runs
                // again in five seconds.
                handler.sendEmptyMessageDelayed(MSG_CHECK_ALERT, 5000);// 继续延迟
            }
        } else {// 其它情况都不处理
            handler.removeMessages(MSG_CHECK_ALERT);// 停止消息
        }
    }

    // 播放下一个视频
    public void onPlayAnotherVideo() {
        LogInfo.log(logTag, "playAnotherVideo ---> ");

        // 如果当前选中的选项是'播完当前视频'，则播放下一个视频重置为关闭
        if (restMode == RestMode.PLAY_CURRENT)
            restMode = RestMode.CLOSED;

        cancelled = false;
        pauseSkipped = false;
    }

    /**
     * Only the full-screen popup buttons are reset, which requires bindSettingView to have run
     * first; the timed labels return to their full durations.
     */
    public void resetSettingColors() {
        closedBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
        playCurrentBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
        thirtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
        thirtyMinsBtn.setText("30" + ":" + "00");
        sixtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
        sixtyMinsBtn.setText("60" + ":" + "00");
    }

    /**
     * Shows the starting number at once and schedules the first decrement one second later.
     */
    public void startCountdown(int time) {
        updateAlertText(time);
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
    }

    /**
     * Called from the Timer thread; a fresh Bundle per message keeps each tick's value apart.
     */
    public void sendTimeMessage(int time) {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_TIME;
        Bundle bundle = new Bundle();
        bundle.putInt("time", time);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Clears the mode and both flags without stopping the timer or touching any view.
     */
    public void resetRestMode() {
        restMode = RestMode.CLOSED;
        cancelled = false;
        pauseSkipped = false;
    }

    /**
     * Inflates a new full-screen settings view on each call and rebinds the button fields to it
     * before the popup is shown.
     */
    public void showSettingsPopup() {
        View popupView =
                LayoutInflater.from(playController.activity).inflate(R.layout.layout_album_rest_mode_settings, null);
        bindSettingView(popupView);
        popupShowing = true;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(lp);

        // 创建选项弹出窗体
        int width = UIsUtils.dipToPx(330);
        // The popup is 330 dp wide and as tall as the shorter screen side, anchored to the right
        // edge of the player's bottom frame.
        int height = UIsUtils.getMinScreen();
        settingsPopup = new PopupWindow(popupView, width, height);
        // Focusable and outside-touchable with a background drawable set, so a touch outside or
        // back dismisses it and runs the dismiss listener.
        settingsPopup.setFocusable(true);
        settingsPopup.setOutsideTouchable(true);

        settingsPopup.update();
        ColorDrawable cd = new ColorDrawable(activity.getResources().getColor(R.color.letv_color_cc000000));
        settingsPopup.setBackgroundDrawable(cd);
        // 设置popupWindow相对于传入的View视图的位置
        settingsPopup.showAtLocation(playController.playerView.getBottomFrame(), Gravity.RIGHT, 0, 0);
        // 添加pop窗口关闭事件
        settingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
                // On dismiss, a bus event asks for the system UI to be updated, except when
                // LetvConfig.isNewLeading() is true.
                if (!LetvConfig.isNewLeading()) {
                    RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
                }
            }
        });

        // Touches on the popup's container views close it; the option buttons have their own
        // listeners set in bindSettingView.
        popupView.findViewById(R.id.settings_contain).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.rest_mode_settings_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPopup.dismiss();
            }
        });

    }

    /**
     * Half-screen variant: fills the window with a transparent background, sits at the bottom of
     * the player frame, and rebinds the half-screen buttons on each call.
     */
    public void showHalfSettingsPopup() {
        View halfPopupView =
                LayoutInflater.from(playController.activity).inflate(R.layout.layout_album_half_rest_mode_settings, null);
        bindHalfSettingView(halfPopupView);
        popupShowing = true;

        // 创建选项弹出窗体
        UIsUtils.dipToPx(313);
        halfSettingsPopup = new PopupWindow(halfPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        halfSettingsPopup.setFocusable(true);
        halfSettingsPopup.setOutsideTouchable(true);

        halfSettingsPopup.update();
        ColorDrawable cd = new ColorDrawable(activity.getResources().getColor(R.color.letv_color_00000000));
        halfSettingsPopup.setBackgroundDrawable(cd);
        // 设置popupWindow相对于传入的View视图的位置
        halfSettingsPopup.showAtLocation(playController.playerView.getBottomFrame(), Gravity.BOTTOM, 0, 0);
        halfSettingsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });

        // A touch on the container closes the popup, as does the content layout through onClick.
        halfPopupView.findViewById(R.id.half_settings_contain).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                halfSettingsPopup.dismiss();
            }
        });
    }

    /**
     * curTime is in milliseconds and time is compared with whole seconds, so time must be the
     * duration in seconds; both are stored for canShowAlert even when the mode is not
     * play-current.
     */
    public void onPlayTimeChanged(long curTime, long time) {
        long curTimeS = curTime / 1000;
        long curTimeTmp = curTimeS + TIP_OFFSET_SECONDS;
        curTimePlayed = curTimeS;
        endTime = time;
        if (restMode != RestMode.PLAY_CURRENT) {
            return;
        } else if (alertLayout == null || alertLayout.getVisibility() != View.VISIBLE) {
            if (!suppressAlert && !playController.isRestAlertDisabled && (playController.getMediaController() != null)) {
                LogInfo.log(logTag, "curTime --> " + curTime + " ," + "curTimeTmp ---> " + curTimeTmp
                        + ", endTime --> " + time);
                // With time 100, a position of 94 s or more pauses at once, for example after a
                // seek close to the end, while exactly 93 s falls to the next branch since 93 plus
                // 7 reaches 100.
                if (curTimeS >= time - ALERT_LEAD_SECONDS - 1) {
                    handler.sendEmptyMessage(MSG_PAUSE_VIDEO);// 马上暂停视频
                    LogInfo.log(logTag, " 拖到离播放结束前" + (ALERT_LEAD_SECONDS) + "S以内" + " curTimeS ---> " + curTimeS
                            + ", endTime --> " + time);
                } else if (curTimeTmp >= time) {
                    LogInfo.log(logTag, "要弹窗了" + "curTimeTmp ---> " + curTimeTmp + ", endTime --> " + time);
                    // Earlier and not yet pausing: show the alert, and playback goes on while its
                    // countdown runs.
                    handler.removeMessages(MSG_ENTER_REST_MODE);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showRestModeTip();
                        }
                    });
                }
            }
        }
    }

    /**
     * Called from the Timer thread when remainingTime hits zero; the timer is stopped first so no
     * more ticks arrive while the alert is pending.
     */
    public void showTipOnTimeout() {
        stopTimer("showRestModeTipByTimer");
        if ((restMode == RestMode.CLOSED) || (restMode == RestMode.PLAY_CURRENT)) {// 关闭或播完当前视频时不处理

        } else if (!canShowAlert()) {
            handler.removeMessages(MSG_CHECK_ALERT);
            handler.sendEmptyMessage(MSG_CHECK_ALERT);
        } else {
            LogInfo.log(logTag, "showRestModeTipByTimer 要弹窗了-------> ");
            handler.removeMessages(MSG_ENTER_REST_MODE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showRestModeTip();
                }
            });
        }
    }

    // 显示休息模式提示弹窗
    public void showRestModeTip() {
        LogInfo.log(logTag, "showRestModeTipView " + " sCurRestMode---> " + restMode);
        restMode = RestMode.CLOSED;

        stopTimer("showRestModeTipView");
        // Starts only when the alert view exists and is hidden; otherwise the countdown already
        // running goes on and the mode is still closed.
        if (alertLayout != null && alertLayout.getVisibility() != View.VISIBLE) {
            LogInfo.log(logTag, "真的要弹窗了" + " showRestModeTipView ---> ");
            alertCountdown = ALERT_LEAD_SECONDS;
            startCountdown(ALERT_LEAD_SECONDS);
            alertLayout.setVisibility(View.VISIBLE);
            boolean isLandscape = UIsUtils.isLandscape(playController.activity);
            // A statistics event is reported for the full or half player page according to
            // orientation.
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    (isLandscape ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage), "19",
                    "c86", "", -1, null);
        }
    }

    /**
     * Starts only when no timer is running and a timed mode is set; calling it again while a timer
     * runs does nothing and keeps the existing countdown.
     */
    public void startTimer(String info) {
        LogInfo.log(logTag, "startTimer---> " + info);
        LogInfo.log(logTag, "开启timer mIsStoped --->" + timerStopped + ", sRemainingTime ---> "
                + remainingTime);
        if ((timerStopped) && (restMode != RestMode.CLOSED) && (restMode != RestMode.PLAY_CURRENT)) {
            // Cancels any stale Timer object before replacing it.
            stopTimer("startTimer");
            LogInfo.log(logTag, "真正开启timer" + info);
            timerStopped = false;
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Ticks are skipped during ads and screen casting, so the countdown pauses
                    // there and resumes afterwards.
                    if (playController.getCurrentPlayer() != null && playController.getCurrentPlayer().isAdPlaying()) {
                        LogInfo.log(logTag, "正在播放广告 sRemainingTime --> " + remainingTime);
                    } else if (playController.isDlnaPlaying) {// 投屏时不计时
                        LogInfo.log(logTag, "DLNA投屏中不计时 sRemainingTime --> " + remainingTime);
                    } else if (remainingTime == 0) {
                        sendTimeMessage(remainingTime);
                        showTipOnTimeout();
                    } else {
                        // The first tick runs at once because the delay is zero, so 1800 becomes
                        // 1799 as soon as the timer starts, and it reaches zero 1799 seconds
                        // later.
                        remainingTime--;
                        LogInfo.log(logTag, "sRemainingTime --> " + remainingTime);
                        sendTimeMessage(remainingTime);
                        if (remainingTime == 0) {
                            showTipOnTimeout();
                        } else if (remainingTime < 0) {
                            stopTimer("sRemainingTime < 0");
                        }
                    }
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Safe to call repeatedly; it always marks the timer stopped so a later startTimer may create
     * a new one.
     */
    public void stopTimer(String info) {
        LogInfo.log(logTag, "关闭timer ---> " + info);
        timerStopped = true;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * The formatted alert string is coloured on the single character at index 4 to 5, so the
     * resource text must be at least five characters long.
     */
    public void updateAlertText(int time) {
        if (tipInfo != null) {
            String str = String.format(activity.getString(R.string.alert_info), String.valueOf(time));
            SpannableString richText = new SpannableString(str);
            richText.setSpan(
                    new ForegroundColorSpan(activity.getResources().getColor(R.color.letv_color_ffe42112)), 4, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipInfo.setText(richText);

            // In picture-in-picture mode the text shrinks to size 8 and the cancel button is
            // hidden to fit the small window.
            if (playController != null && playController.activity != null
                    && playController.activity instanceof AlbumPlayActivity
                    && ((AlbumPlayActivity) playController.activity).isInPipMode()) {
                tipInfo.setTextSize(8);
                cancelBtn.setTextSize(8);
                cancelBtn.setVisibility(View.GONE);
            } else {
                tipInfo.setTextSize(14);
                cancelBtn.setTextSize(14);
                cancelBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 显示剩余播放时间 **/
    public void updateRestModeViews(RestMode mode, int time) {
        // Does nothing until all four status views are bound, which lets it be called before any
        // layout is attached.
        if (halfRestModeImg == null || halfRestModeBtn == null || fullRestModeImg == null || fullRestModeBtn == null) {
            return;
        }
        if (mode == RestMode.CLOSED) {
            halfRestModeImg.setImageResource(R.drawable.restmode_img);
            halfRestModeBtn.setText(BaseApplication.getInstance().getString(R.string.restmode_closed_title));
            halfRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));

            fullRestModeImg.setImageResource(R.drawable.restmode_img);
            fullRestModeBtn.setText(BaseApplication.getInstance().getString(R.string.restmode_closed_title));
            fullRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffffff));
        } else if (mode == RestMode.PLAY_CURRENT) {
            halfRestModeImg.setImageResource(R.drawable.restmode_playing);
            halfRestModeBtn.setText(BaseApplication.getInstance().getString(R.string.restmode_play_current));
            halfRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffe42112));

            fullRestModeImg.setImageResource(R.drawable.restmode_playing);
            fullRestModeBtn.setText(BaseApplication.getInstance().getString(R.string.restmode_play_current));
            fullRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffe42112));
        } else if (mode == RestMode.THIRTY_MINUTES || mode == RestMode.SIXTY_MINUTES) {
            // remainingTime is in seconds and the formatter takes milliseconds, so 1799 becomes
            // 1799000.
            String timeStr = StringUtils.stringForTimeNoHour(time * 1000);// 毫秒
            halfRestModeImg.setImageResource(R.drawable.restmode_playing);
            fullRestModeBtn.setText(timeStr);
            fullRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffe42112));

            fullRestModeImg.setImageResource(R.drawable.restmode_playing);
            halfRestModeBtn.setText(timeStr);
            halfRestModeBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_ffe42112));
        }
    }

    /**
     * Restores the brightness saved by enterRestMode2; a saved value of zero means none was
     * stored, so the current system value is read and saved instead.
     */
    public void exitRestMode() {
        restModeActive = false;
        if (restModeMask.getVisibility() == View.VISIBLE) {
            restModeMask.setVisibility(View.GONE);
        }
        float brightness = BaseApplication.getInstance().getBritness();
        LogInfo.log(logTag, "从休息模式返回 brightness ---> " + brightness);
        if (brightness != 0) {
            setWindowBrightness(brightness);
        } else {
            int curBrightness = getSystemBrightness();
            // Converts the 0 to 255 system value to the 0 to 1 window scale, for example 128 / 255
            // gives about 0.502.
            BaseApplication.getInstance().setBritness((float) curBrightness / 255);
            LogInfo.log(logTag, "(float)curBrightness/255---> " + (float) curBrightness / 255);
            setWindowBrightness((float) curBrightness / 255);
        }
    }

    // 从听模式进入的view
    public void bindFromListenMode(View halfView, View fullView) {
        LogInfo.log(logTag, "bindFromListenMode");
        // 半屏布局
        halfRestModeImg = (ImageView) halfView.findViewById(R.id.half_restmode_img);// 休息模式图标
        halfRestModeBtn = (TextView) halfView.findViewById(R.id.restmode_half_btn);// 休息模式状态文字

        // 全屏布局
        fullRestModeImg = (ImageView) fullView.findViewById(R.id.full_restmode_img);// 休息模式图标
        fullRestModeBtn = (TextView) fullView.findViewById(R.id.restmode_full_btn);// 休息模式状态文字

        updateRestModeViews(restMode, remainingTime);
    }

    /**
     * Highlights the button of the current mode and routes all five buttons and the content area
     * to onClick, which dismisses the half popup for each of them.
     */
    public void bindHalfSettingView(View paramView) {
        LogInfo.log(logTag, "bindSettingView");
        View contentView = paramView.findViewById(R.id.half_rest_mode_settings_layout);
        contentView.setOnClickListener(this);

        halfClosedBtn = (TextView) paramView.findViewById(R.id.half_closed_btn);
        brateNixCurrentBtn = (TextView) paramView.findViewById(R.id.half_play_current_btn);
        halfThirtyMinsBtn = (TextView) paramView.findViewById(R.id.half_thirty_mins_btn);
        halfSixtyMinsBtn = (TextView) paramView.findViewById(R.id.half_sixty_mins_btn);
        halfCancelBtn = (TextView) paramView.findViewById(R.id.half_cancel_btn);
        if (restMode == RestMode.CLOSED) {
            halfClosedBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        } else if (restMode == RestMode.PLAY_CURRENT) {
            brateNixCurrentBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        } else if (restMode == RestMode.THIRTY_MINUTES) {
            halfThirtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        } else if (restMode == RestMode.SIXTY_MINUTES) {
            halfSixtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        }

        halfClosedBtn.setOnClickListener(this);
        brateNixCurrentBtn.setOnClickListener(this);
        halfSixtyMinsBtn.setOnClickListener(this);
        halfThirtyMinsBtn.setOnClickListener(this);
        halfCancelBtn.setOnClickListener(this);
    }

    /**
     * Binds the full-screen buttons and highlights the current mode; the content view is looked up
     * but its click is handled in showSettingsPopup.
     */
    public void bindSettingView(View paramView) {
        LogInfo.log(logTag, "bindSettingView");
        View contentView = paramView.findViewById(R.id.rest_mode_settings_layout);

        closedBtn = (TextView) paramView.findViewById(R.id.closed_btn);
        playCurrentBtn = (TextView) paramView.findViewById(R.id.play_current_btn);
        thirtyMinsBtn = (TextView) paramView.findViewById(R.id.thirty_mins_btn);
        sixtyMinsBtn = (TextView) paramView.findViewById(R.id.sixty_mins_btn);

        if (restMode == RestMode.CLOSED)
            closedBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        else if (restMode == RestMode.PLAY_CURRENT)
            playCurrentBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        else if (restMode == RestMode.THIRTY_MINUTES)
            thirtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));
        else if (restMode == RestMode.SIXTY_MINUTES)
            sixtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));

        closedBtn.setOnClickListener(this);
        playCurrentBtn.setOnClickListener(this);
        sixtyMinsBtn.setOnClickListener(this);
        thirtyMinsBtn.setOnClickListener(this);
    }

    /**
     * The mask is looked up in the activity and the alert views in the player view, so both
     * layouts must be inflated before construction.
     */
    public RestModeController(Activity activity, AlbumPlayManager playController) {
        this.activity = activity;
        this.playController = playController;

        restModeMask = (RelativeLayout) playController.activity.findViewById(R.id.rest_mode_mask);
        restModeMask.setOnClickListener(this);

        alertLayout = (RelativeLayout) playController.playerView.findViewById(R.id.rest_mode_alert_layout);
        tipInfo = (TextView) playController.playerView.findViewById(R.id.tip_info);
        cancelBtn = (TextView) playController.playerView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Full-screen buttons reset all highlights, apply the mode, highlight the pressed one and
     * report a statistics event; half-screen buttons apply the mode and then dismiss their popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closed_btn) {// 关闭
            resetSettingColors();
            restMode = RestMode.CLOSED;
            updateRestModeViews(restMode, 0);
            stopTimer("closed_btn");
            closedBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));

            sendStatistics(PageIdConstant.fullPlayPage, "c85", "0001", 1);

        } else if (id == R.id.play_current_btn) {// 播完当前视频
            resetSettingColors();
            restMode = RestMode.PLAY_CURRENT;
            updateRestModeViews(restMode, 0);
            cancelled = false;
            stopTimer("play_current_btn");
            playCurrentBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));

            sendStatistics(PageIdConstant.fullPlayPage, "c85", "0002", 2);

        } else if (id == R.id.thirty_mins_btn) {// 30分钟之后关闭播放
            resetSettingColors();
            restMode = RestMode.THIRTY_MINUTES;
            cancelled = false;
            if (PreferencesManager.getInstance().isTestApi())
                remainingTime = 15;
            else
                remainingTime = 30 * 60;
            updateRestModeViews(restMode, remainingTime);
            startTimer("thirty_mins_btn");
            thirtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));

            sendStatistics(PageIdConstant.fullPlayPage, "c85", "0003", 3);

        } else if (id == R.id.sixty_mins_btn) {// 60分钟后关闭
            resetSettingColors();
            restMode = RestMode.SIXTY_MINUTES;
            cancelled = false;
            remainingTime = 60 * 60;
            updateRestModeViews(restMode, 60 * 60);
            startTimer("sixty_mins_btn");
            sixtyMinsBtn.setTextColor(activity.getResources().getColor(R.color.letv_color_FFE42112));

            sendStatistics(PageIdConstant.fullPlayPage, "c85", "0004", 4);

        } else if (id == R.id.cancel_btn) {// 不休息
            restMode = RestMode.CLOSED;
            cancelled = true;
            handler.removeMessages(MSG_ENTER_REST_MODE);
            hideRestModeTip();
            handler.removeMessages(MSG_COUNTDOWN);
            pauseSkipped = false;
            updateRestModeViews(restMode, 0);
            boolean isLandscape = UIsUtils.isLandscape(playController.activity);
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
                    (isLandscape ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage), "0",
                    "c86", "", 1, null);
        } else if (id == R.id.rest_mode_mask) {// 点击退出休息模式
            exitRestMode();
        } else if (id == R.id.half_cancel_btn) {
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        } else if (id == R.id.half_closed_btn) {// 关闭
            restMode = RestMode.CLOSED;
            updateRestModeViews(restMode, 0);
            stopTimer("closed_btn");
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        } else if (id == R.id.half_play_current_btn) {// 播完当前视频
            restMode = RestMode.PLAY_CURRENT;
            updateRestModeViews(restMode, 0);
            cancelled = false;
            stopTimer("play_current_btn");
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        } else if (id == R.id.half_thirty_mins_btn) {// 30分钟之后关闭播放
            restMode = RestMode.THIRTY_MINUTES;
            cancelled = false;
            if (PreferencesManager.getInstance().isTestApi())
                remainingTime = 15;
            else
                remainingTime = 30 * 60;
            updateRestModeViews(restMode, remainingTime);
            startTimer("thirty_mins_btn");
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        } else if (id == R.id.half_sixty_mins_btn) {// 60分钟后关闭
            restMode = RestMode.SIXTY_MINUTES;
            cancelled = false;
            remainingTime = 60 * 60;
            updateRestModeViews(restMode, 60 * 60);
            startTimer("sixty_mins_btn");
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        } else if (id == R.id.half_rest_mode_settings_layout) {
            if (halfSettingsPopup != null) {
                halfSettingsPopup.dismiss();
            }
        }
    }

    /**
     * Stops the timer and clears every message and callback on the handler; a timed mode and its
     * remainingTime stay in the static fields.
     */
    public void onDestory() {
        // 如果是退出,而已经选中了'播完当前视频',要做一些操作
        if (restMode == RestMode.PLAY_CURRENT) {
            restMode = RestMode.CLOSED;
        }
        cancelled = false;
        pauseSkipped = false;
        stopTimer("onDestory()");
        handler.removeCallbacksAndMessages(null);
    }

    /** 根据选中状态返回编号 **/
    public int getRestModeCode() {
        if (restMode == RestMode.CLOSED)
            return 0;
        else if (restMode == RestMode.PLAY_CURRENT)
            return 1;
        else if (restMode == RestMode.THIRTY_MINUTES)
            return 2;
        else if (restMode == RestMode.SIXTY_MINUTES)
            return 3;
        else
            return 0;
    }

    public void hideRestModeTip() {
        if (alertLayout != null && alertLayout.getVisibility() != View.GONE) {
            LogInfo.log(logTag, "真的关窗了" + " showRestModeTipView ---> ");
            alertLayout.setVisibility(View.GONE);
        }
    }

    // 进入休息模式
    public void enterRestMode2() {
        LogInfo.log(logTag, "enterRestMode() ---> " + cancelled);
        restMode = RestMode.CLOSED;
        if (cancelled)
            return;
        restModeActive = true;

        int curBrightness = getSystemBrightness();
        BaseApplication.getInstance().setBritness((float) curBrightness / 255);
        LogInfo.log("devlog0328", "enterRestMode (float)curBrightness/255---> " + (float) curBrightness / 255);

        setWindowBrightness(-1);

        if (restModeMask.getVisibility() == View.GONE)
            restModeMask.setVisibility(View.VISIBLE);

        // If pauseVideo already paused for play-current mode, the flag is only cleared so the next
        // video starts fresh.
        if (!pauseSkipped) {
            // 判断当前的listenMode是打开状态的话就将页面置换为听的状态
            if (PreferencesManager.getInstance().getListenModeEnable()
                    && playController.activity instanceof AlbumPlayActivity) {
                ((AlbumPlayActivity) playController.activity).pauseOrResume(false);
            } else {
                playController.getMediaController().pause();
                LogInfo.log(logTag, "pauseVideo ---> " + playController.albumFragment.isPlaying());
                if (playController.albumFragment.isPlaying()) {
                    playController.getPlayerHelper().setPausedByRestMode(true);
                }
            }
        } else {
            pauseSkipped = false;
        }

        // In picture-in-picture mode the task is brought to the front so the mask can be seen.
        if (activity instanceof AlbumPlayActivity) {
            if (((AlbumPlayActivity) activity).isInPipMode()) {
                ((AlbumPlayActivity) activity).bringTaskToFront();
            }
        }
    }

    /**
     * With endTime 100, any position of 95 s or more returns false, so a timed alert never opens
     * in the last five seconds and is retried later.
     */
    public boolean canShowAlert() {
        if (curTimePlayed == -1 && endTime == -1) {
            return false;
        } else if (playController.getCurrentPlayer() != null && playController.getCurrentPlayer().isAdPlaying()) {
            LogInfo.log(logTag, "showRestModeTipByTimer 时间到了要弹窗了，正在播放广告等广告结束再弹 -------> ");
            return false;
        } else {
            LogInfo.log(logTag, "canShowAlertTip " + "mCurTimePlayed ---> " + curTimePlayed + ", mEndTime ---> "
                    + endTime);
            if (curTimePlayed >= endTime - 5) {
                LogInfo.log(logTag, "showRestModeTipByTimer 时间到了要弹窗了，但在播放完成前5秒不能弹，下次弹-------> ");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The first argument is the page passed on to the statistics call, the second the event code
     * and the third the action code, with "0" fixed between them.
     */
    private void sendStatistics(String ref, String page, String action, int isClick) {
        StatisticsUtils.statisticsActionInfo(activity, ref, "0", page, action, isClick, null);
    }
}
