/*
 * Turns RecyclerView vertical scrolling into show and hide events, calling the abstract onShow and
 * onHide only when the recorded visibility changes. Scrolling toward the other state is summed in
 * mScrolledDistance. Passing 24 pixels in that direction flips the state and resets the sum.
 * Whenever the first item is the first visible one, a hidden state is shown again.
 */
package com.letv.lesophoneclient.module.search.callback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.base.callback.OnRcvScrollStubListener;

public abstract class HidingScrollListener extends OnRcvScrollStubListener {

    private static final int HIDE_THRESHOLD = 24;
    private int mScrolledDistance = 0;
    private boolean mControlsVisible = true;

    /*
     * we take 2 variable mScrolledDistance is to track the distance of
     * scrolling. mControlsVisible is to record the last state of the some UI.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The layout manager must be a LinearLayoutManager or a subclass, or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findFirstVisibleItemPosition() == 0) {
            if (!mControlsVisible) {
                onShow();
                mControlsVisible = true;
            }
        } else {
            // The threshold is tested against the sum from earlier callbacks, before this dy is
            // added. With dy 10 each time, the sum is 30 after three callbacks, and the fourth
            // hides and resets it to 0.
            if (mScrolledDistance > HIDE_THRESHOLD && mControlsVisible) {
                onHide();
                mControlsVisible = false;
                mScrolledDistance = 0;
            } else if (mScrolledDistance < -HIDE_THRESHOLD && !mControlsVisible) {
                onShow();
                mControlsVisible = true;
                mScrolledDistance = 0;
            }
        }
        // Only movement toward the other state is summed. While visible, upward scrolls are
        // ignored; while hidden, downward ones are. This also keeps the sum from growing right
        // after a flip.
        if ((mControlsVisible && dy > 0) || (!mControlsVisible && dy < 0)) {
            mScrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();

    /**
     * Restores the initial state without calling onShow.
     */
    public void resetControlsVisible() {
        mControlsVisible = true;
        mScrolledDistance = 0;
    }
}
