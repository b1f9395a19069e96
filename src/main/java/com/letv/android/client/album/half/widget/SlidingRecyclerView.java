/*
 * Adds BorderListener callbacks to a RecyclerView. Touch release comes from onTouchEvent, while
 * edge pulls come from the two nested layout managers, which compare the scroll that was asked for
 * with the scroll that was done. In landscape, a tap that stays within the touch slop also becomes
 * a performClick. Edge reports need both this view and one of the nested managers, because each
 * manager reads the listener field of the SlidingRecyclerView it is attached to.
 */
package com.letv.android.client.album.half.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.core.utils.UIsUtils;

/**
 * 支持上下滑动事件回调的RecyclerView
 *
 */
public class SlidingRecyclerView extends RecyclerView implements BorderListenerHolder {

    public SlidingRecyclerView(Context context) {
        super(context);
        // The system touch slop is the tap tolerance checked on ACTION_UP, and each constructor
        // reads it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SlidingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public SlidingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private BorderListener borderListener;
    private int touchSlop;
    /**
     * Touch-down point, reset to 0 after each ACTION_UP.
     */
    private float downX = 0;
    private float downY = 0;

    @Override
    public void setOnBorderListener(BorderListener borderListener) {
        this.borderListener = borderListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (borderListener != null) {
                    // The release is reported before the tap check, so a tap first notifies the
                    // listener and then clicks.
                    borderListener.onTouchRelease();
                }
                float upX = e.getX();
                float upY = e.getY();
                // Example: with a slop of 8, moving 3 across and 5 down counts as a tap, while 8
                // or more on either axis does not. Even a tap clicks only in landscape.
                if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop && UIsUtils.isLandscape()) {
                    performClick();
                }
                downX = 0;
                downY = 0;
                break;
        }
        // The event still goes to RecyclerView, so scrolling and item touches work as usual.
        return super.onTouchEvent(e);
    }

    public static class SlidingLinearLayoutManger extends LinearLayoutManager {

        private RecyclerView recyclerView;

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            // Keeps the host so scrollVerticallyBy can find its listener. Until the manager is
            // attached, the field is null and nothing is reported.
            recyclerView = view;
            super.onAttachedToWindow(view);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int result = super.scrollVerticallyBy(dy, recycler, state);
                if (recyclerView instanceof SlidingRecyclerView) {
                    BorderListener borderListener = ((SlidingRecyclerView) recyclerView).borderListener;
                    if (borderListener != null) {
                        // The part of dy that the layout could not scroll shows a pull past an
                        // edge. Asking for -30 with -10 scrolled leaves -20, which is reported as
                        // top; asking for 30 with 30 scrolled leaves 0, and nothing is reported.
                        // Any scroll that hits an edge is reported, touch-driven or not.
                        final int unconsumed = dy - result;
                        if (unconsumed < 0) {
                            borderListener.onOverScrollTop();
                        } else if (unconsumed > 0) {
                            borderListener.onOverScrollBottom();
                        }
                    }
                }
            return result;
        }

        public SlidingLinearLayoutManger(Context context) {
            super(context);
        }
    }

    public static class SlidingGridLayoutManger extends GridLayoutManager {

        private RecyclerView recyclerView;

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            recyclerView = view;
            super.onAttachedToWindow(view);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int result = super.scrollVerticallyBy(dy, recycler, state);
                // Same edge check as in SlidingLinearLayoutManger, applied to a grid with
                // spanCount columns.
                if (recyclerView instanceof SlidingRecyclerView) {
                    BorderListener borderListener = ((SlidingRecyclerView) recyclerView).borderListener;
                    if (borderListener != null) {
                        final int unconsumed = dy - result;
                        if (unconsumed < 0) {
                            borderListener.onOverScrollTop();
                        } else if (unconsumed > 0) {
                            borderListener.onOverScrollBottom();
                        }
                    }
                }
            return result;
        }

        public SlidingGridLayoutManger(Context context, int spanCount) {
            super(context, spanCount);
        }

    }

}
