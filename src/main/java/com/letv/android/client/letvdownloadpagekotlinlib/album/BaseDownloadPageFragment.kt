package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.android.client.letvdownloadpagekotlinlib.views.AlbumDownloadPopWindow
import com.letv.core.bean.VideoBean
import com.letv.core.bean.VideoListBean
import com.letv.download.download.DownloadStreamSupporter
import com.letv.download.manager.AddDownloadHandler
import com.letv.download.manager.DownloadManager
import com.letv.download.manager.StoragePrefs
import downloadpage.IDownloadPage

/**
 * One page of the album download picker: the episodes of one page key, as a list or a grid made
 * by the subclass. A tap on an episode adds its download (AddDownloadHandler checks network,
 * storage and stream first) and then runs the subclass's runnable.
 */
abstract class BaseDownloadPageFragment : Fragment() {
    protected lateinit var mContext: Context
    protected lateinit var mAdapter: DownloadRecyclerAdapter
    private var provider: IDownloadPage? = null
    private var title: String? = null
    private var pageKey: String = "1"
    private var recycler: RecyclerView? = null
    private var emptyView: TextView? = null

    protected abstract fun createAdapter(): DownloadRecyclerAdapter

    protected abstract fun createRecyclerView(): RecyclerView?

    protected abstract fun loadPageData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(mContext)
        mAdapter = createAdapter()
        recycler = createRecyclerView()
        recycler?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.adapter = mAdapter
            root.addView(it, FrameLayout.LayoutParams(-1, -1))
        }
        val empty = TextView(mContext)
        empty.setText(R.string.download_page_empty)
        empty.gravity = Gravity.CENTER
        empty.visibility = View.GONE
        root.addView(empty, FrameLayout.LayoutParams(-1, -1))
        emptyView = empty
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPageData()
    }

    /** The picker's screen when this page is shown in its full-screen pop-up, else null (the half page's picker, a light page). */
    fun getPageActivity(): DownloadVideoPageActivity? = if (parentFragment is AlbumDownloadPopWindow) activity as? DownloadVideoPageActivity else null

    fun getPageController(): IDownloadPage? = provider ?: activity as? IDownloadPage

    fun setProvider(provider: IDownloadPage?) {
        this.provider = provider
    }

    fun getVideoListMap(): Map<String, VideoListBean>? = getPageController()?.getVideoListMap()

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTitle(): String? = title

    fun setPageNumber(key: String) {
        pageKey = key
    }

    fun getPageKey(): String = pageKey

    fun showEmptyView() {
        recycler?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    fun showContentView() {
        emptyView?.visibility = View.GONE
        recycler?.visibility = View.VISIBLE
    }

    /** Scrolls to the episode playing now, if it is on this page. */
    fun scrollToCurrent() {
        val index = mAdapter.getPosition(mAdapter.getCurrentVid())
        if (index >= 0) {
            recycler?.scrollToPosition(index)
        }
    }

    /** Redraws the episodes, after the download records changed. */
    fun refresh() {
        if (this::mAdapter.isInitialized) {
            mAdapter.notifyDataSetChanged()
        }
    }

    /** Marks the picked episode as the one playing. */
    protected fun playVideo(video: VideoBean?, position: Int, fromUser: Boolean) {
        if (video != null) {
            mAdapter.setCurrentVid(video.vid)
        }
    }

    protected fun refreshPlayState() {
        mAdapter.notifyDataSetChanged()
    }

    protected open fun onPlayStarted() {}

    protected open fun onBlankAreaTapped() {}

    /**
     * Adds the episode's download in the saved download stream; when the checks pass, the download
     * is handed to DownloadManager, the page redrawn and the runnable run.
     */
    protected fun handleVideoClick(isBatch: Boolean, context: Context, video: VideoBean?, position: Int,
                                   supporter: DownloadStreamSupporter?, runnable: Runnable) {
        val activity = activity ?: return
        val isMem = StoragePrefs.isMemDownload()
        AddDownloadHandler.startDownload(activity, getPageController()?.getAlbumInfo(), video, !isMem, isMem,
                supporter?.isSupport(video?.brList) ?: false, supporter?.mCurrentStream ?: 0, true, Runnable {
            DownloadManager.addDownload(AddDownloadHandler.getPendingOptions().video)
            mAdapter.notifyDataSetChanged()
            runnable.run()
        }, false)
    }
}
