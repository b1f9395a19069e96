/*
 * Connects the play flow's loading and error callbacks to a ClosureLoadLayout that the controller
 * creates and adds to the player view at construction. Each loading or error entry point updates
 * the layout and then calls refreshErrorTop, which shows the error top bar under the LoadError
 * state while an error view is up and hides it otherwise. It also handles the layout's user
 * actions: retry re-enters the current session's readiness step, login dispatches a message and
 * the jump button opens a web link or a configured page. bindLoadingView registers this object as
 * the layout's callback, and release clears pending handler work and hides the layout.
 */
package com.letv.android.client.simpleplayer.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.view.ClosureLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.TipUtils;

import albumplay.BasePlayer;
import app.view.PlayLoadCallback;
import app.player.ClosurePlayPresenter;

public class ClosureLoadController implements PlayLoadLayout.Callback, PlayLoadCallback {

    private ClosurePlayPresenter host;
    private ClosureLoadLayout loadLayout;
    /**
     * Posts to the thread that built the controller; release removes all of its callbacks and
     * messages.
     */
    private Handler handler = new Handler();

    public ClosureLoadController(ClosurePlayPresenter host) {
        this.host = host;
        // The constructor needs host.activity and host.playerView to be set, since the layout is
        // built and attached here.
        loadLayout = new ClosureLoadLayout(host.activity);
        loadLayout.setPlayer(host);
        host.playerView.addLoadLayout(loadLayout);
    }

    // Shows the error top bar while an error is displayed, hides it otherwise
    private void refreshErrorTop() {
        if (host.errorTopController == null) {
            return;
        }
        // Hiding with LoadError leaves the bar alone when another state, such as the non-Wi-Fi
        // tip, owns it.
        if (isErrorTagShow()) {
            host.errorTopController.show(ClosureErrorTopController.ErrorTopState.LoadError);
        } else {
            host.errorTopController.hide(ClosureErrorTopController.ErrorTopState.LoadError);
        }
    }

    @Override
    public void onRetryClick() {
        onRetry();
    }

