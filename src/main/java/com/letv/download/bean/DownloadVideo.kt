package com.letv.download.bean

import com.letv.core.bean.AlbumInfo
import com.letv.core.bean.VideoBean

/**
 * One video of the download list, as its row in the download table stores it. state: 0 waiting,
 * 1 downloading, 3 paused, 4 finished, 5 to 9 failed (5 other, 6 network, 7 server, 8 storage,
 * 9 engine).
 */
class DownloadVideo {
    var vid: Long = 0
    var aid: Long = 0
    var pid: Long = 0
    var cid: Int = 0
    /** The video's page type, sent and read by the transfer as "PageType". */
    var type: Int = 0
    var ord: Int = 0
    var name: String? = null
    var episode: String? = null
    var picUrl: String? = null
    var duration: Long = 0
    /** Where the head ends and the tail begins (skipped when the user skips them), and the video type key. */
    var btime: Long = 0
    var etime: Long = 0
    var videoTypeKey: String? = null
    var mmsid: String? = null
    var pcode: String? = null
    var version: String? = null
    var streamType: Int = 0
    var isVipDownload: Boolean = false
    var isWatch: Boolean = false
    var isNew: Boolean = false

    var state: Int = 0
    var downloadUrl: String? = null
    /** The folder the file goes into. */
    var filePath: String? = null
    /** The file itself. */
    var fileFullPath: String? = null
    var totalsize: Long = 0
    var serverTotalSize: Long = 0
    var downloaded: Long = 0
    var speed: String? = null
    var errorCode: Int = 0
    var errorMsg: String? = null
    var timestamp: Long = 0
    var finishTimestamp: Long = 0
    /** 0 fetched by this app, 1 received from another device. */
    var from: Int = 0
    var transferType: Int = 0

    var hasSubtitle: Boolean = false
    var subtitleUrl: String? = null
    var subtitleCode: String? = null
    var multipleAudio: Boolean = false
    var multipleAudioCode: String? = null

    var mDownloadAlbum: DownloadAlbum? = null

    val isErrorState: Boolean
        get() = state in 5..9

    val readableDownloadState: String
        get() = when (state) {
            0 -> "等待中"
            1 -> "下载中"
            3 -> "已暂停"
            4 -> "已完成"
            5 -> "下载失败"
            6 -> "网络错误"
            7 -> "服务器错误"
            8 -> "存储错误"
            9 -> "引擎错误"
            else -> "状态$state"
        }

    @Synchronized
    fun incrementBytes(count: Long) {
        downloaded += count
    }

    override fun toString(): String = "DownloadVideo(vid=$vid, name=$name, state=$readableDownloadState, $downloaded/$totalsize)"

    companion object {
        @JvmStatic
        fun createNewDownloadVideo(albumInfo: AlbumInfo?, videoBean: VideoBean, stream: Int, sdcardFlag: Boolean, isMultiFile: Boolean): DownloadVideo {
            val video = DownloadVideo()
            video.vid = videoBean.vid
            video.aid = if (videoBean.pid > 0) videoBean.pid else videoBean.vid
            video.pid = videoBean.pid
            video.cid = videoBean.cid
            video.name = videoBean.nameCn
            video.episode = videoBean.episode
            video.picUrl = videoBean.pic320_200
            video.duration = videoBean.duration
            video.btime = videoBean.btime
            video.etime = videoBean.etime
            video.videoTypeKey = videoBean.videoTypeKey
            video.mmsid = videoBean.mid
            video.streamType = stream
            video.isVipDownload = videoBean.isVipDownload
            video.timestamp = System.currentTimeMillis()
            video.isNew = true
            val album = DownloadAlbum()
            album.aid = video.aid
            album.albumTitle = albumInfo?.nameCn ?: videoBean.pidname ?: videoBean.nameCn
            album.picUrl = albumInfo?.pic320_200 ?: videoBean.pic320_200
            album.albumVersion = DownloadAlbum.ALBUM_VERSION
            album.timestamp = video.timestamp
            video.mDownloadAlbum = album
            return video
        }
    }
}
