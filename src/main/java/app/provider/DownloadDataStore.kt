package app.provider

import android.content.ContentValues
import android.content.Context
import com.letv.download.bean.DownloadAlbum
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

    /** Whether a transfer session is running (the transfer's service sets it; nothing reads it yet). */
    var transferring = false
        private set

    fun updateTransferFlag(transferring: Boolean) {
        this.transferring = transferring
    }

    /** The finished row of vid (state 4), or null. */
    fun getFinishedVideo(vid: Long): DownloadVideo? = DownloadManager.getDownloadFinishVideo(vid)

    /** Whether vid has a row: only a finished one when finished is true. */
    fun hasVideo(vid: Long, finished: Boolean): Boolean =
            if (finished) DownloadManager.getDownloadFinishVideo(vid) != null else DownloadManager.getDownloadVideo(vid) != null

    fun deleteVideo(vid: Long, aid: Long) {
        DownloadManager.deleteDownloadVideoed(aid, vid)
    }

    fun getAlbum(aid: Long): DownloadAlbum? =
            appContext.contentResolver.query(DownloadManager.DOWNLOAD_ALBUM_URI, null, "aid = ?", arrayOf(aid.toString()), null)?.use {
                if (it.moveToFirst()) DownloadManager.getDownloadAlbum(it) else null
            }

    /** Writes a received video's row and its album's row; no fetch is started (the transfer fetches it). */
    fun insertVideo(video: DownloadVideo) {
        if (getAlbum(video.aid) == null) {
            val album = video.mDownloadAlbum
            val v = ContentValues()
            v.put("aid", video.aid)
            v.put("pic", album?.picUrl)
            v.put("albumTitle", album?.albumTitle)
            v.put("albumVersion", album?.albumVersion ?: 0)
            v.put("timestamp", System.currentTimeMillis())
            v.put("sourceFrom", video.from)
            appContext.contentResolver.insert(DownloadManager.DOWNLOAD_ALBUM_URI, v)
        }
        DownloadManager.saveVideo(video)
        DownloadManager.updateAlbum(video.aid)
    }

    fun updateVideoFrom(vid: Long, from: Int) {
        val v = ContentValues()
        v.put("sourceFrom", from)
        appContext.contentResolver.update(DownloadManager.DOWNLOAD_VIDEO_URI, v, "vid = ?", arrayOf(vid.toString()))
    }

    fun updateAlbumFrom(aid: Long, from: Int) {
        val v = ContentValues()
        v.put("sourceFrom", from)
        appContext.contentResolver.update(DownloadManager.DOWNLOAD_ALBUM_URI, v, "aid = ?", arrayOf(aid.toString()))
    }

    object StoreInstance {
        @JvmStatic
        fun get(context: Context): DownloadDataStore = getInstance(context)
    }

    companion object {
        @Volatile
        private var instance: DownloadDataStore? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadDataStore =
                instance ?: synchronized(this) { instance ?: DownloadDataStore(context).also { instance = it } }
    }
}
