package com.letv.android.client.commonlib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.letv.core.bean.ChannelListBean;

/**
 * An expandable list that refreshes when pulled down from its top: its first header is the pull header.
 */
public class PullToRefreshExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, Refreshable {

    private final RefreshHeader mHeader;
    private OnScrollListener mOnScrollListener;

    public PullToRefreshExpandableListView(Context context) {
        this(context, null);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeader = new RefreshHeader(context);
        addHeaderView(mHeader, null, false);
        // The list's scrolls go to the listener set on it, which hands them back to onScroll (as the
        // home pages do); without one they come to onScroll straight.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                (mOnScrollListener != null ? mOnScrollListener : PullToRefreshExpandableListView.this).onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                (mOnScrollListener != null ? mOnScrollListener : PullToRefreshExpandableListView.this).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public ExpandableListView getRefreshableView() {
        return this;
    }

    @Override
    public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener listener) {
        mHeader.setOnRefreshListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** The list's own reaction to a scroll (subclasses add theirs). */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader.onTouch(this, ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isHeaderVisible() {
        return mHeader.isShown(this);
    }

    @Override
    public boolean isRefreshing() {
        return mHeader.isRefreshing();
    }

    @Override
    public void setPullToRefreshEnabled(boolean enabled) {
        mHeader.enabled = enabled;
    }

    @Override
    public void setRefreshing() {
        mHeader.startRefresh();
    }

    @Override
    public void onRefreshComplete() {
        mHeader.complete();
    }

    public void refreshComplete() {
        mHeader.complete();
    }

    public void finishRefresh(boolean success) {
        mHeader.complete();
    }

    public void setNeedLoadGif(boolean needLoadGif) {
        mHeader.needLoadGif = needLoadGif;
    }

    public void setLoadGifUrl(String url) {
        mHeader.loadGifUrl = url;
    }

    public void setBackGroundColor(ChannelListBean.Channel channel) {
        mHeader.setBackGroundColor(channel);
    }

    public void destroy() {
        mHeader.setOnRefreshListener(null);
        mOnScrollListener = null;
    }
}
