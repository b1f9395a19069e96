/*
 * Drives the casting screen's three panels: device search or connecting, error, and playback
 * controls. The three show methods keep exactly one of them visible. Play states from the
 * controller come in through showPlaying or setState, which pick the panel, the header items and
 * the play icon, while updateProgress fills the time labels and seek bar. Button clicks go back to
 * the HpPlayController (seek, pause or resume, stop, device search, popups) or out as RxBus flags,
 * and all are ignored while the controller is locked. release must be called to stop the refresh
 * icon's endless spin.
 */
package dlna.play;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.letvdlnahpplaylib.R;

import java.util.Objects;

import app.event.CheckedFlag;
import app.event.ClickFlag;
import app.event.RefreshFlag;

public class DlnaPlayingView implements View.OnClickListener {

    private View rootView;
    private RelativeLayout rootLayout;
    private LinearLayout changeTvLayout, searchDeviceLayout, controlLayout, errorLayout;
    private ImageView refreshIcon, tuiIcon, playIcon, jinIcon, helpIcon, closeIcon, openControlIcon, backIcon;
    private TextView searchDeviceButton, titleView, streamView, totalTimeView, curTimeView;
    private SeekBar progressBar;
    /**
     * Stored as given; every click branch that uses it checks it for null first.
     */
    private HpPlayController playerControl;
    private String statusText = "";
    /**
     * Last state passed to setState.
     */
    private HpPlayController.PlayState playState;
    private Handler handler;
    private ObjectAnimator rotateAnimator;

