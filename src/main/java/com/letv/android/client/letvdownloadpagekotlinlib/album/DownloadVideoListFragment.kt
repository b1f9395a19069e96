/*
 * Shows one page of downloadable episodes as a vertical list and starts playback on a tapped row.
 * The adapter is a pop-up variant when getPageActivity() is non-null, and item clicks go through
 * handleVideoClick with a runnable built here. The pop-up case also gets a gesture detector that
 * reports taps on empty space. loadPageData reads this page's list from getVideoListMap() and
 * keeps it in videoListBean, which the click handler logs. Pending delayed plays live on the
 * handler and are cleared in onDestroy.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.letv.android.client.commonlib.adapter.EpisodeRecyclerAdapter
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.VideoBean
import com.letv.core.bean.VideoListBean
import com.letv.core.utils.LogInfo

/**
 * 下载页面-video list
 */
class DownloadVideoListFragment : BaseDownloadPageFragment() {
    private var recyclerView: RecyclerView? = null

    private var gestureDetector: GestureDetectorCompat? = null
    private val handler = Handler()

    /**
     * Replaced on every loadPageData, possibly with null; here it is read only to log its size on
     * click.
     */
    private var videoListBean: VideoListBean? = VideoListBean()

    override fun createAdapter(): DownloadRecyclerAdapter {
        val adapter = if (getPageActivity() != null) {
            DownloadVideosPopListAdapter(mContext, getPageController()?.getStreamSupporter())
        } else {
            DownloadVideosListAdapter(mContext, getPageController()?.getStreamSupporter())
        }
        adapter.setOnItemClickListener(EpisodeRecyclerAdapter.OnItemClickListener2<VideoBean?> { `object`, pos ->
            LogInfo.log(TAG, "onItemClick position: " + pos + " mVideoListBean.size(): " + videoListBean?.size)
            handleVideoClick(false, mContext, `object`, pos, getPageController()?.getStreamSupporter(), buildPlayRunnable(pos, `object`))
        })
        return adapter
    }

    private val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> }

    /**
     * When the runnable runs outside the pop-up case, the controller's title view shows the
     * clicked video's name at once; the play is posted 100 ms later and is then followed by
     * refreshPlayState and onPlayStarted.
     */
    private fun buildPlayRunnable(position: Int, obj: VideoBean?): Runnable {
        return Runnable {
            if (getPageActivity() == null) {
                getPageController()?.getTitleView()?.text = obj?.nameCn
            }
            // 停留一定时间再开播
            handler.postDelayed(Runnable {
                playVideo(obj, position, true)
                refreshPlayState()
                onPlayStarted()
            }, 100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback, so a posted play cannot run after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun createRecyclerView(): RecyclerView? {
        recyclerView = LayoutInflater.from(activity).inflate(R.layout.download_video_list_layout, null).findViewById<View>(R.id
                .detailplay_half_video_anthology_listview) as RecyclerView
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = manager
        if (getPageActivity() != null) {
            recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Returns the detector's result, so a gesture it reports as handled, such as a
                    // tap on blank space, is intercepted by the RecyclerView; while the detector
                    // is null nothing is intercepted.
                    return gestureDetector?.onTouchEvent(e) ?: false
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
                    // A null child means the tap fell between rows or below the last one.
                    if (v == null) {
                        onBlankAreaTapped()
                        return true
                    }
                    return super.onSingleTapUp(e)
                }
            })
        }

        return recyclerView
    }

    override fun loadPageData() {
        videoListBean = getVideoListMap()?.get(getPageKey())
        // A missing list returns early and leaves the current view unchanged, while an empty list
        // shows the empty view.
        if (videoListBean == null) {
            return
        }

        videoListBean?.let {
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                // The current vid falls back to 0 when the controller has none, and
                // scrollToCurrent runs only after the refresh.
                mAdapter.setItems(it)
                (mAdapter as DownloadVideosListAdapter).setCurrentVid(getPageController()?.getCurrentVid() ?: 0L)
                mAdapter.notifyDataSetChanged()
                showContentView()
                scrollToCurrent()
            }
        }

    }

    companion object {
        private val TAG = "Le_DownloadVideoListFragment"
    }
}
