/*
 * Shows a bar over the top of the player while an error or tip is displayed, with a back button, a
 * full/half-screen toggle, the video title and an optional error code line. bindViews must be
 * called before anything else, since the host and every view stay null until then. The state field
 * records which ErrorTopState opened the bar: show sets it, hide closes the bar only for that
 * state or for None, and only reset clears it, so one caller cannot close a bar another caller
 * opened. Showing and hiding both report the change to the player view and send a system UI
 * refresh over RxBus; the class also observes screen and play-flow signals.
 */
package com.letv.android.client.simpleplayer.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.util.DataUtils;

import albumplay.BasePlayer;
import app.player.ClosurePlayPresenter;

import java.util.Observable;
import java.util.Observer;

public class ClosureErrorTopController extends RelativeLayout implements View.OnClickListener, Observer {

    private View frame;
    private View backButton;
    private TextView titleView;
    private ImageView fullHalfIcon;
    private TextView errorCodeText;
    /**
     * The ErrorTopState that currently owns the bar; None when no caller owns it.
     */
    private ErrorTopState state = ErrorTopState.None;

    private ClosurePlayPresenter host;

    public ClosureErrorTopController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; no other view registers this listener.
        if (view.getId() == R.id.album_error_top_back) {
            onBackClick();
        } else if (view.getId() == R.id.album_error_top_fullhalf_icon) {
            onFullHalfClick();
        }
    }

    private void onBackClick() {
        // Without a session helper the click does nothing.
        if (host.getSessionHelper() == null) {
            return;
        }
        host.getSessionHelper().back();
    }

    private void onFullHalfClick() {
        if (host.getSessionHelper() == null || host.getPlaybackSession() == null) {
            return;
        }
        // Toggles according to the current orientation: landscape switches to half screen,
        // portrait to full screen.
        if (UIsUtils.isLandscape(host.activity)) {
            host.getSessionHelper().switchToHalfScreen();
        } else {
            host.getSessionHelper().switchToFullScreen();
        }
    }

    /**
     * Hides for the owning state, so the frame closes whatever state opened it and the system UI
     * refresh paired with show is sent; then clears the owning state.
     */
    public void reset() {
        hide(state);
        state = ErrorTopState.None;
    }

    // Hides the frame only when it was shown for the given state or for no particular state
    public void hide(ErrorTopState state) {
        // For example, with the bar opened for NonWifiTip, hide(LoadError) leaves it shown and
        // hide(NonWifiTip) closes it; hide does not clear the state, so the bar remains owned
        // until reset or the next show.
        if (this.state == state || this.state == ErrorTopState.None) {
            if (isFrameShown()) {
                frame.setVisibility(GONE);
                host.playerView.onPlayerStateChanged(false);
                // Sent only when a state owns the bar, matching the refresh that show sends.
                if (this.state != ErrorTopState.None) {
                    RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
                }
            }
        }
    }

    /**
     * Keeps the host and looks up all views; click listeners are set only for the back button and
     * the switch icon.
     */
    public void bindViews(ClosurePlayPresenter host) {
        this.host = host;
        frame = findViewById(R.id.closure_error_top_frame);
        backButton = findViewById(R.id.album_error_top_back);
        titleView = (TextView) findViewById(R.id.album_error_top_title);
        fullHalfIcon = (ImageView) findViewById(R.id.album_error_top_fullhalf_icon);
        errorCodeText = (TextView) findViewById(R.id.player_error_code_text);
        backButton.setOnClickListener(this);
        fullHalfIcon.setOnClickListener(this);
    }

    public boolean isErrorCodeShown() {
        return errorCodeText.getVisibility() == VISIBLE;
    }

    public boolean isFrameShown() {
        return frame.getVisibility() == VISIBLE;
    }

    public void showErrorCodeSimple(String errorCode, boolean show) {
        showErrorCode(errorCode, show, null);
    }

    /**
     * The error is reported to statistics only when a playback session exists and the code is
     * non-empty, while the code line is shown or hidden regardless; showing with an empty code
     * leaves the line blank.
     */
    public void showErrorCode(String errorCode, boolean show, String originErrorCode) {
        BasePlayer playbackSession = host.getPlaybackSession();
        if (playbackSession != null) {
            if (!TextUtils.isEmpty(errorCode)) {
                LogInfo.log("errtop",
                        "playErrorcode =" + errorCode + "---currRealTime=" + playbackSession.playInfo.currRealTime);
                StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(), errorCode,
                        null, originErrorCode,
                        DataUtils.getData(playbackSession.categoryId),
                        DataUtils.getData(playbackSession.albumId),
                        DataUtils.getData(playbackSession.videoId),
                        DataUtils.getData(playbackSession.zoneId),
                        null, null, "pl", playbackSession.playInfo.statisticsExtra);
            }
        }
        if (show) {
            errorCodeText.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(errorCode)) {
                errorCodeText.setText("");
            } else {
                errorCodeText.setText(getContext().getString(R.string.play_error_code, errorCode));
            }
        } else {
            errorCodeText.setVisibility(GONE);
        }
    }

    public void show(ErrorTopState state) {
        // The owner is recorded before anything else, so a later hide with the same state can
        // close the bar.
        this.state = state;
        RxBus.getInstance().send("rx_bus_album_action_update_system_ui");
        if (host.getPlaybackSession() != null) {
            titleView.setText(host.getPlaybackSession().title2);
        }
        // The player controls are hidden for every state except NonWifiTip.
        if (host.getPlayerController() != null && this.state != ErrorTopState.NonWifiTip) {
            host.getPlayerController().hideController();
        }
        // A pending play's timer is stopped while the bar is shown.
        if (host.pendingPlay != null) {
            host.pendingPlay.stopTimer();
        }
        frame.setVisibility(VISIBLE);
        host.playerView.onPlayerStateChanged(true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVisibilityForSwitchView(int visibility) {
        fullHalfIcon.setVisibility(visibility);
    }

    /**
     * On the home hot view the switch icon is hidden, the back button is shown and the title loses
     * its left margin; elsewhere the back button is hidden and the title gets a 10 dip margin.
     */
    public void setViewInHomeHot(boolean isHomeHot) {
        if (isHomeHot) {
            setVisibilityForSwitchView(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).leftMargin = 0;
        } else {
            backButton.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).leftMargin = UIsUtils.dipToPx(10);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof String) {
            String signal = (String) o;
            // On the screen signal the switch icon is hidden in landscape and shown in portrait;
            // the play-flow signal clears the title.
            if (TextUtils.equals("ScreenObservable1", signal)) {
                if (UIsUtils.isLandscape()) {
                    setVisibilityForSwitchView(GONE);
                } else {
                    setVisibilityForSwitchView(VISIBLE);
                }
            } else if (TextUtils.equals("PlayClosureFlowObservable1", signal)) {
                titleView.setText("");
            }
        }
    }

    /**
     * None means no caller owns the bar, which lets hide close it for any state.
     */
    public enum ErrorTopState {
        None,
        LoadError,
        NonWifiTip,
        VipError
    }
}
