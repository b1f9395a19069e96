/*
 * A ListView with pull-down-to-refresh and pull-up-to-load-more. onTouchEvent turns finger
 * movement, damped by 1.8, into header visible height or footer bottom margin. On release it
 * decides whether to start a refresh or a load. The header or footer then animates back through a
 * Scroller that computeScroll advances each frame, with scrollBackTarget choosing which view
 * receives the offset. The list registers itself as its own scroll listener and forwards events to
 * the user's listener. Callers must call stopRefresh, stopHeaderRefresh or stopLoadMore when their
 * onRefresh or onLoadMore work ends, or the busy flags stay set.
 */
package com.letv.android.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.letv.android.client.pad.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * −1 is a sentinel meaning no touch is in progress; onTouchEvent seeds it from the first event
     * it sees and resets it on release.
     */
    private float lastY = -1; // save event y

    private Scroller scroller; // used for scroll back

    private OnScrollListener scrollListener; // user's scroll listener

    // the interface to trigger refresh and load more.
    private IXListViewListener xListViewListener;

    // -- header view
    private XListViewHeader headerView;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private RelativeLayout headerContent;
    private TextView headerTimeView;
    /**
     * The refresh threshold and refreshing resting height, measured once after the first layout;
     * it is 0 until then.
     */
    private int headerHeight;
    // -- footer view
    private XListViewFooter footerView;
    // footer view content, use it to calculate the Footer's height. And hide it
    // when disable pull load more.
    private RelativeLayout footerContent;

    // total list items, used to detect is at the bottom of listview.
    private int totalItemCount;

    // for scroller, scroll back from header or footer.
    private int scrollBackTarget;

    private boolean pullRefreshEnable = true; // 是否加载刷新

    private boolean pullLoadEnable; // 是否加载更多

    private boolean refreshing = false; // is refreashing.

    private boolean loadingMore; // is loading more

    private boolean enableDragLoadMore = true; // 能否上拉加载

    private boolean footerAdded = false; // 避免footer view重复添加

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers on the superclass directly because setOnScrollListener is overridden to store
        // the user's listener, so this class always sees onScroll and can keep totalItemCount
        // current.
        super.setOnScrollListener(this);
        // init header view
        headerView = new XListViewHeader(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // Passing false makes the header unselectable.
        addHeaderView(headerView, null, false);
        // init footer view
        footerView = new XListViewFooter(context);
        footerContent = (RelativeLayout) footerView.findViewById(R.id.xlistview_footer_content);
        // init header height
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = headerContent.getHeight();
                // Removes itself after the first layout so headerHeight keeps that first
                // measurement.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Only sets the refresh time text here, because refreshing and loadingMore both start
        // false.
        stopRefresh();
    }

    /**
     * 当滑动时不断回调
     */
    private void invokeOnScrolling() {
        // Only listeners that implement OnXScrollListener get the extra callback; plain
        // OnScrollListeners are skipped.
        if (scrollListener instanceof OnXScrollListener) {
            OnXScrollListener listener = (OnXScrollListener) scrollListener;
            listener.onXScrolling(this);
        }
    }

    /**
     * 重置footerView高度
     */
    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollBackTarget = 1; // scroll to bottom
            // Animates the margin from its current value to 0 over 400 ms; for example, a margin
            // of 80 scrolls by −80.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    /**
     * 重置headerView高度
     */
    private void resetHeaderHeight() {
        int visiableHeight = headerView.getVisiableHeight();
        // 无须刷新
        if (refreshing && visiableHeight <= headerHeight) {
            return;
        }
        int target = 0;
        if (refreshing && visiableHeight > headerHeight) {
            // Example: headerHeight 60, visible 100 and refreshing gives startScroll(0, 100, 0,
            // −40), ending at 60; when not refreshing, the target stays 0 and the header
            // collapses.
            target = headerHeight;
        }

        scrollBackTarget = 0; // 重置到上方
        scroller.startScroll(0, visiableHeight, 0, target - visiableHeight, 400);
        invalidate();
    }

    /**
     * 开始加载更多
     */
    private void startLoadMore() {
        // Guards against a second onLoadMore while one is pending; only stopLoadMore or enabling
        // pull-load clears the flag.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        // 直接加载更多
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    /**
     * scroller.computeScrollOffset()会在 computeScroll中被调用从而判断滑动时或松手后
     * getCurrY()的变化，从而使用postInvalidate()进行重绘，postInvalidate()又会去调用 computeScroll。
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollBackTarget == 0) {
                // Each frame copies the scroller's current y into whichever view scrollBackTarget
                // names, then postInvalidate schedules the next frame.
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        stopHeaderRefresh();
        stopLoadMore();

        setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * 停止刷新
     */
    public void stopHeaderRefresh() {
        if (refreshing) {
            refreshing = false;
            // The header collapses only when a refresh was in progress; otherwise it is left where
            // it is.
            resetHeaderHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Saves the count so touch handling can test whether the last item is visible.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 当手指触摸到顶部时，判断headerView高度是否超过临界值，来，刷新或者恢复
     * 当手指触摸到底部时，判断footerView高度是否超过临界值，来，加载更多或者恢复
     * 
     * @see android.widget.ListView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down, which pulls the header; a negative
                // delta pulls the footer.
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();

                // The header branch also runs while the header is still open and the finger moves
                // up, so pushing back shrinks it.
                if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {// 第一个条目可见且headerView绝对高度>0
                    // the first item is showing, header has shown or pull
                    // down.
                    if (pullRefreshEnable) {
                        // Damping: a 90 px finger move grows the header by 50 px.
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                        invokeOnScrolling();
                    }
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    if (pullLoadEnable && enableDragLoadMore) {// 能够满足上拉加载数据要求的地方
                        // The sign flip makes an upward move grow the margin: −90 px gives 50 px.
                        updateFooterHeight(-deltaY / OFFSET_RADIO);
                    }
                }
                break;
            default:
                // Every action other than DOWN and MOVE counts as a release and ends the gesture.
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {// 第一个条目可见
                    // invoke refresh
                    if (pullRefreshEnable && !refreshing && headerView.getVisiableHeight() > headerHeight) {// 能够满足刷新要求的
                        refreshing = true;
                        headerView.setState(XListViewHeader.STATE_REFRESHING);
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {// 最后一个条目可见
                    // invoke load more.
                    if (pullLoadEnable && enableDragLoadMore && footerView.getBottomMargin() > 50) {// 能够满足上拉加载数据要求的地方
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passes the event on, so normal list scrolling still happens during a pull.
        return super.onTouchEvent(ev);
    }

    /**
     * 更新footer布局高度
     */
    private void updateFooterHeight(float delta) {
        int height = footerView.getBottomMargin() + (int) delta;
        // The footer text changes only when no load is pending, so the loading state is not
        // overwritten mid-drag.
        if (pullLoadEnable && !loadingMore) {
            if (height > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
                // more.
                footerView.setState(XListViewFooter.STATE_READY);
            } else {
                footerView.setState(XListViewFooter.STATE_NORMAL);
            }
        }
        // Negative heights are ignored by the footer, so the margin cannot go below 0.
        footerView.setBottomMargin(height);

        // Keeps the last item in view while the footer grows.
        setSelection(totalItemCount - 1); // scroll to bottom
    }

    /**
     * 更新header布局高度
     */
    private void updateHeaderHeight(float delta) {
        // The header clamps negative results to 0, so pushing back never shrinks it below closed.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        // 能够满足刷新要求
        if (pullRefreshEnable && !refreshing) {
            // Compares against the laid-out height, which may not yet reflect the height just set
            // until the next layout.
            if (headerView.getVisiableHeight() > headerHeight) {// headerview高度超过临界值
                headerView.setState(XListViewHeader.STATE_READY);
            } else {
                headerView.setState(XListViewHeader.STATE_NORMAL);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * 让footer或者不让
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footerContent.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        } else {
            // Clears any pending load so a click or pull can start a new one.
            loadingMore = false;
            footerContent.setVisibility(View.VISIBLE);
            footerView.setState(XListViewFooter.STATE_NORMAL);
            // because footer can be hidden, when a footer is shown
            // click to refresh.
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 让header或者不让
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) {
            // INVISIBLE keeps the content's space, so headerHeight can still be measured.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public int getHeaderHeight() {
        // Returns the current visible height, not the refresh threshold held in headerHeight.
        int height = headerView.getVisiableHeight();
        return height;
    }

    public void setEnableDragLoadMore(boolean enableDragLoadMore) {
        this.enableDragLoadMore = enableDragLoadMore;
    }

    /**
     * set last refresh time
     * 
     * @param time
     */
    public void setRefreshTime(String time) {
        headerTimeView.setText(time);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            // The flag keeps later setAdapter calls from adding the footer twice; adding it before
            // super.setAdapter lets the list include it.
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener without registering it, since the list's own onScroll and
        // onScrollStateChanged forward to it.
        scrollListener = l;
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scrolling.
     */
    public interface OnXScrollListener extends OnScrollListener {
        /**
         * Called during header drags and on each scroller frame as the header or footer animates
         * back.
         */
        public void onXScrolling(View view);
    }

    /**
     * implements this interface to get refresh/load more event.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    private static final float OFFSET_RADIO = 1.8f; // damping of the pull distance
    private static final int PULL_LOAD_MORE_DELTA = 50; // when pull up > 50px

    public void setXListViewListener(IXListViewListener l) {
        xListViewListener = l;
    }

}
