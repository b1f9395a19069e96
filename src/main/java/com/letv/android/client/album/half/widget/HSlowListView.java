/*
 * Drives a half-screen panel by animating a RelativeLayout top margin, either this list's own or
 * that of a view given through setRespondAnimView. Touch handling starts the slides: an upward
 * drag of more than 60 pixels calls startUp, and pulling down past the list's top calls startDown
 * through overScrollBy. Both slides go through one AnimWrapper, whose setTop writes the margin and
 * requests a layout. A slide is skipped while another one runs or while the StateListener reports
 * busy. The listener hears the start and end of each slide, and gestures act only after
 * setEnableAnim(true).
 */
package com.letv.android.client.album.half.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.letv.core.utils.LogInfo;

/**
 * 半屏列表，上滑展开、下拉收起
 */
public class HSlowListView extends ListView {

    public HSlowListView(Context context) {
        this(context, null);
    }

    public HSlowListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch-down point, recorded in onInterceptTouchEvent and read by both touch handlers to
     * measure the drag.
     */
    private float downX;
    private float downY;
    private ObjectAnimator expandAnimator;
    private ObjectAnimator closeAnimator;
    private AnimWrapper animWrapper = new AnimWrapper(this);
    /**
     * Set by startDown and cleared on each ACTION_DOWN, so a gesture that has collapsed the panel
     * cannot also expand it.
     */
    private boolean slidingDown;
    /**
     * Top margins, in pixels, that startUp and startDown animate to; they can be changed through
     * setExpandTop and setCloseTop.
     */
    private int expandTop = 600;
    private int closeTop = 40;
    private boolean enableAnim;
    /**
     * Set as soon as a slide is requested, before its animation runs, and even when the margin
     * already equals the target.
     */
    private boolean expanded;
    private StateListener stateListener;
    private View respondAnimView;

    /**
     * True while either animator is started or the listener reports busy. startUp and startDown
     * return early in that case, so a second request is dropped, not queued.
     */
    private boolean isAnimating() {
        boolean is = closeAnimator != null && closeAnimator.isStarted() ||
                expandAnimator != null && expandAnimator.isStarted() ||
                stateListener != null && stateListener.isBusy();
        return is;
    }

