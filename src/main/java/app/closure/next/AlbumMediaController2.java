/*
 * Coordinates the album player's control overlay. It builds the sub-controllers (lock, top, right,
 * bottom, mini), a tip view, and a navigation-bar helper when there is a navigation bar. Most
 * PlayerController callbacks are relayed in order to every controller registered through
 * addListener. The overlay's visibility is managed here: showController gates on an error frame
 * and the playerReady flag, animateSlide animates the change through onScale, and a handler
 * message auto-hides the overlay five seconds after it is shown. It also observes flow events and
 * reacts to network changes, and handles the VIP button and the back-key sequence.
 */
package app.closure.next;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.player.ClosurePlayPresenter;
import albumplay.BasePlayer;
import albumplay.FlowEvents;
import player.control.LockController;
import player.control.MiniController;
import player.control.NavigationBarHelper;
import player.control.PlayerController;
import player.control.RightController;
import player.control.TopController;

public class AlbumMediaController2 implements PlayerController, Observer {

    /**
     *  返回键处理时记录的时间
     */
    private  long lastShownTime;
    /**
     * Timestamp text written by onBackPressed when back is allowed to proceed.
     */
    private  String timeString;

    public long getLastShownTime() {
        return lastShownTime;
    }

    public String getTimeString() {
        return timeString;
    }

    public View getControllerView() {
        return controllerView;
    }

    private View controllerView;
    private AlbumBottomController bottomLayerController;
    private LockController lockController;
    private RightController sideController;
    private TopController topController;
    private MiniController miniController;
    private NavigationBarHelper navBarController;
    public PlayerTipView tipView;
    private ClosurePlayPresenter playerContext;
    /**
     * landscapeMode and playerReady are set by showPlayerUi and onShow and cleared by
     * onOrientationChanged. showController hides the overlay while playerReady is false.
     */
    public boolean landscapeMode;
    public boolean playerReady;
    public boolean resetPending;
    public DLNAProtocol dlnaProtocol;
    private Button vipButton;
    private FrameLayout barrageContainer;
    private RelativeLayout floatingContainer;
    /**
     * The caller's switch for the VIP button. updateVipButton still checks the other conditions.
     */
    private boolean vipEnabled;

    public AlbumMediaController2(ClosurePlayPresenter player) {
        playerContext = player;

        controllerView = player.playerView.findViewById(R.id.album_media_controller);
        // Starts hidden. It can only be shown once onShow has set playerReady.
        controllerView.setVisibility(View.INVISIBLE);

        // The floating container comes from the activity, or from the player view when the
        // activity has none.
        floatingContainer = (RelativeLayout) player.activity.findViewById(R.id.layout_floating_container);
        if (floatingContainer == null) {
            floatingContainer = (RelativeLayout) player.playerView.findViewById( R.id.home_hot_full_share_layout);
        }
        vipButton = (Button) playerContext.playerView.findViewById(R.id.vip_first_watch);

        barrageContainer = (FrameLayout) playerContext.playerView.findViewById( R.id.play_album_barrage_contain);

        lockController = new LockController(player, this, controllerView);

        topController = new TopController(player, this, controllerView);
        sideController = new RightController(player, this, controllerView);

        bottomLayerController = new AlbumBottomController(player, this, controllerView);
        miniController = new MiniController(player, this, player.playerView.findViewById(R.id.album_media_controller_mini));
        tipView = new PlayerTipView(this, player);

        // The navigation helper exists only when not in leading mode and a navigation bar is
        // present. Every use of it checks for null.
        if (!LetvConfig.isLeading() && BaseApplication.getInstance().hasNavigationBar()) {
            navBarController = new NavigationBarHelper(this, player);
        }

        vipButton.setText(TipUtils.getTipMessage("2000045", R.string.vip_fisrt_watch));
        vipButton.setOnClickListener(this);

    }

