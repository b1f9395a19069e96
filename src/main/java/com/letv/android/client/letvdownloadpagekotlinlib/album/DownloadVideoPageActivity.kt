package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.letv.android.client.commonlib.activity.LetvBaseActivity
import com.letv.android.client.commonlib.config.DownloadVideoPageActivityConfig
import com.letv.android.client.letvdownloadpagekotlinlib.views.AlbumDownloadPopWindow
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.BaseApplication
import com.letv.core.api.LetvRequest
import com.letv.core.api.MediaAssetApi
import com.letv.core.bean.AlbumInfo
import com.letv.core.bean.DataHull
import com.letv.core.bean.DownloadPageConfig
import com.letv.core.bean.VideoListBean
import com.letv.core.db.PreferencesManager
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.toolbox.SimpleResponse
import com.letv.core.parser.VideoListParser
import com.letv.download.download.DownloadStreamSupporter
import controller.DownloadPageController2
import downloadpage.IDownloadPage

/**
 * The album download picker (DownloadVideoPageActivityConfig): the episodes of the page the play
 * page handed over (BaseApplication's video list), as a grid (style 1) or a list, in the saved
 * download stream; a tap on an episode adds its download. Opened from the full-screen player
 * (from 3) it shows them in the full-screen pop-up, AlbumDownloadPopWindow.
 */
class DownloadVideoPageActivity : LetvBaseActivity(), IDownloadPage {
    private var albumInfo: AlbumInfo? = null
    private var currentVid: Long = 0
    private var page = 1
    private var videoListMap: Map<String, VideoListBean>? = null
    private var streamSupporter: DownloadStreamSupporter? = null
    private var titleView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_video_page)
        albumInfo = intent.getSerializableExtra("albumInfo") as? AlbumInfo
        currentVid = intent.getLongExtra("vid", 0)
        page = intent.getIntExtra("page", 1)
        titleView = findViewById(R.id.common_nav_title)
        titleView?.text = albumInfo?.nameCn
        findViewById<View>(R.id.common_nav_left)?.setOnClickListener { finish() }
        streamSupporter = DownloadStreamSupporter(PreferencesManager.getInstance().getCurrentDownloadStream(), true)
        val videos = BaseApplication.getInstance().getmVideoList() as? VideoListBean
        videoListMap = if (videos != null) mapOf(page.toString() to videos) else emptyMap()
        downloadController = DownloadPageController2(this)
        // from the full-screen player the pop-up is the whole picker: closing it (back, a tap beside it) goes back to the player
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is AlbumDownloadPopWindow && !isChangingConfigurations) finish()
            }
        }, false)
        if (savedInstanceState == null) {
            if (videos != null) showPage() else requestEpisodes(intent.getLongExtra("aid", 0))
        }
    }

    private fun showPage() {
        if (intent.getIntExtra("from", 0) == DownloadVideoPageActivityConfig.CONSTANT_FROM_FULLPLAY) {
            AlbumDownloadPopWindow().show(supportFragmentManager, POP_TAG)
        } else {
            supportFragmentManager.beginTransaction().add(R.id.download_page_container, createPageFragment()).commit()
        }
    }

    /**
     * No episodes handed over (an album's play page hands none, nor does the config that names only
     * the album and page): the album's page of episodes, 50 a page as the half page asks them.
     */
    private fun requestEpisodes(aid: Long) {
        LetvRequest<VideoListBean>(VideoListBean::class.java)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setUrl(MediaAssetApi.getInstance().getEpisodeVListUrl(aid.toString(), Math.max(page, 1).toString(), "50"))
                .setParser(VideoListParser())
                .setCallback(object : SimpleResponse<VideoListBean>() {
                    override fun onNetworkResponse(request: VolleyRequest<VideoListBean>?, result: VideoListBean?, hull: DataHull?,
                                                   state: VolleyResponse.NetworkResponseState?) {
                        if (isFinishing) return
                        videoListMap = mapOf(page.toString() to (if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) result else VideoListBean()))
                        showPage()
                    }
                }).add()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadController = null
    }

    /** The episode page: a grid for style 1, else a list. */
    fun createPageFragment(): BaseDownloadPageFragment {
        val fragment = if (DownloadPageConfig.sConfig.mCurrentStyple == 1) DownloadVideoGridFragment() else DownloadVideoListFragment()
        fragment.setPageNumber(page.toString())
        fragment.setProvider(this)
        return fragment
    }

    /** The episodes are shown again as downloadable or not in this stream. */
    fun changeStream(stream: Int) {
        streamSupporter = DownloadStreamSupporter(stream, true)
    }

    override fun getPageConfig(): DownloadPageConfig? = DownloadPageConfig.sConfig

    override fun getVideoListMap(): Map<String, VideoListBean>? = videoListMap

    override fun getCurrentPosition(): Int = page

    override fun getStreamSupporter(): DownloadStreamSupporter? = streamSupporter

    override fun getTitleView(): TextView? = titleView

    override fun getCurrentVid(): Long = currentVid

    override fun getAlbumInfo(): AlbumInfo? = albumInfo

    override fun getActivity(): Activity = this

    override fun getActivityName(): String = javaClass.simpleName

    override fun getAllFragmentTags(): Array<String>? = null

    companion object {
        private const val POP_TAG = "download_pop"
        private var downloadController: DownloadPageController2? = null

        /** The controller of the picker screen open now, which its full-screen pop-up works with. */
        @JvmStatic
        fun getDownloadController(): DownloadPageController2? = downloadController
    }
}
