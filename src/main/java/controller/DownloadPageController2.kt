package controller

import android.os.StatFs
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.android.client.letvdownloadpagekotlinlib.album.BaseDownloadPageFragment
import com.letv.android.client.letvdownloadpagekotlinlib.album.DownloadVideoPageActivity
import com.letv.android.client.letvdownloadpagekotlinlib.views.AlbumDownloadPopWindow
import com.letv.core.bean.VideoBean
import com.letv.core.db.PreferencesManager
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.RxBus
import com.letv.download.manager.AddDownloadHandler
import com.letv.download.manager.DownloadManager
import com.letv.download.manager.StoragePrefs
import event.CapacityRefreshEvent

/**
 * The full-screen download pop-up's side of the picker screen: it puts the episode page into the
 * pop-up, shows the free space of the download store, and downloads all episodes not yet
 * downloaded ("download all", after the pop-up's confirm) or changes the download stream.
 */
class DownloadPageController2(private val page: DownloadVideoPageActivity) {
    private var pageFragment: BaseDownloadPageFragment? = null
    private var pending = false

    /** Shows the picker's episode page in the pop-up's list area. */
    fun attach(pop: AlbumDownloadPopWindow, view: View) {
        val fragment = page.createPageFragment()
        pageFragment = fragment
        pop.childFragmentManager.beginTransaction().replace(R.id.download_videos_container, fragment).commit()
    }

    /** The free and total space of the store downloads go to, and how full it is. */
    fun updateCapacity(text: TextView?, progress: ProgressBar?) {
        val path = if (StoragePrefs.isMemDownload()) StoragePrefs.getMemPath() else StoragePrefs.getSdcardPath()
        var total = 0L
        var free = 0L
        if (StoragePrefs.isPathUsable(path)) {
            val stat = StatFs(path)
            total = stat.totalBytes
            free = stat.availableBytes
        }
        text?.text = page.getString(R.string.download_capacity, LetvUtils.getGBNumber(free, 1), LetvUtils.getGBNumber(total, 1))
        progress?.progress = if (total > 0) ((total - free) * 100 / total).toInt() else 0
    }

    /** Brings the episode playing now into view once the pop-up is laid out. */
    fun resetLayout() {
        pageFragment?.scrollToCurrent()
    }

    /** True while "download all" waits for the user's confirm. */
    fun hasPendingSelection(): Boolean = pending

    /** How many episodes "download all" would add; the confirm is pending from now. */
    fun pickCount(): Int {
        pending = true
        return downloadable().size
    }

    fun cancelDownload() {
        pending = false
    }

    /** Adds the download of every episode not yet downloaded, in the saved download stream. */
    fun selectAll() {
        val isMem = StoragePrefs.isMemDownload()
        val supporter = page.getStreamSupporter()
        for (video in downloadable()) {
            AddDownloadHandler.startDownload(page, page.getAlbumInfo(), video, !isMem, isMem, true,
                    supporter?.mCurrentStream ?: 0, true, Runnable {
                DownloadManager.addDownload(AddDownloadHandler.getPendingOptions().video)
            }, false)
        }
        RxBus.getInstance().send(CapacityRefreshEvent())
    }

    fun closeSelection() {
        pending = false
        pageFragment?.refresh()
    }

    /** The stream picked in the pop-up's stream list becomes the download stream. */
    fun onStreamPicked(id: Int) {
        val stream = when (id) {
            R.id.stream_4k -> 7
            R.id.stream_2k -> 6
            R.id.stream_1080p -> 5
            R.id.stream_720p -> 4
            R.id.stream_480p -> 3
            R.id.stream_standard -> 2
            R.id.stream_low -> 0
            else -> 1
        }
        PreferencesManager.getInstance().setCurrentDownloadStream(stream)
        page.changeStream(stream)
        pageFragment?.refresh()
    }

    private fun downloadable(): List<VideoBean> {
        val supporter = page.getStreamSupporter()
        val videos = page.getVideoListMap()?.values?.flatten() ?: emptyList()
        return videos.filter {
            it.canDownload() && supporter?.isSupport(it.brList) == true && !DownloadManager.isHasDownloadInDB(it.vid.toString())
        }
    }
}
