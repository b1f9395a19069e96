package com.letv.android.client.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.view.BaseFloatViewLayout;
import com.letv.android.client.live.R;

import app.syrenex.BarrageController;
import listeners.FloatViewListener;
import live.callback.LiveRemenCallback;

/**
 * The full-screen player's "more" panel: favourite (COLLECT), share (SHARE) and cast (PUSH), each
 * handed to the listener, and the barrage settings row. On the live home page there is no
 * favourite.
 */
public class MoreFloatView extends BaseFloatViewLayout implements View.OnClickListener {
    private LiveRemenCallback callback;
    private FloatViewListener listener;
    private BarrageController barrageProtocol;
    private TextView collectView;
    private TextView shareView;
    private TextView pushView;

    public MoreFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void setCallbacks(LiveRemenCallback callback, FloatViewListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    public void initItems() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.live_more_float_view, this, true);
        collectView = (TextView) findViewById(R.id.live_more_collect);
        shareView = (TextView) findViewById(R.id.live_more_share);
        pushView = (TextView) findViewById(R.id.live_more_push);
        collectView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        pushView.setOnClickListener(this);
        refresh();
    }

    public void setLiveHomeMode() {
        collectView.setVisibility(View.GONE);
    }

    public void setBarrageLiveProtocol(BarrageController barrageProtocol) {
        this.barrageProtocol = barrageProtocol;
    }

    public void setCollected(boolean collected) {
        collectView.setSelected(collected);
        collectView.setText(collected ? R.string.live_more_collected : R.string.live_more_collect);
    }

    /** Casting is offered except for a panoramic programme (the callback's isSelected). */
    public void refresh() {
        pushView.setVisibility(callback != null && callback.isSelected() ? View.GONE : View.VISIBLE);
    }

    public void showMorePanel() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == collectView) {
            listener.setListener(ShareMode.COLLECT);
        } else if (v == shareView) {
            hide();
            listener.setListener(ShareMode.SHARE);
        } else if (v == pushView) {
            listener.setListener(ShareMode.PUSH);
        }
    }
}
