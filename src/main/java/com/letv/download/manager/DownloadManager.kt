package com.letv.download.manager

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.letv.core.BaseApplication
import com.letv.core.db.PreferencesManager
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadAlbum
import com.letv.download.bean.DownloadVideo
import com.letv.download.db.DownloadProvider
import com.letv.download.service.DownloadService
import java.io.File

/**
 * The download list: its rows in the download tables (DownloadProvider), and the commands that
 * DownloadService carries out on them (fetch, pause, resume, delete with the file).
 */
object DownloadManager {
    private const val TAG = "DownloadManager"

    val DOWNLOAD_ALBUM_URI: Uri = Uri.parse("content://" + DownloadProvider.AUTHORITY + "/" + DownloadProvider.TABLE_ALBUM)
    val DOWNLOAD_VIDEO_URI: Uri = Uri.parse("content://" + DownloadProvider.AUTHORITY + "/" + DownloadProvider.TABLE_VIDEO)
    val COLUMN_AID = "aid"
    val COLUMN_VID = "vid"
    val COLUMN_STATE = "state"

    /** How many videos download at the same time. */
    var maxDownloadNum: Int = PreferencesManager.getInstance().getMaxDownloadNum()
        private set

    private val context get() = BaseApplication.getInstance()

    fun tagDownloadCmd(msg: String) {
        LogInfo.log(TAG, msg)
    }

    fun tagDownloadCmd(msg: String, force: Boolean) {
        LogInfo.log(TAG, msg)
    }

    fun tagDownloadCmd(tag: String, msg: String) {
        LogInfo.log(tag, msg)
    }

    fun getUserAgent(): String? = LetvUtils.getUa()

    // ---- rows ----

    fun getDownloadVideo(cursor: Cursor?): DownloadVideo? {
        if (cursor == null || cursor.isClosed || cursor.isBeforeFirst || cursor.isAfterLast) return null
        val video = DownloadVideo()
        video.vid = long(cursor, "vid")
        video.aid = long(cursor, "aid")
        video.pid = long(cursor, "pid")
        video.cid = int(cursor, "cid")
        video.ord = int(cursor, "ord")
        video.name = string(cursor, "name")
        video.episode = string(cursor, "episode")
        video.picUrl = string(cursor, "pic")
        video.duration = long(cursor, "duration")
        video.btime = long(cursor, "btime")
        video.etime = long(cursor, "etime")
        video.videoTypeKey = string(cursor, "videoTypeKey")
        video.mmsid = string(cursor, "mmsid")
        video.streamType = int(cursor, "streamType")
        video.isVipDownload = int(cursor, "isVipDownload") == 1
        video.isWatch = int(cursor, "isWatch") == 1
        video.isNew = int(cursor, "isNew") == 1
        video.state = int(cursor, "state")
        video.downloadUrl = string(cursor, "downloadUrl")
        video.filePath = string(cursor, "filePath")
        video.fileFullPath = string(cursor, "fileFullPath")
        video.totalsize = long(cursor, "totalsize")
        video.downloaded = long(cursor, "downloaded")
        video.errorCode = int(cursor, "errorCode")
        video.errorMsg = string(cursor, "errorMsg")
        video.timestamp = long(cursor, "timestamp")
        video.finishTimestamp = long(cursor, "finishTimestamp")
        video.from = int(cursor, "sourceFrom")
        video.transferType = int(cursor, "transferType")
        return video
    }

    fun getDownloadAlbum(cursor: Cursor?): DownloadAlbum? {
        if (cursor == null || cursor.isClosed || cursor.isBeforeFirst || cursor.isAfterLast) return null
        val album = DownloadAlbum()
        album.aid = long(cursor, "aid")
        album.picUrl = string(cursor, "pic")
        album.albumTitle = string(cursor, "albumTitle")
        album.albumTotalSize = long(cursor, "albumTotalSize")
        album.albumVideoNum = int(cursor, "albumVideoNum")
        album.isWatch = int(cursor, "isWatch") == 1
        album.albumVersion = int(cursor, "albumVersion")
        album.isFrommRecom = int(cursor, "isRecom") == 1
        album.isVideoNormal = int(cursor, "isVideoNormal") != 0
        album.timestamp = long(cursor, "timestamp")
        album.finishTimestamp = long(cursor, "finishTimestamp")
        album.from = int(cursor, "sourceFrom")
        return album
    }

    private fun long(c: Cursor, column: String): Long {
        val i = c.getColumnIndex(column)
        return if (i < 0 || c.isNull(i)) 0 else c.getLong(i)
    }

    private fun int(c: Cursor, column: String): Int {
        val i = c.getColumnIndex(column)
        return if (i < 0 || c.isNull(i)) 0 else c.getInt(i)
    }

    private fun string(c: Cursor, column: String): String? {
        val i = c.getColumnIndex(column)
        return if (i < 0) null else c.getString(i)
    }