    /**
     * 获取动作作用视图topMargin
     */
    private int getAnimViewTop() {
        // Falls back to 0 when no RelativeLayout margin can be read. When respondAnimView is set
        // but has another params type, the list's own margin is not read.
        int top = 0;
        LogInfo.log("112233", "getAnimViewTop mRespondAnimView : " + respondAnimView);
        if (respondAnimView != null && respondAnimView.getLayoutParams() != null) {
            if (respondAnimView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                LogInfo.log("112233", "getAnimViewTop mRespondAnimView : " + "111111111");
                RelativeLayout.LayoutParams prams = (RelativeLayout.LayoutParams) respondAnimView.getLayoutParams();
                top = prams.topMargin;
            }
        } else if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            LogInfo.log("112233", "getAnimViewTop mRespondAnimView : " + "22222");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            top = params.topMargin;
        }
        return top;
    }


    /**
     * 下拉收起
     */
    public void startDown() {
        if (isAnimating()) return;
        // Marks the current gesture as collapsing, which makes onTouchEvent consume further moves
        // until the next ACTION_DOWN.
        slidingDown = true;
        expanded = false;
        int top = getAnimViewTop();
        int start = top;
        int end = closeTop;
        LogInfo.log("112233", "startDown top : " + top + ", mCloseTop : " + closeTop);
        // Example: a top of 600 with closeTop 40 animates the margin from 600 down to 40. If top
        // already equals closeTop, no animation starts and no listener callback fires.
        if (start != end) {
            // The animator is built once and reused; its target and values are refreshed from the
            // current top and closeTop before each start.
            if (closeAnimator == null) {
                closeAnimator = ObjectAnimator.ofInt(animWrapper, "top", start, end);
                closeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (stateListener != null) {
                            stateListener.onClose();
                        }
                        // The list ignores touches while it collapses and is enabled again in
                        // onAnimationEnd.
                        setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (stateListener != null) {
                            stateListener.onClosed();
                        }
                        setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
            closeAnimator.setTarget(animWrapper);
            closeAnimator.setIntValues(start, end);
            LogInfo.log("112233", "startDown 执行动画");
            closeAnimator.start();
            Log.i("HSlowListView", "半屏向下 +++++++++");
        }
    }

    /**
     * 上滑展开
     */
    public void startUp() {
        if (isAnimating()) return;
        expanded = true;
        int top = getAnimViewTop();
        int start = top;
        int end = expandTop;
        LogInfo.log("112233", "startUp top : " + top + ", mIsExpand : " + expanded);
        // Expanding leaves the list enabled, unlike collapsing, and only reports onExpandStart and
        // onExpanded.
        if (start != end) {
            // Like closeAnimator, this is built once and its target and values are refreshed
            // before each start.
            if (expandAnimator == null) {
                expandAnimator = ObjectAnimator.ofInt(animWrapper, "top", start, end);
                expandAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (stateListener != null) {
                            stateListener.onExpandStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (stateListener != null) {
                            stateListener.onExpanded();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
            expandAnimator.setTarget(animWrapper);
            expandAnimator.setIntValues(start, end);
            LogInfo.log("112233", "startUp 执行动画");
            expandAnimator.start();
            Log.i("HSlowListView", "------ 半屏向上");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                slidingDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Lets horizontal swipes reach the children. With dx 50 and dy 20, 50 exceeds 2 ×
                // 20, so the list does not intercept. With dx 30 and dy 20, the default ListView
                // logic decides.
                if (Math.abs(moveX - downX) > 2 * Math.abs(moveY - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for a move after the collapse has started consumes it, so the ListView
        // does not scroll.
        if (enableAnim && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (slidingDown) {  // 本次手势已触发下拉收起，不再触发上滑展开
                return true;
            }
            float moveY = event.getY();
            // downY comes from the intercept pass. A finger that moves from y 500 to y 430 (70 up)
            // calls startUp, and later moves are ignored by startUp's busy check while the slide
            // runs.
            if (downY - moveY > 60) {
                startUp();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A negative deltaY at scrollY 0 is a pull down past the top of the content, and it
        // collapses the panel; the ListView still handles the overscroll afterwards.
        if (enableAnim && deltaY < 0 && scrollY == 0) {
            startDown();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
        // Turning gestures off also collapses the panel, subject to the same busy check as any
        // other startDown call.
        if (!enableAnim) {
            startDown();
        }
    }

    public boolean isEnableAnim() {
        return enableAnim;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The list slides its panel with the gesture (expand up, collapse down).
     */
    public boolean canScroll() {
        return enableAnim;
    }

    /**
     * No slide of the panel is running.
     */
    public boolean isScrollFinished() {
        return !isAnimating();
    }

    /**
     * Slides the list up over the header.
     */
    public void collapseHeader() {
        startUp();
    }


    // 封装topMargin，供属性动画使用
    public static class AnimWrapper {

        private View view;

        public AnimWrapper(@NonNull View view) {
            this.view = view;
        }

        /**
         * ObjectAnimator looks up setTop and getTop by the property name "top". The margin changes
         * only for RelativeLayout params, but a layout pass is requested every time.
         */
        void setTop(int top) {
            if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.topMargin = top;
            }
            view.requestLayout();
        }

        int getTop() {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            return params.topMargin;
        }

    }

    public void setRespondAnimView(View respondAnimView) {
        this.respondAnimView = respondAnimView;
        // Passing null keeps the previous wrapper. The animators already built take the current
        // wrapper on their next start.
        if (respondAnimView != null) {
            animWrapper = new AnimWrapper(respondAnimView);
        }
    }

    public void setCloseTop(int closeTop) {
        this.closeTop = closeTop;
    }

    public void setExpandTop(int expandTop) {
        this.expandTop = expandTop;
    }


    /**
     * isBusy is polled by isAnimating, so returning true blocks every startUp and startDown,
     * including the one made by setEnableAnim(false).
     */
    public interface StateListener {

        void onExpanded();

        void onClosed();

        boolean isBusy();

        /**
         * onExpandStart and onClose fire when the expand and collapse animations start; onExpanded
         * and onClosed fire when they end.
         */
        void onExpandStart();

        void onClose();

    }

    public void setOnStateListener(StateListener listener) {
        this.stateListener = listener;
    }
}