    /**
     * root must be non-null and contain every looked-up id; the controller is not checked.
     */
    public DlnaPlayingView(View root, HpPlayController controller) {
        Objects.requireNonNull(root, "DLNAPublicPlayingView root is null");
        this.rootView = root;
        this.playerControl = controller;
        rootLayout = rootView.findViewById(R.id.dlna_playing_root);
        changeTvLayout = rootView.findViewById(R.id.dlna_playing_change_tv);
        controlLayout = rootView.findViewById(R.id.dlna_playing_control_layout);
        tuiIcon = rootView.findViewById(R.id.dlna_playing_tui);
        playIcon = rootView.findViewById(R.id.dlna_playing_play);
        jinIcon = rootView.findViewById(R.id.dlna_playing_jin);
        searchDeviceLayout = rootView.findViewById(R.id.dlna_playing_search_device_layout);
        refreshIcon = rootView.findViewById(R.id.dlna_playing_search_device_iv_refrsh);
        errorLayout = rootView.findViewById(R.id.dlna_playing_error_layout);
        searchDeviceButton = rootView.findViewById(R.id.dlna_playing_search_device_bt);
        helpIcon = rootView.findViewById(R.id.dlna_hp_help);
        closeIcon = rootView.findViewById(R.id.dlna_hp_close);
        backIcon = rootView.findViewById(R.id.dlna_hp_back);
        openControlIcon = rootView.findViewById(R.id.dlna_hp_open_control);
        titleView = rootView.findViewById(R.id.dlna_playing_title);
        streamView = rootView.findViewById(R.id.dlna_hp_stream);
        totalTimeView = rootView.findViewById(R.id.dlna_hp_total_time);
        curTimeView = rootView.findViewById(R.id.dlna_hp_cur_time);
        progressBar = rootView.findViewById(R.id.dlna_hp_half_seekbar);
        // The bar runs from 0 to 1000, so progress is in tenths of a percent; updateProgress and
        // the seek listener both assume this scale.
        progressBar.setMax(1000);
        streamView.setOnClickListener(this);
        changeTvLayout.setOnClickListener(this);
        tuiIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        jinIcon.setOnClickListener(this);
        searchDeviceButton.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        openControlIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeks only when the drag ends, not on each progress change; integer division drops
            // the last digit, so 457 seeks to 45.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Scales the 0 to 1000 bar value down to the 0 to 100 figure that
                // seekToPercent expects.
                playerControl.seekToPercent(seekBar.getProgress() / 10);
            }
        });
        // Bound to the main looper of the root's context, so handleMessage runs on the UI thread.
        handler = new Handler(rootView.getContext().getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // re-posts itself every 3 seconds once started
                if (msg.what == 10010009) {
                    handler.sendEmptyMessageDelayed(10010009, 3000);
                }
            }
        };
        // The refresh icon spins from construction until release, whether or not the search layout
        // is visible.
        startRotateAnimation(refreshIcon);
    }

    /**
     * Each of the three show methods makes one panel visible and hides the other two, so any call
     * leaves exactly one panel showing.
     */
    public void showSearchDevice() {
        searchDeviceLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        searchDeviceLayout.setVisibility(View.GONE);
    }

    public void showControlLayout() {
        controlLayout.setVisibility(View.VISIBLE);
        searchDeviceLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Both times are multiplied by 1000 before formatting. The bar value is cur*1000/total, a
     * permille matching the bar's max; total 600 and cur 150 give 150000/600 = 250. A total of 0
     * still updates the labels but leaves the bar untouched.
     */
    public void updateProgress(long totalTime, long curTime) {
        curTimeView.setText(StringUtils.timeFormatter(curTime * 1000));
        totalTimeView.setText(StringUtils.timeFormatter(totalTime * 1000));
        if (totalTime == 0) {
            return;
        }
        progressBar.setProgress((int) ((double) (curTime * 1000) / totalTime));
    }

    /**
     * CONNECTING shows the search panel. PLAYING shows the control panel with the title, change-TV
     * entry and pause icon. ERROR and DISCONNECT show the error panel with the help icon. PAUSE
     * only swaps in the play icon, and any other state just records playState.
     */
    public void setState(HpPlayController.PlayState playState) {
        LogInfo.log("hpplayer", "setState == : " + playState);
        this.playState = playState;
        if (playState == HpPlayController.PlayState.CONNECTING) {
            statusText = "投屏连接中...";
            showSearchDevice();
            helpIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            changeTvLayout.setVisibility(View.GONE);
        } else if (playState == HpPlayController.PlayState.PLAYING) {
            statusText = "投屏播放中...";
            showControlLayout();
            helpIcon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            changeTvLayout.setVisibility(View.VISIBLE);
            playIcon.setBackgroundResource(R.drawable.letv_dlna_stop_selector);
        } else if (playState == HpPlayController.PlayState.ERROR) {
            statusText = "投屏失败...";
            showErrorLayout();
            helpIcon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            changeTvLayout.setVisibility(View.GONE);
        } else if (playState == HpPlayController.PlayState.DISCONNECT) {
            statusText = "投屏断开链接...";
            showErrorLayout();
            helpIcon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            changeTvLayout.setVisibility(View.GONE);
        } else if (playState == HpPlayController.PlayState.PAUSE) {
            playIcon.setBackgroundResource(R.drawable.letv_dlna_play_selector);
        }
    }

    /**
     * Skips everything when the controller's player root is missing or already visible. Otherwise
     * it titles the view with the current device name when there is one, reveals the root (which
     * also broadcasts RefreshFlag), then applies the state.
     */
    public void showPlaying(HpPlayController.PlayState playState) {
        LogInfo.log("hpplayer", "showPlaying with State: " + playState);
        if (playerControl instanceof HpPlayController) {
            if (playerControl.getPlayerRoot() == null || playerControl.getPlayerRoot().getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (playerControl.getCurrentDevice() != null) {
            setTitle(playerControl.getCurrentDevice().getName());
        }
        show();
        setState(playState);
    }

    /**
     * Spins the view one full turn per second without end; only the latest animator is kept in
     * rotateAnimator, which is the one release cancels.
     */
    public void startRotateAnimation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        rotateAnimator = animator;
    }

    /**
     * Making the outer root visible also posts RefreshFlag(true); showRootLayout does the same for
     * the inner layout, while hide posts nothing.
     */
    public void show() {
        LogInfo.log("hpplayer", "show");
        rootView.setVisibility(View.VISIBLE);
        RxBus.getInstance().send(new RefreshFlag(true));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setStreamText(String streamText) {
        streamView.setText(streamText);
    }

    public void showRootLayout() {
        rootLayout.setVisibility(View.VISIBLE);
        RxBus.getInstance().send(new RefreshFlag(true));
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void hideHelp() {
        helpIcon.setVisibility(View.GONE);
    }

    /**
     * Reflects the outer root only, not the inner rootLayout.
     */
    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Every click is ignored while the controller reports itself locked; each id matches at most
     * one branch.
     */
    @Override
    public void onClick(View v) {
        if (playerControl != null && playerControl.isLocked()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.dlna_playing_change_tv) {
            if (playerControl != null) {
                // Closing before showing reopens the search popup even when it is already open.
                playerControl.closeSearchPop();
                playerControl.showSearchPop();
            }
            return;
        }
        if (id == R.id.dlna_playing_tui) {
            if (playerControl != null) {
                playerControl.seekBackward();
            }
            return;
        }
        if (id == R.id.dlna_playing_jin) {
            if (playerControl != null) {
                playerControl.seekForward();
            }
            return;
        }
        if (id == R.id.dlna_playing_play) {
            if (playerControl != null) {
                // Picks the action from the controller's isPlaying field and swaps the icon at
                // once, without waiting for a state update; setState sets the same icons for
                // PLAYING and PAUSE.
                if (playerControl.isPlaying) {
                    playerControl.pause();
                    playIcon.setBackgroundResource(R.drawable.letv_dlna_play_selector);
                } else {
                    playerControl.resumePlayback();
                    playIcon.setBackgroundResource(R.drawable.letv_dlna_stop_selector);
                }
            }
            return;
        }
        if (id == R.id.dlna_playing_search_device_bt) {
            // Resets the stored last device before reopening search, unlike the change-TV button,
            // which leaves it.
            PreferencesManager.getInstance().setLastDlnaDevice("");
            if (playerControl != null) {
                playerControl.closeSearchPop();
                playerControl.showSearchPop();
            }
            return;
        }
        if (id == R.id.dlna_hp_close) {
            if (playerControl != null) {
                playerControl.stopPlayback(true, true);
            }
            // Logs an exit action whose page id depends on orientation: the full play page in
            // landscape, the other page otherwise.
            StatisticsUtils.statisticsActionInfo(rootView.getContext(), UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0", "c6557", "退出", 2, null);
            return;
        }
        if (id == R.id.dlna_hp_open_control) {
            if (playerControl != null) {
                playerControl.hideDevicePopup();
                playerControl.showPopupLayout();
            }
            return;
        }
        if (id == R.id.dlna_hp_help) {
            // Opens the casting help page in the app's web view activity.
            new LetvWebViewActivityConfig(rootView.getContext()).launch("http://help.example/msite/screenHelp/index.shtml", "示例投屏帮助", false, false);
            return;
        }
        if (id == R.id.dlna_hp_stream) {
            // Broadcast on the RxBus for its subscribers rather than handled by the controller.
            RxBus.getInstance().send(new ClickFlag(false));
            RxBus.getInstance().send(new CheckedFlag(true));
            return;
        }
        if (id == R.id.dlna_hp_back) {
            if (playerControl != null) {
                playerControl.finishActivity();
            }
        }
    }

    /**
     * Empty; calling it leaves the view unchanged.
     */
    public void reset() {

    }

    /**
     * Stops the refresh spin started in the constructor; the field is nulled, so a second call
     * does nothing.
     */
    public void release() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

}