    private fun values(video: DownloadVideo): ContentValues {
        val v = ContentValues()
        v.put("vid", video.vid)
        v.put("aid", video.aid)
        v.put("pid", video.pid)
        v.put("cid", video.cid)
        v.put("ord", video.ord)
        v.put("name", video.name)
        v.put("episode", video.episode)
        v.put("pic", video.picUrl)
        v.put("duration", video.duration)
        v.put("btime", video.btime)
        v.put("etime", video.etime)
        v.put("videoTypeKey", video.videoTypeKey)
        v.put("mmsid", video.mmsid)
        v.put("streamType", video.streamType)
        v.put("isVipDownload", if (video.isVipDownload) 1 else 0)
        v.put("isWatch", if (video.isWatch) 1 else 0)
        v.put("isNew", if (video.isNew) 1 else 0)
        v.put("state", video.state)
        v.put("downloadUrl", video.downloadUrl)
        v.put("filePath", video.filePath)
        v.put("fileFullPath", video.fileFullPath)
        v.put("totalsize", video.totalsize)
        v.put("downloaded", video.downloaded)
        v.put("errorCode", video.errorCode)
        v.put("errorMsg", video.errorMsg)
        v.put("timestamp", video.timestamp)
        v.put("finishTimestamp", video.finishTimestamp)
        v.put("sourceFrom", video.from)
        v.put("transferType", video.transferType)
        return v
    }

