package com.letv.android.client.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView;
import com.letv.android.client.commonlib.view.refresh.Refreshable;

/**
 * A frame around a list that refreshes when pulled down (see view.refresh), which also tells when
 * the list's last item comes into view, for loading more.
 */
public abstract class PullToRefreshBase<T extends AbsListView & Refreshable> extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean mLastItemVisible;
    private boolean mShowUpdateTime;
    private String mTag;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        mRefreshableView.setOnRefreshListener(listener == null ? null : new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        mRefreshableView.setPullToRefreshEnabled(enabled);
    }

    public boolean isRefreshing() {
        return mRefreshableView.isRefreshing();
    }

    public void setRefreshing() {
        mRefreshableView.setRefreshing();
    }

    public void onRefreshComplete() {
        mRefreshableView.onRefreshComplete();
    }

    /**
     * showUpdateTime: whether the page keeps the time of its last refresh, under the page's tag.
     */
    public void setParams(boolean showUpdateTime, String tag) {
        mShowUpdateTime = showUpdateTime;
        mTag = tag;
    }
}
