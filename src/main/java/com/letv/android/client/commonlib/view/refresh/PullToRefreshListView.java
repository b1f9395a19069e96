package com.letv.android.client.commonlib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.letv.core.bean.ChannelListBean;

/**
 * A list that refreshes when pulled down from its top: its first header is the pull header.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener, Refreshable {

    public interface OnRefreshListener {
        void onRefresh();

        /** While the list is pulled, before it is let go. */
        default void onPulling() {
        }

        /** When the pull is let go and the refresh starts, before onRefresh. */
        default void onRefreshing() {
        }
    }

    private final RefreshHeader mHeader;
    private OnScrollListener mOnScrollListener;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeader = new RefreshHeader(context);
        addHeaderView(mHeader, null, false);
        super.setOnScrollListener(this);
    }

    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mHeader.setOnRefreshListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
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