    private fun queryVideos(selection: String?, args: Array<String>?, order: String? = "ord asc"): ArrayList<DownloadVideo> {
        val list = ArrayList<DownloadVideo>()
        val cursor = context.contentResolver.query(DOWNLOAD_VIDEO_URI, null, selection, args, order) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                getDownloadVideo(it)?.let { video -> list.add(video) }
            }
        }
        return list
    }

    private fun queryAlbum(aid: Long): DownloadAlbum? {
        val cursor = context.contentResolver.query(DOWNLOAD_ALBUM_URI, null, "aid = ?", arrayOf(aid.toString()), null) ?: return null
        cursor.use {
            return if (it.moveToFirst()) getDownloadAlbum(it) else null
        }
    }

    /** Writes the video's row (insert or replace). */
    fun saveVideo(video: DownloadVideo?) {
        if (video == null) return
        context.contentResolver.insert(DOWNLOAD_VIDEO_URI, values(video))
    }

    /** Counts the album's videos and sizes again from its video rows; no videos left removes it. */
    fun updateAlbum(aid: Long) {
        val videos = queryVideos("aid = ?", arrayOf(aid.toString()))
        if (videos.isEmpty()) {
            context.contentResolver.delete(DOWNLOAD_ALBUM_URI, "aid = ?", arrayOf(aid.toString()))
            return
        }
        val v = ContentValues()
        v.put("albumVideoNum", videos.size)
        v.put("albumTotalSize", videos.sumOf { it.totalsize })
        v.put("finishTimestamp", videos.maxOf { it.finishTimestamp })
        context.contentResolver.update(DOWNLOAD_ALBUM_URI, v, "aid = ?", arrayOf(aid.toString()))
    }

    // ---- queries ----

    fun getDownloadVideoData(vid: String?): DownloadVideo? =
            queryVideos("vid = ?", arrayOf(vid ?: "")).firstOrNull()

    fun getDownloadVideo(vid: Long): DownloadVideo? = getDownloadVideoData(vid.toString())

    fun getAllDownloadVideo(): ArrayList<DownloadVideo> = queryVideos(null, null)

    fun getDownloadFinishVideo(vid: Long): DownloadVideo? =
            queryVideos("vid = ? and state = 4", arrayOf(vid.toString())).firstOrNull()

    /** The finished video of vid whose file is on disk, or null. */
    fun getLocalVideoBean(vid: Long): DownloadVideo? {
        val video = getDownloadFinishVideo(vid) ?: return null
        return if (video.fileFullPath != null && File(video.fileFullPath).exists()) video else null
    }

    fun getDownloadVideoFinishByAid(aid: Long): ArrayList<DownloadVideo> =
            queryVideos("aid = ? and state = 4", arrayOf(aid.toString()))

    fun getDownloadingVideoNum(): Int = queryVideos("state != 4", null).size

    fun isHasDownloadInDB(vid: String?): Boolean = getDownloadVideoData(vid) != null

    fun isHasDownloadedData(): Boolean = queryVideos("state = 4", null).isNotEmpty()

    fun isHasDownloadAlbumVideo(aid: Long): Boolean = queryVideos("aid = ?", arrayOf(aid.toString())).isNotEmpty()

    // ---- watched ----

    fun updateDownloadWatched(aid: Long, vid: Long) {
        val v = ContentValues()
        v.put("isWatch", 1)
        context.contentResolver.update(DOWNLOAD_VIDEO_URI, v, "aid = ? and vid = ?", arrayOf(aid.toString(), vid.toString()))
    }

    /** The album counts as watched once all its finished videos are. */
    fun updateDownloadAlbumWatchByAid(aid: Long) {
        val unwatched = queryVideos("aid = ? and state = 4 and isWatch = 0", arrayOf(aid.toString()))
        val v = ContentValues()
        v.put("isWatch", if (unwatched.isEmpty()) 1 else 0)
        context.contentResolver.update(DOWNLOAD_ALBUM_URI, v, "aid = ?", arrayOf(aid.toString()))
    }

    // ---- commands ----

    /** Sets the folder the video's file goes into: path, else the chosen download folder. */
    fun setDownloadPath(video: DownloadVideo?, isNew: Boolean, path: String?) {
        if (video == null) return
        video.filePath = path ?: StoragePrefs.getDownloadPath()
        video.isNew = isNew
    }

    /** Adds the video (and its album) to the list in the waiting state and starts fetching it. */
    fun addDownload(video: DownloadVideo?) {
        if (video == null || isHasDownloadInDB(video.vid.toString())) return
        if (video.filePath.isNullOrEmpty()) setDownloadPath(video, true, null)
        video.fileFullPath = DownloadFileNameHelper.getDownloadFile(video.filePath, video.isNew, video.vid, video.aid, video.ord).absolutePath
        video.state = 0
        if (video.timestamp == 0L) video.timestamp = System.currentTimeMillis()
        val album = video.mDownloadAlbum ?: DownloadAlbum().also { it.aid = video.aid; it.albumTitle = video.name; it.picUrl = video.picUrl }
        if (queryAlbum(video.aid) == null) {
            val v = ContentValues()
            v.put("aid", video.aid)
            v.put("pic", album.picUrl)
            v.put("albumTitle", album.albumTitle)
            v.put("albumVersion", if (album.albumVersion == 0) DownloadAlbum.ALBUM_VERSION else album.albumVersion)
            v.put("isRecom", if (album.isFrommRecom) 1 else 0)
            v.put("isVideoNormal", if (album.isVideoNormal) 1 else 0)
            v.put("timestamp", video.timestamp)
            v.put("sourceFrom", video.from)
            context.contentResolver.insert(DOWNLOAD_ALBUM_URI, v)
        }
        saveVideo(video)
        updateAlbum(video.aid)
        tagDownloadCmd("add download vid=" + video.vid + ",name=" + video.name)
        sendCommand(DownloadService.ACTION_ADD, video.vid)
    }

    fun pauseDownload(vid: Long) {
        sendCommand(DownloadService.ACTION_PAUSE, vid)
    }

    fun resumeDownload(vid: Long) {
        sendCommand(DownloadService.ACTION_RESUME, vid)
    }

    fun pauseAllDownload() {
        sendCommand(DownloadService.ACTION_PAUSE_ALL, 0)
    }

    /** Restarts the videos that were waiting or downloading when the app last stopped. */
    fun initDownloadingData() {
        if (queryVideos("state = 0 or state = 1", null).isNotEmpty()) {
            sendCommand(DownloadService.ACTION_RESUME_ALL, 0)
        }
    }

    /** Pauses the VIP downloads (the user left VIP). */
    fun pauseVipDownloadTask() {
        for (video in queryVideos("isVipDownload = 1 and state != 4", null)) {
            pauseDownload(video.vid)
        }
    }

    /** Back to one download at a time (the VIP allowance is gone). */
    fun back2SingleDownload() {
        setMaxDownloadNum(1)
    }

    fun setMaxDownloadNum(num: Int) {
        maxDownloadNum = if (num < 1) 1 else num
        PreferencesManager.getInstance().setMaxDownloadNum(maxDownloadNum)
    }

    /** Removes the video's row and its file. */
    fun removeDownloadVideo(vid: Long) {
        val video = getDownloadVideo(vid) ?: return
        DownloadService.cancel(vid)
        context.contentResolver.delete(DOWNLOAD_VIDEO_URI, "vid = ?", arrayOf(vid.toString()))
        deleteFile(video)
        updateAlbum(video.aid)
        tagDownloadCmd("remove download vid=$vid")
    }

    fun deleteDownloadVideoed(aid: Long, vid: Long) {
        removeDownloadVideo(vid)
        updateAlbum(aid)
    }

    /** Removes the albums with all their videos and files. */
    fun removeDownloadAlbum(aids: LongArray?, from: Int) {
        if (aids == null) return
        for (aid in aids) {
            for (video in queryVideos("aid = ?", arrayOf(aid.toString()))) {
                removeDownloadVideo(video.vid)
            }
            context.contentResolver.delete(DOWNLOAD_ALBUM_URI, "aid = ?", arrayOf(aid.toString()))
        }
    }

    private fun deleteFile(video: DownloadVideo) {
        val path = video.fileFullPath
        if (!path.isNullOrEmpty()) File(path).delete()
    }

    private fun sendCommand(action: String, vid: Long) {
        val intent = Intent(context, DownloadService::class.java)
        intent.action = action
        intent.putExtra(DownloadService.EXTRA_VID, vid)
        context.startService(intent)
    }
}
