package k3

import android.app.Activity
import android.view.View
import com.letv.android.client.commonlib.config.DownloadVideoPageActivityConfig
import com.letv.android.client.commonlib.messagemodel.AlbumTask
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.messagebus.message.LeResponseMessage
import com.letv.core.utils.UIsUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The download page of one play page's activity: the page data is what the album page answers to
 * message 197 (its episodes, album and current video); showDownloadPage opens the download picker on
 * them.
 */
class DownloadPageController private constructor(private val activity: Activity) {

    /** The album page's cache of the shown episodes; null while no album page answers. */
    fun getPageData(): AlbumTask.AlbumCacheProtocol? {
        val resp = LeMessageManager.getInstance().dispatchMessage(activity, LeMessage(197))
        return if (LeResponseMessage.checkResponseMessageValidity(resp, AlbumTask.AlbumCacheProtocol::class.java))
            resp.data as AlbumTask.AlbumCacheProtocol else null
    }

    /**
     * Opens the picker on the page's episodes (handed over through BaseApplication's video list); in
     * landscape, the full-screen player's pop-up.
     */
    fun showDownloadPage(view: View?) {
        val data = getPageData() ?: return
        com.letv.core.BaseApplication.getInstance().setmVideoList(data.onePageVideoList)
        val config = DownloadVideoPageActivityConfig(activity)
                .create(activity, data.aid, data.currentPage, data.albumInfo, data.vid, "180001" == data.videoTypeKey, data.episode)
        if (UIsUtils.isLandscape(activity)) {
            // from the full-screen player: the picker opens as its full-screen pop-up
            config.intent.putExtra("from", DownloadVideoPageActivityConfig.CONSTANT_FROM_FULLPLAY)
        }
        LeMessageManager.getInstance().dispatchMessage(LeMessage(1, config))
    }

    object DownloadPageControllerProvider {
        private val controllers = WeakHashMap<Activity, WeakReference<DownloadPageController>>()

        @JvmStatic
        fun forActivity(activity: Activity?): DownloadPageController? {
            activity ?: return null
            return synchronized(controllers) {
                controllers[activity]?.get()
                        ?: DownloadPageController(activity).also { controllers[activity] = WeakReference(it) }
            }
        }
    }
}
