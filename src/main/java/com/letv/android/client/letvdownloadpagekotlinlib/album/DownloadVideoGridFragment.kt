/*
 * Shows one page of downloadable episodes as a five-column grid and starts playback when a cell is
 * tapped. createAdapter picks a pop-up style adapter when getPageActivity() is non-null and a
 * plain one otherwise. It sends item clicks through handleVideoClick together with a runnable that
 * later plays the video via the shared handler. createRecyclerView builds the grid and, in the
 * pop-up case only, adds a gesture detector that reports taps on empty space. loadPageData fills
 * the adapter from the controller's video map for this page's key, onDestroy clears any pending
 * delayed play, and GridDevider offsets and paints dividers below and to the right of each cell.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.letv.android.client.commonlib.adapter.EpisodeRecyclerAdapter
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.VideoBean
import com.letv.core.utils.LogInfo

/**
 * 下载界面的列表
 */
class DownloadVideoGridFragment : BaseDownloadPageFragment() {
    private lateinit var rootView: View
    private var recyclerView: RecyclerView? = null

    /**
     * Set only in the pop-up branch of createRecyclerView; the touch listener reads it through a
     * safe call, so a null detector simply ignores events.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; it holds the delayed play
     * runnables so onDestroy can drop them all at once.
     */
    private val handler = Handler()


    override fun createAdapter(): DownloadRecyclerAdapter {
        val adapter = if (getPageActivity() != null) {
            LogInfo.log("Le_Download", "DownloadVideosPopGridAdapter...")
            DownloadVideosPopGridAdapter(mContext, getPageController()?.getStreamSupporter())
        } else {
            LogInfo.log("Le_Download", "DownloadVideosGridAdapter...")
            DownloadVideosGridAdapter(mContext, getPageController()?.getStreamSupporter())
        }
        // The click does not play directly: handleVideoClick is handed the runnable from
        // buildClickRunnable, whose play step is deferred by 100 ms.
        adapter.setOnItemClickListener(object : EpisodeRecyclerAdapter.OnItemClickListener2<VideoBean> {
            override fun onItemClick(t: VideoBean, pos: Int) {
                handleVideoClick(false, mContext, t, pos, getPageController()?.getStreamSupporter(), buildClickRunnable(pos, t))
            }
        })
        return adapter
    }

    /**
     * Captures the clicked item and its position now, so the deferred play uses exactly these
     * values.
     */
    private fun buildClickRunnable(pos: Int, t: VideoBean): Runnable {
        return Runnable { postDelayedPlay(t, pos) }
    }

