/*
 * Drives a cast-playback panel inside an existing view tree: the constructor looks up the child
 * views, registers itself as their click listener and starts a spinning refresh icon. showPlaying,
 * unless its guard returns early, makes the panel visible, titles it with the connected device's
 * name and hands the state to setState, which picks one of three sub-layouts: searching, controls
 * or error. Button clicks are forwarded to the HpPlayController for seeking, pause and resume,
 * device search and stopping, and are dropped while the controller reports itself locked.
 */
package dlna.playingview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.letvdlnahpplaylib.R;
import com.letv.letvdlnahpplaylib.controller.HpPlayController;

import java.util.Objects;


public class DlnaPlayingView implements View.OnClickListener {

    private View rootView;
    /**
     * May be null; every use below checks for null before calling it, so the panel still renders
     * without a controller.
     */
    private HpPlayController controller;


    //建立连接标识view
    private LinearLayout searchLayout;
    private ImageView refreshIcon;

    //已建立连接layout
    private RelativeLayout rootLayout;
    private LinearLayout changeTvLayout, errorLayout;
    private TextView searchButton;//搜索设备按钮
    private LinearLayout controlLayout;
    private ImageView exitButton, playButton, forwardButton;

    private ImageView closeButton, openControlButton, helpButton;

    private TextView titleView;

    private HpPlayController.PlayState state;
    private Handler handler;

    private String statusText = "";


