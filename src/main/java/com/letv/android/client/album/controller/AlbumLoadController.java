package com.letv.android.client.album.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.album.flow.listener.LoadLayoutFragmentListener;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.view.AlbumLoadLayout;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.bean.VideoBean;

/**
 * The album player's loading and error views: it puts the page's AlbumLoadLayout over the video
 * and shows in it the loading state and the errors of the flow (the album player's side of the
 * play load callbacks, as the closure player's ClosureLoadController is for its page).
 */
public class AlbumLoadController implements LoadLayoutFragmentListener, PlayLoadLayout.CallBack {
    private AlbumPlayManager player;
    private AlbumLoadLayout loadLayout;

    public AlbumLoadController(AlbumPlayManager player) {
        this.player = player;
        loadLayout = new AlbumLoadLayout(player.activity);
        loadLayout.setPlayer(player);
        loadLayout.setCallBack(this);
        if (player.playerView != null) {
            player.playerView.getFloatFrame().addView(loadLayout);
        }
    }

    /** 重试 on an error: the play is requested again, from where it was. */
    @Override
    public void onRetry() {
        if (player.getCurrentPlayer() != null) {
            player.getCurrentPlayer().restartPlay(false, true);
        }
    }

    @Override
    public void setIsVip(boolean isVip) {
        loadLayout.setVip(isVip);
    }

    @Override
    public void loading() {
        loading((String) null);
    }

    /** The manager shows its own tips (the DRM plugin download) by their string resource. */
    @Override
    public void loading(int tipRes) {
        loading(BaseApplication.getInstance().getString(tipRes));
    }

    /** An empty text shows the default loading tip. */
    @Override
    public void loading(String tip) {
        loading(true, tip, false);
    }

    @Override
    public void loading(boolean isShow, String tip, boolean arrowMode) {
        loadLayout.getLoadingView().showLoadingWithTip(isShow, tip, arrowMode);
    }

    @Override
    public void loadingWithoutGif(String tip) {
        loading(tip);
    }

    @Override
    public void requestError(String message, String errorCode, String buttonText) {
        loadLayout.getRequestErrorView().showError(message, errorCode, buttonText);
    }

    /** An error of the play (the player's, not the request's) shows like a request error. */
    @Override
    public void onErrorInPlayFlow(String message, String errorCode, String buttonText) {
        requestError(message, errorCode, buttonText);
    }

    /** The LeBox (the home media box) could not give the video: its message shows as the error. */
    @Override
    public void onLeboxErr(String msg) {
        loadLayout.getRequestErrorView().showErrorMessage(msg);
    }

    @Override
    public void ipError(String message, PlayLoadLayout.IpErrorArea area) {
        loadLayout.getIpErrorView().showIpError(message, area);
    }

    @Override
    public void jumpError(int type) {
        loadLayout.getJumpErrorView().showJumpErrorType(type);
    }

    @Override
    public void jumpError(String title, String jumpText, boolean isJump) {
        loadLayout.getJumpErrorView().showJumpErrorWithText(title, jumpText, isJump);
    }

    /**
     * A video that plays only on its own site: openby 1 opens the link in the in-app web view,
     * other values hand it to the system.
     */
    @Override
    public void autoJumpWeb(VideoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.openby == 1) {
            new LetvWebViewActivityConfig(player.activity).launch(bean.jumpLink + "&is_allowed_jumpout=1", true, false, 16);
        } else {
            try {
                player.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.jumpLink + "&is_allowed_jumpout=1")));
            } catch (Exception e) {
            }
        }
    }

    /** The loading view shows: the layout shows it or a request error, and no error. */
    @Override
    public boolean isLoadingShow() {
        return loadLayout.isLoadingOrRequestErrorShown() && !loadLayout.isErrorShowing();
    }

    @Override
    public boolean isErrorTagShow() {
        return loadLayout.isErrorShowing();
    }

    /** While the video plays on a cast device the page's loading and errors stay hidden. */
    public void setDlnaPlaying(boolean dlnaPlaying) {
        loadLayout.setVisibility(dlnaPlaying ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        loadLayout.reset();
    }

    public void destroy() {
        loadLayout.reset();
        if (loadLayout.getParent() != null) {
            ((ViewGroup) loadLayout.getParent()).removeView(loadLayout);
        }
    }
}