    @Override
    public void autoJumpWeb(VideoBean bean) {
        if (bean == null) {
            return;
        }
        // An openby value of 1 opens the link in the in-app web view; any other value sends a
        // system view intent.
        if (bean.openby == 1) {
            new LetvWebViewActivityConfig(host.activity).launch(bean.jumpLink + "&is_allowed_jumpout=1", true, false, 16);
        } else {
            // If the link cannot be parsed or no activity takes the intent, the exception is
            // caught and nothing else happens.
            try {
                Uri uri = Uri.parse(bean.jumpLink + "&is_allowed_jumpout=1");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                host.activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRetry() {
        // Retrying without a session does nothing.
        BasePlayer playbackSession = host.getPlaybackSession();
        if (playbackSession != null) {
            playbackSession.onPlayerReady();
        }
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onLoginClick() {
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(102, host.activity));
    }

    @Override
    public void onJumpClick() {
        BasePlayer playbackSession = host.getPlaybackSession();
        if (playbackSession == null) {
            return;
        }
        VideoBean videoBean = playbackSession.videoBean;
        if (videoBean == null) {
            return;
        }
        String jumpType = videoBean.jumptype;


        // WEB_JUMP opens the link the same way as autoJumpWeb, but only when a link is present;
        // TV_JUMP opens a page only while the jump error view shows the screen projection tip; any
        // other jump type does nothing.
        if (TextUtils.equals(jumpType, "WEB_JUMP")) {
            if (!TextUtils.isEmpty(videoBean.jumpLink)) {
                if (videoBean.openby == 1) {
                    new LetvWebViewActivityConfig(host.activity).launch(videoBean.jumpLink + "&is_allowed_jumpout=1", true, false, 16);
                } else {
                    try {
                        Uri uri = Uri.parse(videoBean.jumpLink + "&is_allowed_jumpout=1");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        host.activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        } else if (TextUtils.equals(jumpType, "TV_JUMP")) {
            String msg = TipUtils.getTipMessage("100057", BaseApplication.getInstance().getString(R.string.dialog_understand_screen_projection));
            // The page opens only when the tip on screen matches the projection tip text exactly.
            if (TextUtils.equals(loadLayout.getJumpErrorView().getJumpTipText(), msg)) {
                new LetvWebViewActivityConfig(host.activity).
                        launch(TipUtils.getTipMessage("100065",
                                "http://m.mall.example/products/view/pid-GWGT601006.html?cps_id=app_apprx_other_wbqyddtv_"),
                                true, false, 16);
            }
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void finish() {
        // Hiding every view first means refreshErrorTop then finds no error and closes a bar owned
        // by LoadError.
        if (loadLayout != null) {
            loadLayout.hideAll();
        }
        refreshErrorTop();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void ipError(String url, PlayLoadLayout.OnIpErrorClickListener onIpErrorClickListener) {
        if (loadLayout != null) {
            loadLayout.getIpErrorView().showIpError(url, onIpErrorClickListener);
        }
        refreshErrorTop();
    }

    @Override
    public boolean isErrorTagShow() {
        // False when there is no layout, so refreshErrorTop then hides the bar.
        return loadLayout != null && loadLayout.isErrorShowing();
    }

    @Override
    public boolean isLoadingShow() {
        return loadLayout != null && loadLayout.isLoadingShowing();
    }

    public void placeholder() {

    }

    @Override
    public void jumpError(int code) {
        if (loadLayout != null) {
            // A code of -1 selects the default jump error instead of a numbered one.
            if (code == -1) {
                loadLayout.getJumpErrorView().showDefaultJumpError();
            } else {
                loadLayout.getJumpErrorView().showJumpErrorCode(code);
            }
        }
        refreshErrorTop();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        loadLayout.hideAll();
    }

    /**
     * Clears the loading view's listener and makes this controller the layout's callback; the
     * layout's user actions reach this class only after this call.
     */
    public void bindLoadingView() {
        loadLayout.getLoadingView().setLoadingListener(null);
        loadLayout.setCallBack(this);
    }

    @Override
    public void loading() {
        loading(true, null, false);
    }

    @Override
    public void onErrorInPlayFlow(String errorCode, String errorDetail, String errorMessage) {
        // The play fragment is told first, then the error is shown in the same way as
        // requestError.
        if (host != null && host.playFragment != null) {
            host.playFragment.onPlayFlowError();
        }
        requestError(errorCode, errorDetail, errorMessage);
    }

    @Override
    public void requestError(String errorCode, String errorDetail, String errorMessage) {
        if (loadLayout != null) {
            // The player view is told a state change is on screen before the error view is picked:
            // no code gives the default error, a code without detail shows code and message, and a
            // code with detail uses the detail view.
            host.playerView.onPlayerStateChanged(true);
            if (TextUtils.isEmpty(errorCode)) {
                loadLayout.getRequestErrorView().showDefaultRequestError();
            } else if (TextUtils.isEmpty(errorDetail)) {
                loadLayout.getRequestErrorView().showRequestError(errorCode, errorMessage);
            } else {
                loadLayout.getRequestErrorView().showRequestErrorDetail(errorCode, errorDetail, errorMessage);
            }
        }
        refreshErrorTop();
    }

    @Override
    public void loading(String msg) {
        loading(true, msg, false);
    }

    @Override
    public void loading(boolean showBg, String msg, boolean hideNextStep) {
        if (loadLayout != null) {
            loadLayout.getLoadingView().showLoading(showBg, msg, hideNextStep);
            // Loading is also reported to the player controller; the no-argument and message forms
            // pass a shown background and false for hideNextStep.
            host.getPlayerController().onLoading();
        }
        refreshErrorTop();
    }

    @Override
    public void jumpError(String msg, String btnText, boolean showRetryButton) {
        if (loadLayout != null) {
            loadLayout.getJumpErrorView().showJumpError(msg, btnText, showRetryButton);
        }
        refreshErrorTop();
    }

    @Override
    public void setIsVip(boolean isVip) {
        loadLayout.setVip(isVip);
    }
}
