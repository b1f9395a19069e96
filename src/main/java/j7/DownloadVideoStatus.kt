package j7

import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager

/**
 * The stored download state of a video.
 */
class DownloadVideoStatus {
    object Updater {
        /** Sets the video's state and saves it in the download table. */
        @JvmStatic
        fun update(video: DownloadVideo?, state: Int) {
            video ?: return
            video.state = state
            DownloadManager.saveVideo(video)
        }
    }
}
