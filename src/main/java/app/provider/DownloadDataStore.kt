package app.provider

import android.content.Context
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager

/**
 * The downloaded videos' store: one for the process (getInstance), reading and writing the rows of
 * the download tables through DownloadManager.
 */
class DownloadDataStore private constructor(context: Context) {

    private val appContext: Context = context.applicationContext

    fun getVideo(vid: Long): DownloadVideo? = DownloadManager.getDownloadVideo(vid)

    fun getAllVideos(): ArrayList<DownloadVideo> = DownloadManager.getAllDownloadVideo()

    /** Writes the video's row: its state, sizes and paths as they stand now. */
    fun updateVideo(video: DownloadVideo?) {
        DownloadManager.saveVideo(video)
    }

    companion object {
        @Volatile
        private var instance: DownloadDataStore? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadDataStore =
                instance ?: synchronized(this) { instance ?: DownloadDataStore(context).also { instance = it } }
    }
}
