package logging

import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadAlbum
import com.letv.download.manager.DownloadManager

/** Debug log of the download and short-video screens, and the download album's picture mend. */
object DebugLog2 {
    private const val TAG = "DebugLog2"

    @JvmStatic
    fun log(tag: String, msg: String?) {
        LogInfo.log(tag, msg.toString())
    }

    @JvmStatic
    fun v(msg: String?) {
        LogInfo.log(TAG, msg.toString())
    }

    fun verbose(msg: String?) {
        v(msg)
    }

    /** An album saved without a picture takes the picture of one of its finished videos. */
    fun fixAlbumPicUrl(album: DownloadAlbum) {
        if (!album.picUrl.isNullOrEmpty()) return
        val video = DownloadManager.getDownloadVideoFinishByAid(album.aid).firstOrNull { !it.picUrl.isNullOrEmpty() }
        if (video != null) {
            album.picUrl = video.picUrl
        }
    }
}
