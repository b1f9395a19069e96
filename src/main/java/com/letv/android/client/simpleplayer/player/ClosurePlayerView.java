/*
 * Hosts the closure player's views: after inflation it looks up a bottom frame, a float frame and
 * a countdown text, and setPlayer then attaches a ClosurePlayPresenter. setPlayer inflates the
 * play fragment into the bottom frame and the error top controller into the float frame, stores
 * both on the presenter, and then hands this view to the presenter. Because those steps use the
 * frames found in onFinishInflate, setPlayer must be called after the layout has finished
 * inflating.
 */
package com.letv.android.client.simpleplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.controller.ClosureErrorTopController;
import com.letv.android.client.simpleplayer.view.ClosurePlayFragment;

import app.player.ClosurePlayPresenter;

public class ClosurePlayerView extends RelativeLayout {
    /**
     * Index 0 is the fragment's slot in the bottom frame; the states count up from it, so
     * STATE_PLAYING is 1, STATE_HIDDEN is 8 and STATE_MAX is 9.
     */
    public static final int FRAGMENT_INDEX = 0;
    public static final int STATE_PLAYING   = FRAGMENT_INDEX + 1;
    public static final int STATE_PAUSED    = STATE_PLAYING + 1;
    public static final int STATE_ERROR     = STATE_PAUSED + 1;
    public static final int STATE_LOADING   = STATE_ERROR + 1;
    public static final int STATE_COMPLETED = STATE_LOADING + 1;
    public static final int STATE_NET_CHANGE = STATE_COMPLETED + 1;
    public static final int STATE_SWITCHING = STATE_NET_CHANGE + 1;
    public static final int STATE_HIDDEN = STATE_SWITCHING + 1;
    private static int lastStateId = STATE_HIDDEN + 1;
    public static final int STATE_MAX = lastStateId;

    public FrameLayout bottomFrame;
    public RelativeLayout floatFrame;
    public TextView countdownText;
    private ClosurePlayPresenter presenter;

    public ClosurePlayerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public static FrameLayout.LayoutParams getLP() {
        // -1 by -1 is MATCH_PARENT in both directions, so every child added with these params
        // fills its frame.
        return new FrameLayout.LayoutParams(-1, -1);
    }


    public void addToBottomFrame(View child) {
        bottomFrame.addView(child, getLP());
    }

    public void onPlayerStateChanged(boolean showErrorLayer) {
    }

    public void onPlayerReset() {
    }

    public FrameLayout getBottomFrame() {
        return bottomFrame;
    }

    public RelativeLayout getFloatFrame() {
        return floatFrame;
    }

    private void inflateErrorTopFrame() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns floatFrame itself, so the controller has to be
        // found by id inside it.
        View errorTopFrame = inflater.inflate(R.layout.layout_closure_error_top_frame, floatFrame, true);
        presenter.errorTopController = (ClosureErrorTopController) errorTopFrame.findViewById(R.id.closure_error_top_frame);
        presenter.errorTopController.bindViews(presenter);
    }

    private void addPlayFragment() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        presenter.playFragment = (ClosurePlayFragment) inflater.inflate(R.layout.fragment_play_closure, null);
        // Inserting at index 0 puts the fragment beneath the children already in the bottom frame
        // and beneath any added later without an index.
        bottomFrame.addView(presenter.playFragment, FRAGMENT_INDEX, getLP());
        presenter.playFragment.init(presenter);
    }

    private void bindViews() {
        bottomFrame = (FrameLayout) findViewById(R.id.play_album_bottom_frame);
        floatFrame = (RelativeLayout) findViewById(R.id.layout_album_float_frame);
        countdownText = (TextView) findViewById(R.id.channel_card_countdown);
    }

    public View showNetChangeView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View netChangeView = inflater.inflate(R.layout.layout_closure_net_change, null);
        // Added without an index, so it goes on top of the play fragment.
        bottomFrame.addView(netChangeView, getLP());
        return netChangeView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The frame and text fields stay null until this runs.
        bindViews();
    }

    public void setPlayer(ClosurePlayPresenter presenter) {
        this.presenter = presenter;
        addPlayFragment();
        inflateErrorTopFrame();
        this.presenter.setPlayerView(this);
    }

}
