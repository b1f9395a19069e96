package report

import android.content.Context
import app.http.HttpApiV1
import com.letv.core.bean.TimestampBean
import com.letv.core.bean.VideoFileBean
import com.letv.core.utils.LogInfo
import com.letv.core.utils.PlayUtils
import com.letv.download.bean.DownloadTaskInfo
import com.letv.download.bean.DownloadVideo
import com.letv.download.download.DownloadStreamSupporter

/**
 * A download's address request: the download dispatch (HttpApiV1.getVideoFile, asked with the
 * server's clock) answers the video's files; the one of the download's stream gives the task.
 */
class DownloadAddressRequest(private val vid: String, private val video: DownloadVideo?, private val mmsid: String?, private val stream: Int,
                private val pcode: String?, private val version: String?, private val context: Context) {

    /** The task: name = the file's address, count = its stream; null when the dispatch has no file for the stream. */
    @Throws(Exception::class)
    fun fetchTaskInfo(): DownloadTaskInfo? {
        val api = HttpApiV1.getInstance(context) ?: return null
        val tm = TimestampBean.getTm().getCurServerTime().toString()
        val file = api.getVideoFile(vid, null, "no", tm, "", pcode, version, stream) ?: return null
        val url = address(file)?.getMainUrl()
        if (url.isNullOrEmpty()) return null
        val info = DownloadTaskInfo()
        info.name = url
        info.count = stream
        return info
    }

    /** The file of the stream: its name as DownloadStreamSupporter gives it, at its place in the player's list of streams. */
    private fun address(file: VideoFileBean): VideoFileBean.VideoSchedulingAddress? {
        val name = when (stream) {
            DownloadStreamSupporter.LOW -> DownloadStreamSupporter.BRLIST_180
            DownloadStreamSupporter.STANDARD -> DownloadStreamSupporter.BRLIST_1000
            DownloadStreamSupporter.HIGH -> DownloadStreamSupporter.BRLIST_350
            DownloadStreamSupporter.SUPERHIGH -> DownloadStreamSupporter.BRLIST_1300
            DownloadStreamSupporter.HIGH_720 -> DownloadStreamSupporter.BRLIST_720p
            DownloadStreamSupporter.HIGH_1080 -> "mp4_1080p3m"
            DownloadStreamSupporter.HIGH_2K -> DownloadStreamSupporter.BRLIST_2K
            DownloadStreamSupporter.HIGH_4K -> DownloadStreamSupporter.BRLIST_4K
            else -> return null
        }
        return file.normalAddressArr.getOrNull(PlayUtils.NORMAL_STREAM_NAME.indexOf(name))
    }

    companion object {
        private const val TAG = "DownloadLog"
        private val buffer = StringBuilder()

        /** Keeps a line of the download log; flush() writes the kept lines out. */
        @JvmStatic
        fun writeLog(msg: String?) {
            synchronized(buffer) { buffer.append(msg).append('\n') }
        }

        @JvmStatic
        fun flush() {
            synchronized(buffer) {
                if (buffer.isNotEmpty()) {
                    LogInfo.log(TAG, buffer.toString())
                    buffer.setLength(0)
                }
            }
        }

        /** How far the download is, in percent of its size (0 while the size is unknown). */
        @JvmStatic
        fun calcRate(video: DownloadVideo?): Int {
            val total = video?.totalsize ?: 0L
            return if (total > 0) (video!!.downloaded * 100 / total).toInt() else 0
        }

        /** A speed in bytes per second as the notification shows it, e.g. 2048 gives "2KB/s". */
        @JvmStatic
        fun formatSpeed(bytesPerSecond: Long): String =
                if (bytesPerSecond >= 1024 * 1024) String.format("%.1fMB/s", bytesPerSecond / 1024.0 / 1024.0)
                else (bytesPerSecond / 1024).toString() + "KB/s"
    }
}