    override fun createRecyclerView(): RecyclerView? {
        // Inflated without a parent; only the RecyclerView found inside is kept and returned.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.download_grid_layout, null)
        getPageActivity()
        recyclerView = rootView.findViewById<View>(R.id.detailplay_half_video_anthology_gridview) as RecyclerView
        // Fixed at five columns; GridDevider reads this span count back through getSpanCount2.
        val manager = GridLayoutManager(context, 5)
        manager.isAutoMeasureEnabled = true
        recyclerView?.setLayoutManager(manager)
        if (getPageActivity() != null) {
            recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Feeds the detector but always returns false, so the RecyclerView never takes the
                // gesture away from the item views and cell clicks still reach the adapter.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    gestureDetector?.onTouchEvent(e)
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    gestureDetector?.onTouchEvent(e)
                }

            })
            gestureDetector = GestureDetectorCompat(recyclerView!!.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 单击事件，单击空白区域
                    val v = recyclerView?.findChildViewUnder(e.x, e.y)
                    if (v == null) {
                        onBlankAreaTapped()
                        return true
                    }
                    // Taps on a cell fall through to the default, which returns false and leaves
                    // them to the item views.
                    return super.onSingleTapUp(e)
                }
            })
        }
        return recyclerView
    }

    override fun loadPageData() {
        val videoList = getPageController()?.getVideoListMap()?.get(getPageKey())
        LogInfo.log(TAG, "loadPageData videoList $videoList")
        // A null list and an empty list both end in the empty view.
        if (videoList != null && videoList.size > 0) {
            // Items are set first, then the current vid (0 when the controller gives none) is
            // marked, then the full refresh runs, and only after that does scrollToCurrent run
            // over the loaded data.
            mAdapter.setItems(videoList)
            (mAdapter as DownloadVideosGridAdapter).setCurrentVid(getPageController()?.getCurrentVid() ?: 0L)
            mAdapter.notifyDataSetChanged()
            showContentView()
            scrollToCurrent()
        } else {
            showEmptyView()
        }
    }


    /**
     * Runs 100 ms later on the handler: plays the item, then refreshes the play state, then calls
     * onPlayStarted, in that order.
     */
    private fun postDelayedPlay(t: VideoBean, pos: Int) {
        // 稍微延迟再播放
        handler.postDelayed({
            playVideo(t, pos, true)
            refreshPlayState()
            onPlayStarted()
        }, 100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so a play posted just before
        // destroy never runs afterwards.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Item decoration that reserves and paints a dividerWidth gap between columns and a
     * dividerHeight gap below rows, leaving no bottom gap on the last row; both sizes start at 0.
     */
    inner class GridDevider : RecyclerView.ItemDecoration() {
        private var dividerWidth: Int = 0
        private var dividerHeight: Int = 0
        private var paint: Paint? = null

        // 画每个子项下边和右边的分割线
        private fun drawDividers(c: Canvas, parent: RecyclerView) {
            // Walks only the attached children and uses each child's layout position against the
            // adapter's item count to decide whether it sits in the last row.
            val count = parent.childCount
            for (i in 0 until count) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val isLastRowOrColumn = isLastRowOrColumn(parent, params.viewLayoutPosition, getSpanCount2(parent), parent.adapter?.itemCount ?: 0)
                // 下边分割线
                var left = child.left
                var right = child.right
                var top = child.bottom + params.bottomMargin
                var bottom = top + dividerHeight
                // In the last row the bottom strip collapses to zero height.
                if (isLastRowOrColumn) {
                    bottom = top
                }
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint!!)
                // 右边分割线
                top = child.top
                // The right strip runs dividerHeight past the cell bottom so it meets the bottom
                // strip at the corner; in the last row it stops at the cell bottom.
                bottom = child.bottom + dividerHeight
                left = child.right + params.rightMargin
                right = left + dividerWidth
                if (isLastRowOrColumn) {
                    bottom = child.bottom
                }
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint!!)
            }
        }

        private fun getSpanCount2(parent: RecyclerView): Int {
            // 列数
            var spanCount = -1
            val layoutManager = parent.layoutManager

            if (layoutManager is GridLayoutManager) {

                spanCount = layoutManager.spanCount
            } else if (layoutManager is StaggeredGridLayoutManager) {
                spanCount = layoutManager.spanCount
            }
            return spanCount
        }

        private fun isLastRowOrColumn(parent: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                // cc is the row count, itemCount divided by spanCount and rounded up; e.g. 12
                // items in 5 columns give 3 rows, so positions 10 and 11 are last-row (10/5+1 = 3)
                // while 9 is not (9/5+1 = 2).
                val cc = childCount / spanCount + if (childCount % spanCount == 0) 0 else 1
                return cc == pos / spanCount + 1
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val orientation = layoutManager.getOrientation()

                // For a vertical staggered grid, positions from itemCount rounded down to a
                // multiple of spanCount onward count as last; for a horizontal one, every
                // spanCount-th position does.
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    val cc = childCount - childCount % spanCount
                    if (pos >= cc) return true
                } else
                    return (pos + 1) % spanCount == 0
            }
            return false
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val pos = params.viewLayoutPosition
            val spanCount = getSpanCount2(parent)
            val isLastRowOrColumn = isLastRowOrColumn(parent, pos, spanCount, parent.adapter?.itemCount ?: 0)
            // 需要有横纵两个方向上的分割线
            val eachWidth = (spanCount - 1) * dividerWidth / spanCount
            val left = pos % spanCount * (dividerWidth - eachWidth)
            val right = eachWidth - left

            val top = 0
            var bottom = dividerHeight
            // The last row gets no bottom offset, matching the collapsed strip in drawDividers.
            if (isLastRowOrColumn) bottom = 0
            LogInfo.log("Le_Download", "recycler item divider," +
                    "pos:$pos,spancount:$spanCount,eachWidth:$eachWidth,mDividerWidth:$dividerWidth,top:$top,bottom:$bottom,left:$left,right:$right")
            outRect.set(left, top, right, bottom)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Painted in onDraw, so the dividers sit beneath the item views.
            drawDividers(c, parent)
        }
    }

    companion object {
        private val TAG = "Le_DownloadVideoGridFragment"
    }
}
