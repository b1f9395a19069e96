/*
 * Frame that hosts the network-state layout and hands each state change to a NetStateViewImpl
 * built over it. Every show method first makes this whole frame visible, then lets the impl choose
 * which of its inner layouts to display.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.lesophoneclient.R;

public class NetStateView extends FrameLayout{
    private NetStateViewImpl viewImpl;

    public NetStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.leso_network_state, null);
        viewImpl = new NetStateViewImpl(view);
        addView(view);
    }

    public void showLoadFail() {
        setVisibility(View.VISIBLE);
        viewImpl.showLoadFail();
    }

    /**
     * The no-network view is reported once, by viewImpl.showNetError.
     */
    public void showNetError() {
        setVisibility(View.VISIBLE);
        viewImpl.showNetError();
    }

    public void showProgress(int taskTypeId) {
        setVisibility(View.VISIBLE);
        viewImpl.showProgress(taskTypeId);
    }

    /**
     * This reports whether the content error layout is showing, even while the frame itself is
     * hidden.
     */
    public boolean getFailShow() {
        return viewImpl.getFailShow();
    }

    /**
     * Only the outer frame is hidden; the inner layouts keep their states until the next show call
     * resets them.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    public void setOnReloadRequestListener(NetStateViewImpl.OnReloadRequestListener listener) {
        viewImpl.setOnReloadRequestListener(listener);
    }
}
