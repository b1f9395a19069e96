package com.letv.android.client.commonlib.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;
import com.letv.core.bean.ChannelListBean;

/**
 * The pull header of the refreshable lists: it follows a pull down from the top of the list, and
 * a release past its full height starts the refresh, which shows until the list is told that it
 * completed.
 */
class RefreshHeader extends LinearLayout {

    private final int mFullHeight;
    private final TextView mText;
    private PullToRefreshListView.OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY = -1;
    String loadGifUrl;
    boolean needLoadGif;
    boolean enabled = true;

    RefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mFullHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        int size = mFullHeight / 2;
        addView(progress, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setText(R.string.public_loading_text);
        addView(mText);
        setHeight(0);
    }

    void setOnRefreshListener(PullToRefreshListView.OnRefreshListener listener) {
        mListener = listener;
    }

    private void setHeight(int height) {
        // The list's own params are kept (they mark the view as a header, which the list never
        // hands to its adapter for reuse); only their height changes.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
        setVisibility(height > 0 ? VISIBLE : GONE);
    }

    boolean isShown(AbsListView list) {
        return getVisibility() == VISIBLE && getHeight() > 0;
    }

    boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Follows the touches of the list; true while the header takes the pull.
     */
    boolean onTouch(AbsListView list, MotionEvent ev) {
        if (mRefreshing || !enabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop(list) ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0 && atTop(list)) {
                    mDownY = ev.getY();
                }
                if (mDownY >= 0) {
                    int pulled = (int) ((ev.getY() - mDownY) / 2);
                    if (pulled > 0) {
                        boolean wasShown = getVisibility() == VISIBLE;
                        setHeight(Math.min(pulled, mFullHeight * 2));
                        if (mListener != null) {
                            mListener.onPulling();
                        }
                        if (!wasShown) {
                            // the list drops its pending tap and long press once the pull starts
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            return false;
                        }
                        return true;
                    }
                    setHeight(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledEnough = mDownY >= 0 && getLayoutParams().height >= mFullHeight;
                mDownY = -1;
                if (pulledEnough && ev.getAction() == MotionEvent.ACTION_UP) {
                    startRefresh();
                    return true;
                }
                setHeight(0);
                break;
        }
        return false;
    }

    private boolean atTop(AbsListView list) {
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    void startRefresh() {
        mRefreshing = true;
        setHeight(mFullHeight);
        if (mListener != null) {
            mListener.onRefreshing();
            mListener.onRefresh();
        }
    }

    void complete() {
        mRefreshing = false;
        setHeight(0);
    }

    void setBackGroundColor(ChannelListBean.Channel channel) {
        if (channel != null && channel.channelTheme != null
                && !TextUtils.isEmpty(channel.channelTheme.refreshBackColorValue)) {
            try {
                setBackgroundColor(Color.parseColor(channel.channelTheme.refreshBackColorValue));
            } catch (IllegalArgumentException e) {
                // not a colour: the header keeps its background
            }
        }
    }
}
