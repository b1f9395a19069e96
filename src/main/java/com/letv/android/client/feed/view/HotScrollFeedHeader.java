package com.letv.android.client.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.letv.android.client.feed.R;
import com.letv.core.utils.UIsUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The pull header of the hot scroll feed: one line telling whether to pull, release or wait.
 */
public class HotScrollFeedHeader extends SimpleComponent implements RefreshHeader {
    private final TextView hintView;

    public HotScrollFeedHeader(Context context) {
        super(context, null, 0);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(R.string.xlistview_header_hint_normal);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(60));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(hintView, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                hintView.setText(R.string.xlistview_header_hint_ready);
                break;
            case Refreshing:
            case RefreshReleased:
                hintView.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
        }
    }
}