    public DlnaPlayingView(View rootView, HpPlayController controller) {
        // Only the root is required; all the child lookups below dereference it, and a null here
        // fails at once with this message.
        Objects.requireNonNull(rootView, "DLNAPublicPlayingView root is null");
        this.rootView = rootView;
        this.controller = controller;

        rootLayout = (RelativeLayout) this.rootView.findViewById(R.id.dlna_playing_root);
        changeTvLayout = (LinearLayout) this.rootView.findViewById(R.id.dlna_playing_change_tv);
        controlLayout = (LinearLayout) this.rootView.findViewById(R.id.dlna_playing_control_layout);
        exitButton = (ImageView) this.rootView.findViewById(R.id.dlna_playing_tui);
        playButton = (ImageView) this.rootView.findViewById(R.id.dlna_playing_play);
        forwardButton = (ImageView) this.rootView.findViewById(R.id.dlna_playing_jin);

        searchLayout = (LinearLayout) this.rootView.findViewById(R.id.dlna_playing_search_device_layout);
        refreshIcon = (ImageView) this.rootView.findViewById(R.id.dlna_playing_search_device_iv_refrsh);
        errorLayout = (LinearLayout) this.rootView.findViewById(R.id.dlna_playing_error_layout);
        searchButton = (TextView) this.rootView.findViewById(R.id.dlna_playing_search_device_bt);

        helpButton = (ImageView) this.rootView.findViewById(R.id.dlna_hp_help);
        closeButton = (ImageView) this.rootView.findViewById(R.id.dlna_hp_close);
        openControlButton = (ImageView) this.rootView.findViewById(R.id.dlna_hp_open_control);

        titleView = (TextView) this.rootView.findViewById(R.id.dlna_playing_title);

        // One listener serves every button; onClick tells them apart by view id.
        changeTvLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        helpButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        openControlButton.setOnClickListener(this);

        // The spinner starts at construction and loops forever, so it is already turning whenever
        // the searching layout is shown.
        startRotateAnimation(refreshIcon);

        // The handler runs on the main looper of the root view's context; a message with this what
        // code posts itself again after 3000 ms, so once one arrives it keeps repeating until
        // removed.
        handler = new Handler(this.rootView.getContext().getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10010009) {
                    handler.sendEmptyMessageDelayed(10010009, 3000);
                }
            }
        };
    }


    /**
     * Maps a play state onto the panel: CONNECTING shows the searching layout, PLAYING the control
     * buttons, and both ERROR and DISCONNECT the error layout; any other state leaves the current
     * layout as it is.
     */
    public void setState(final HpPlayController.PlayState state) {
        LogInfo.log("hpplayer", "setState == : " + state);
        this.state = state;
        //状态状况
        if (state == HpPlayController.PlayState.CONNECTING) {
            statusText = "投屏连接中...";
            showConnectingLayout();
        } else if (state == HpPlayController.PlayState.PLAYING) {
            statusText = "投屏播放中...";
            showPlayingLayout();
        } else if (state == HpPlayController.PlayState.ERROR) {
            statusText = "投屏失败...";
            showErrorLayout();
        } else if (state == HpPlayController.PlayState.DISCONNECT) {
            statusText = "投屏断开链接...";
            showErrorLayout();
        }
    }


    /**
     * 显示播放中状态的view
     */
    public void showPlayingLayout() {
        // Each of the three show methods makes its own layout visible and sets the other two to
        // GONE, so exactly one of search, control and error is on screen.
        controlLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

    }

    public void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
    }


    /**
     * 投放进行中
     * 显示投屏视图
     */
    public void showPlaying(HpPlayController.PlayState state) {
        LogInfo.log("hpplayer", "showPlaying with State: " + state);
        // The instanceof test is false for a null controller, so that case skips this guard;
        // otherwise the panel is not shown when the controller's player view is missing or already
        // visible.
        if (controller instanceof HpPlayController) {
            if (controller.getPlayerView() == null || controller.getPlayerView().getVisibility() == View.VISIBLE) {
                return;
            }
        }
        //展示播放器
        showRootView();

        // The title is only updated when a device is connected; otherwise the previous title
        // stays.
        if (controller != null && controller.getConnectedDevice() != null) {
            setTitle(controller.getConnectedDevice().getName());
        }
        setState(state);
    }

    /**
     * 显示连接中状态的view
     */
    public void showConnectingLayout() {
        searchLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored entirely while the controller is locked; with no controller, only the
        // help page and the close statistic take effect.
        if (controller == null || !controller.isLocked()) {
            int i = v.getId();
            if (i == R.id.dlna_playing_change_tv) {
                if (controller != null) {
                    controller.refreshSearch();
                    controller.showSearchPopup();
                }
                //倒带
            } else if (i == R.id.dlna_playing_tui) {
                if (controller != null) {
                    controller.seekBackward();
                }
            } else if (i == R.id.dlna_playing_jin) {
                if (controller != null) {
                    controller.seekForward();
                }
            } else if (i == R.id.dlna_playing_play) {
                if (controller != null) {
                    // The icon shows the action the next tap will perform: after pausing it
                    // switches to the play drawable, after resuming to the stop drawable.
                    if (controller.isPlaying) {
                        controller.pause();
                        playButton.setBackgroundResource(R.drawable.letv_dlna_play_selector);

                    } else {
                        controller.resume();
                        playButton.setBackgroundResource(R.drawable.letv_dlna_stop_selector);
                    }
                }
            } else if (i == R.id.dlna_playing_search_device_bt) {
                if (controller != null) {
                    controller.refreshSearch();
                    controller.showSearchPopup();
                }

            } else if (i == R.id.dlna_hp_close) {
                if (controller != null) {
                    controller.stop(true, true);
                }
                // The statistic is recorded under the full-screen page id in landscape and the
                // other page id otherwise, whether or not a controller existed.
                StatisticsUtils.statisticsActionInfo(rootView.getContext(), UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0", "c6557", "退出", 2, null);

            } else if (i == R.id.dlna_hp_open_control) {

                if (controller != null) {
                    // Unlike the change-TV and search buttons, this path does not refresh the
                    // device search; it only hides and re-shows the popup.
                    controller.hideSearchPopup();
                    controller.showSearchPopup();
                }

            } else if (i == R.id.dlna_hp_help) {

                LetvWebViewActivityConfig config = new LetvWebViewActivityConfig(rootView.getContext());
                config.launch("http://minisite.example/msite/screenHelp/index.shtml", "示例投屏帮助", false, false);

            }

        }

    }


    /**
     * 开始旋转动画
     */
    public void startRotateAnimation(View rotationIcon) {
        // Rotates the view from 0 to 360 degrees once per second, restarting from 0 each cycle so
        // the spin never reverses.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rotationIcon, "rotation", 0f, 360);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.start();
    }


    private void showRootView() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void onShow() {

    }

    public void onDismiss() {

    }

    public boolean isShowing() {
        // Null-safe check of the root's own visibility; whether a parent is hidden is not
        // considered.
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public void setTitle(String name) {
        titleView.setText(name);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }
}