    /**
     * Field initializers run before the constructor body, so this list and the handler already
     * exist while the sub-controllers are built.
     */
    private List<PlayerController> listeners = new ArrayList<PlayerController>();

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs this controller.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 自动隐藏控制栏
            if (msg.what == 256) {
                // Message 256 is queued by scheduleAutoHide and removed by cancelAutoHide.
                animateSlide(false);
            }
        }
    };

    private ValueAnimator slideAnimator;


    /**
     * Sets the VIP button's right margin to 12dp in half screen or 14dp in full screen, with 16dp
     * at the bottom in both cases. It changes the existing params object in place.
     */
    private void updateButtonMargins(boolean halfScreen) {
        if (vipButton != null && vipButton.getLayoutParams() != null) {
            LayoutParams params = (LayoutParams) vipButton.getLayoutParams();
            if (halfScreen) {
                params.setMargins(0, 0, UIsUtils.dipToPx(12), UIsUtils.dipToPx(16));
            } else {
                params.setMargins(0, 0, UIsUtils.dipToPx(14), UIsUtils.dipToPx(16));
            }
        }

    }

    private void animateSlide(final boolean show) {
        // A running slide is cancelled first, so two animations never drive onScale at the same
        // time.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }

        // Requests that would not change the state return early.
        if (show && isControllerVisible()) {
            return;
        }

        if (!show && !isControllerVisible()) {
            return;
        }

        if (show) {
            // Before it becomes visible, the overlay is pushed fully off its edge so the slide
            // starts from out of view.
            onScale(-1f);
            showController(true);
            // showController may refuse because of an error frame or a player that is not ready.
            // Then there is nothing to animate.
            if (!isControllerVisible()) {
                return;
            }
        }

        onLandscapeChanged(show);

        if (show) {
            slideAnimator = ValueAnimator.ofFloat(-1f, 0f);
        } else {
            slideAnimator = ValueAnimator.ofFloat(0f, -1f);
        }
        // 200 ms from -1 to 0 to show, or from 0 to -1 to hide. Each frame's value goes to onScale
        // on every listener.
        slideAnimator.setDuration(200);
        slideAnimator.setInterpolator(new AccelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                if (anim != null) {
                    onScale((Float) anim.getAnimatedValue());
                }
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the final state is applied. Hiding sets the view to GONE here, and
                // showing runs the visible path again, which re-arms auto-hide.
                showController(show);
            }
        });
        slideAnimator.start();
    }

    public void setVipEnabled(boolean enabled) {
        vipEnabled = enabled;
        updateVipButton();
    }

    public void showController(boolean visible) {
        // An error frame or a player that is not ready forces GONE, whatever is requested.
        if (this.playerContext.errorTopController.isFrameShown()) {
            this.controllerView.setVisibility(View.GONE);
        } else if (!this.playerReady) {
            this.controllerView.setVisibility(View.GONE);
        } else {
            byte visibility;
            if (visible) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            this.controllerView.setVisibility(visibility);
            // Listeners are told about the change with the flag inverted, so the argument is true
            // when the overlay is hidden.
            this.onFullScreenChanged(!visible);
            // This runs after setVisibility because updateVipButton reads isControllerVisible.
            this.updateVipButton();
            if (visible) {
                this.scheduleAutoHide();
            }

            if (!LetvConfig.isLeading()) {
                RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
            }



        }
    }

    /**
     * Marks landscape mode and shows the overlay at once only if the device is in landscape. It
     * also reveals the barrage layer and the play fragment.
     */
    public void showPlayerUi() {
        landscapeMode = true;
        if (UIsUtils.isLandscape()) {
            showController(true);
        }
        barrageContainer.setVisibility(View.VISIBLE);
        playerContext.getPlaybackSession();
        playerContext.playFragment.showPlayer();
        this.onMuteChanged();

    }

    /**
     * Calls the bottom controller's showSeekBar, then hides the overlay without animation.
     */
    public void hideController() {
        this.bottomLayerController.showSeekBar();
        this.showController(false);
    }

    public void updateVipButton() {
        boolean showVip;
         // The VIP button shows only when all of these hold: the feature is enabled, the user is
         // not VIP, a session exists, no loading indicator is shown, and the overlay is hidden.
         if (this.vipEnabled && !PreferencesManager.getInstance().isVip() && playerContext.getPlaybackSession() != null && !playerContext.getControlPanel().isLoadingShow() && !this.isControllerVisible()) {
            showVip = true;
        } else {
            showVip = false;
        }

         if (showVip) {
            vipButton.setVisibility(View.VISIBLE);
         } else {
            vipButton.setVisibility(View.GONE);
         }
    }

    @Override
    public void onVisibilityChanged(boolean isShown) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onVisibilityChanged(isShown);
        }

    }


    /**
     * A tap toggles the overlay with animation. It does nothing while an error frame is shown.
     */
    public void tryShowController() {
        Iterator iterator;

        if (this.playerContext.errorTopController != null && this.playerContext.errorTopController.isFrameShown()) {

        } else {
            iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                PlayerController listener = (PlayerController) iterator.next();
                // Any listener can consume the tap instead, for example by closing an open panel.
                // The top controller gets that chance only in landscape.
                if ((UIsUtils.isLandscape() || !(listener instanceof TopController)) && listener.onBackPressed()) {
                    return;
                }
            }
            this.animateSlide(!this.isControllerVisible());

        }
    }


    @Override
    public void doFull() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.doFull();
        }

        if (this.dlnaProtocol != null) {
            this.dlnaProtocol.protocolScreenRotation();
        }

        if (this.navBarController != null) {
            this.navBarController.applyNavigationPadding();
        }

        // Full screen applies the wider VIP margin; doHalf applies the narrower one.
        updateButtonMargins(false);
    }

    public void doHalf() {
        if (this.dlnaProtocol != null) {
            this.dlnaProtocol.protocolScreenRotation();
        }

        if (this.navBarController != null) {
            this.navBarController.applyNavigationPadding();
        }

        updateButtonMargins(true);
    }

    public void scheduleAutoHide() {
        // Auto-hide is armed only when no error code is shown and a session exists. Cancelling
        // first keeps at most one message 256 pending.
        if ((this.playerContext.errorTopController == null || !this.playerContext.errorTopController.isErrorCodeShown())  && this.playerContext.getPlaybackSession() != null) {
            this.cancelAutoHide();
            this.handler.sendEmptyMessageDelayed(256, 5000L);
        }
    }

    @Override
    public void updateProgress(int current, int max, boolean fromUser) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.updateProgress(current, max, fromUser);
        }

    }

    /**
     * Resets the seek state through the bottom controller, but only after onShow has run.
     */
    public void showCurrentPlayer() {
        if (this.playerReady) {
            this.getPlayerController().getSeekBarController().onSeekReset();
        }
    }

    @Override
    public void onShow() {
        // The flag is set before listeners run and before showController, so the final
        // showController(true) is not blocked by the readiness check.
        this.playerReady = true;
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onShow();
        }

        if (this.playerContext.getPlaybackSession() != null) {
            this.showPlayerUi();
            // The session's estimateCode is set to "4" when the player UI is shown.
            this.playerContext.getPlaybackSession().estimateCode = "4";
            this.playerContext.playFragment.showPlayer();
        }

        this.showController(true);
    }

    @Override
    public void onBufferUpdate(int pos, int total) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onBufferUpdate(pos, total);
        }

    }

    public void cancelAutoHide() {
        this.handler.removeMessages(256);
    }

    public void addListener(PlayerController controller) {
        this.listeners.add(controller);
    }

    @Override
    public void onClick(View view) {
        if (view == this.vipButton) {
            this.playerContext.getPlaybackSession();
            // Marks a VIP flow as pending, then sends message 1 to open the VIP page, with the top
            // controller's title as the first value.
            this.playerContext.getSessionHelper().setVipPending(true);
            LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, (new LetvVipActivityConfig(this.playerContext.activity)).createForPlayer(this.topController.getTitleText(), "", "", "")));
        }

    }


    @Override
    public void onDestory() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onDestory();
        }

        if (this.dlnaProtocol != null) {
            this.dlnaProtocol.protocolDestory();
        }

        this.dlnaProtocol = null;
        if (this.navBarController != null) {
            this.navBarController.release();
        }

        // Clears every pending message, including a queued auto-hide, so the handler does not call
        // into this controller after it is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        LeMessageManager.getInstance().unRegister(2402);
    }

    @Override
    public void onNetChange() {
        // The cast connection is dropped when NetworkUtils reports type 0. Listeners are told
        // about every change.
        if (NetworkUtils.getNetworkType() == 0) {
            if (this.dlnaProtocol != null) {
                this.dlnaProtocol.protocolDisconnect();
            }
        }

        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onNetChange();
        }

    }

    @Override
    public void onScale(float progress) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onScale(progress);
        }

    }

    @Override
    public void pause() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.pause();
        }

    }

    @Override
    public void onFullScreenChanged(boolean hidden) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onFullScreenChanged(hidden);
        }
    }

    @Override
    public void onMuteChanged() {
        if (this.playerReady) {
            // Nothing happens before the player is ready. After that, the foreground video view is
            // stopped before the listeners update their mute UI.
            if (this.playerContext.playFragment.getForegroundVideoView() != null) {
                this.playerContext.playFragment.getForegroundVideoView().stopPlayback();
            }

            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                PlayerController listener = (PlayerController) iterator.next();
                listener.onMuteChanged();
            }

        }
    }

    /**
     * Listeners are tried in order, and the first one that returns true consumes back. The cast
     * protocol and the session's blocked state are checked next. Only if none of them consumes
     * back are the time fields recorded, pending state cleared, and false returned.
     */
    @Override
    public boolean onBackPressed() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            if (listener.onBackPressed()) {
                return true;
            }
        }

        if (this.dlnaProtocol != null && this.dlnaProtocol.protocolHide()) {
            return true;
        }

        if (playerContext.getSessionHelper().isBlocked()) {
            return true;
        }
        else
        {
            timeString = StringUtils.timeClockString("yyyyMMdd_HH:mm:ss");
            lastShownTime = System.currentTimeMillis();
            playerContext.getSessionHelper().clearPending();
            return false;
        }

    }

    @Override
    public void hide() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.hide();
        }

    }

    /**
     * Hides the overlay, announces mode 4, and then notifies the listeners.
     */
    @Override
    public void onReady() {
        this.showController(false);
        this.onPlayModeChanged(4);
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onReady();
        }
    }

    /**
     * Only String events are handled, and only the network-change event triggers a response.
     */
    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof String) {
            String event = (String) obj;
            if (TextUtils.equals(event, FlowEvents.NETWORK_CHANGED)) {
                this.onNetChange();
            }
        }


    }

    @Override
    public void onPlayModeChanged(int mode) {
        // The player view stops taking interaction before the tip is shown and the listeners are
        // told.
        this.playerContext.playerView.setInteractive(false);
        this.tipView.showSwitchResult(mode);
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            PlayerController listener = (PlayerController)iterator.next();
            listener.onPlayModeChanged(mode);
        }

        // For modes other than 3 and 4 on a smooth single-player session, seeking is switched off
        // and the pending timer starts. This reads the session's mode with no null check, so a
        // session must exist.
        if (mode != 3 && mode != 4 && this.playerContext.getPlaybackSession().getPlayerMode() == BasePlayer.PlayerMode.SinglePlayerSmooth) {
            this.onVisibilityChanged(false);
            this.playerContext.pendingPlay.startTimer();
        }
    }

    @Override
    public void onLandscapeChanged(boolean isLandscape) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onLandscapeChanged(isLandscape);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape, boolean needHW) {
        // The flags are cleared first, so showController(false) takes the not-ready branch and
        // sets GONE. onShow must run again before the overlay can appear.
        this.landscapeMode = false;
        this.playerReady = false;
        this.resetPending = false;
        this.showController(false);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onOrientationChanged(isLandscape, needHW);
        }
    }

    @Override
    public void onPlayerReset() {

        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            PlayerController listener = (PlayerController) iterator.next();
            listener.onPlayerReset();
        }
    }



    /**
     * Returns the bottom controller built in the constructor.
     */
    public AlbumBottomController getPlayerController() {
        return this.bottomLayerController;
    }


    public RelativeLayout getFloatingContainer() {
        return this.floatingContainer;
    }

    public void showFromUser() {
        this.showController(true);
    }

    /**
     * Only VISIBLE counts. INVISIBLE, the state set in the constructor, counts as hidden.
     */
    public boolean isControllerVisible() {
        return this.controllerView.getVisibility() == View.VISIBLE;
    }
}
