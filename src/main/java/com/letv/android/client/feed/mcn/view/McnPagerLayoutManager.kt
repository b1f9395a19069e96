/*
 * Turns a RecyclerView into a one-item-per-page pager by attaching a PagerSnapHelper, and reports
 * page events to a McnLayoutCallback. onAttachedToWindow installs a child-attach listener, this
 * class as touch listener and a scroll listener. When scrolling goes idle, the snapped view is
 * reported as selected. When a child attaches as the only child, init-complete is reported, and
 * when a child detaches, a release is reported whose direction comes from the last scroll offset.
 * Events are only delivered after setCallback has supplied a non-null callback.
 */
package com.letv.android.client.feed.mcn.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pager.McnLayoutCallback
import debug.DebugLog2

class McnPagerLayoutManager(context: Context) : LinearLayoutManager(context), View.OnTouchListener {

    private val logTag = "MCN_LayoutManager"

    /**
     * findSnapView returns the child this helper would settle on, and it is used both when
     * scrolling goes idle and on touch release.
     */
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()

    /**
     * Mirrors the latest state from the scroll listener, which is the only place it is read.
     */
    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    /**
     * Last dy seen by onScrolled, read by onTouch, where a negative value means the last scroll
     * step moved toward the start.
     */
    private var lastScrollDy: Int = 0
    /**
     * Last offset requested by scrollHorizontallyBy or scrollVerticallyBy, and its sign picks the
     * release direction in the detach listener.
     */
    private var lastScrollOffset = 0

    private var callback: McnLayoutCallback? = null

    /**
     * Kept so onDetachedFromWindow can remove the same anonymous listener instance it added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)

        // A RecyclerView holds only one OnFlingListener, and PagerSnapHelper throws
        // IllegalStateException if one is already set, so the helper is only attached when the
        // slot is empty.
        if (recyclerView?.onFlingListener == null) snapHelper.attachToRecyclerView(recyclerView)

        recyclerView?.addOnChildAttachStateChangeListener(childAttachListener)

        // Replaces any touch listener already on the view, but onTouch returns false so normal
        // touch handling continues.
        recyclerView?.setOnTouchListener(this)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                scrollState = newState
                // Example: a fling that settles on position 4 of 5 items gives 4 == itemCount - 1,
                // so isLast is true.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(this@McnPagerLayoutManager)?.apply {
                        val position = getPosition(this)
                        DebugLog2.log(logTag, "call onPageSelected@ OnScrollListener...1 ${this@McnPagerLayoutManager.childCount}")

                        callback?.onPageSelected(position, position == itemCount - 1, this)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastScrollDy = dy
            }
        }.also { scrollListener = it })
    }

    /**
     * Removes the listeners added on attach so a later re-attach does not register them twice.
     * childAttachListener is a val, so the same instance is removed.
     */
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        view?.removeOnChildAttachStateChangeListener(childAttachListener)
        scrollListener?.let { view?.removeOnScrollListener(it) }
        scrollListener = null
    }

    /**
     * An IndexOutOfBoundsException from the base layout is logged and swallowed, so that layout
     * pass ends without crashing and may leave children incomplete.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            DebugLog2.logException(logTag, e)
        }
    }

  private val  childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener{
        override fun onChildViewAttachedToWindow(view: View) {
            // childCount already includes the newly attached view, so this fires whenever it is
            // the only child, such as the first page of a fresh layout.
            if (childCount == 1) {
                DebugLog2.log(logTag, "call onInitComplete@ attached...")
                callback?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // Zero or positive (forward, or no scroll yet) reports true; negative reports false.
            // Example: scrolling with dy = 30 pushes the previous page out and reports
            // onPageRelease(true, ...).
            if (lastScrollOffset >= 0) {
                DebugLog2.log(logTag, "call onPageRelease@ detached...1")
                callback?.onPageRelease(true, getPosition(view), view)
            } else {
                DebugLog2.log(logTag, "call onPageRelease@ detached...2")
                callback?.onPageRelease(false, getPosition(view), view)
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                snapHelper.findSnapView(this)?.apply {
                    val position = getPosition(this)

                    // Covers releasing a drag on the first page toward the start with a single
                    // child laid out, and reports position 0 as selected with isLast false.
                    if (position == 0 && (lastScrollDy < 0) && childCount == 1) {
                        callback?.onPageSelected(position, false, this)
                    }
                }
            }
        }
        // False leaves the event to RecyclerView's own scrolling.
        return false
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Stores the requested offset, not the amount actually consumed, before delegating.
        lastScrollOffset = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        lastScrollOffset = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    fun setCallback(callback: McnLayoutCallback?) {
        this.callback = callback
    }

    fun isCallbackNull() = callback == null


}
