/*
 * Shows a warning over the player when the play flow signals a network change and hides it on the
 * matching signal. The warning views come from the player view on first use and are kept, and
 * their continue button starts playback of the current session. While the warning is up, the error
 * top bar is owned by the NonWifiTip state and a visible player tip view is hidden; hiding the
 * warning closes the bar for that state and restores the tip view.
 */
package com.letv.android.client.simpleplayer.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.simpleplayer.R;
import com.letv.core.utils.TipUtils;

import app.closure.next.PlayerTipView;
import app.player.ClosurePlayPresenter;

import java.util.Observable;
import java.util.Observer;

public class ClosureNetChangeController implements Observer {

    /**
     * Both stay null until the warning is first shown.
     */
    private View netFrame, continueButton;
    private ClosurePlayPresenter host;

    public ClosureNetChangeController(ClosurePlayPresenter host) {
        this.host = host;
    }

    private void hideNetFrame() {
        if (netFrame != null) {
            netFrame.setVisibility(View.GONE);
        }
        // The bar is hidden for NonWifiTip, so a bar opened for a load error stays up.
        host.errorTopController.hide(ClosureErrorTopController.ErrorTopState.NonWifiTip);
        PlayerTipView playerTipView = host.getPlayerController().tipView;
        // The tip view is restored only while its visible flag is still set.
        if (playerTipView != null && playerTipView.visible) {
            playerTipView.restoreIfVisible();
        }
    }

    // Looks up the net change views once
    private void showNetFrame() {
        // Once netFrame is set, later calls reuse the same views and showNetChangeView is not
        // called again.
        if (netFrame != null) {
            return;
        }
        View netView = host.playerView.showNetChangeView();
        netFrame = netView.findViewById(R.id.album_net_frame);
        continueButton = netView.findViewById(R.id.album_net_change_continue);
        ((TextView) netView.findViewById(R.id.album_net_change_text1))
                .setText(TipUtils.getTipMessage("100073", R.string.play_view_text_top));
        ((TextView) netView.findViewById(R.id.album_net_change_continue))
                .setText(TipUtils.getTipMessage("100074", R.string.album_net_change_continue));
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continue does nothing when there is no playback session.
                if (host.getPlaybackSession() != null) {
                    host.getPlaybackSession().startPlayback();
                }
            }
        });
    }

    private void showNetTip() {
        showNetFrame();
        netFrame.setVisibility(View.VISIBLE);
        // The bar is opened under NonWifiTip, which also keeps the player controls from being
        // hidden.
        host.errorTopController.show(ClosureErrorTopController.ErrorTopState.NonWifiTip);
        PlayerTipView playerTipView = host.getPlayerController().tipView;
        if (playerTipView != null && playerTipView.visible) {
            playerTipView.hide();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String signal = (String) data;
            if (TextUtils.equals("PlayClosureFlowObservable10", signal)) {
                showNetTip();
            } else if (TextUtils.equals("PlayClosureFlowObservable11", signal)) {
                hideNetFrame();
            }
        }
    }

    public boolean isNetFrameShown() {
        // False before the warning has first been shown.
        return netFrame != null && netFrame.getVisibility() == View.VISIBLE;
    }
}
