/*
 * Prepares, tracks and finishes downloads handled through CdeHelper's local service, and keeps
 * each DownloadVideo's state and progress saved to DownloadDataStore. prepareDownload runs on a
 * ThreadManager worker. It checks the file path, the network and free space, makes the full file
 * path, resolves the URL (stored or through getRealUrl), can send the "add" command, and then
 * saves the video. handleDownloading is the per-progress step and handleCdeResult is the
 * completion step; both can broadcast through sendNotification. The companion's lastSendTime
 * throttles those broadcasts for every download at once.
 */
package com.letv.download.downloadPluginNative

import android.content.Context
import android.content.Intent
import com.letv.core.BaseApplication
import com.letv.core.db.PreferencesManager
import com.letv.core.network.volley.ThreadManager
import com.letv.core.utils.BaseTypeUtils
import com.letv.core.utils.LogInfo
import com.letv.core.utils.NetworkUtils
import com.letv.download.bean.DownloadVideo
import com.letv.download.exception.LetvDownloadException
import com.letv.download.exception.NetWorkErrorException
import com.letv.download.exception.ServerErrorException
import com.letv.download.exception.StoreErrorException
import com.letv.download.manager.DownloadManager
import com.letv.download.manager.DownloadSubtitleManager
import com.letv.download.manager.StoragePrefs
import com.letv.download.service.DownloadService
import com.letv.pp.func.CdeHelper
import app.provider.DownloadDataStore
import download.filepart.FilePartDownloader
import report.DownloadAddressRequest
import report.DownloadStats
import java.io.File

/**
 * Captures the CdeHelper instance and its service port at construction; the companion functions
 * take their video and service as arguments and read none of these instance fields.
 */
class CdeDownloader(private val mDownloadVideo: DownloadVideo, private val mContext: Context, service: DownloadService) {

    private var cdeHelper: CdeHelper? = null
    /**
     * Stays 0 when CdeHelper.getInstance() yields null.
     */
    private var port: Long = 0

    private var db: DownloadDataStore? = null
    /**
     * Volatile so that a write on one thread is seen by reads on other threads.
     */
    @Volatile private var isCancelled = false
    @Volatile private var isSpecialCancel = false

    init {
        cdeHelper = CdeHelper.getInstance()
        port = cdeHelper?.servicePort ?: 0
    }

    companion object {
        private val TAG = CdeDownloader::class.java.simpleName
        /**
         * Shared by all downloads, so a broadcast for one video delays broadcasts for the others.
         */
        private var lastSendTime: Long = 0

        /**
         * Acts only on a mobile network when mobile downloads are not allowed; it sets
         * FilePartDownloader's flag before pausing every download.
         */
        private fun handleNetWorkChange() {
            if (NetworkUtils.isMobileNetwork()) {
                if (!PreferencesManager.getInstance().isAllowMobileNetwork) {
                    LogInfo.log(TAG, "handleNetWorkChange mobile network pauseAll download")
                    FilePartDownloader.setMobileNetWorkNotDownload(true)
                    DownloadAddressRequest.writeLog(" download process handleNetWorkChange isAllowMobileNetwork is false !!! ")
                    DownloadManager.pauseAllDownload()
                }
            }
        }

        /**
         * Checks only videos in state 1 with a non-empty path; 52428800 is 50 × 1024 × 1024 bytes.
         */
        private fun handleStoreLack(video: DownloadVideo?) {
            if (video?.state == 1 && !video?.filePath.isNullOrEmpty()) {
                //当前剩余空间小于50M 暂停所有下载
                if (StoragePrefs.Storage.getAvailableSize(video?.filePath) < 52428800L) {
                    LogInfo.log(TAG, "22availableSize < DEFUALT_DOWNLOAD_MINI_SIZE")
                    DownloadAddressRequest.writeLog(" download process availableSize < DEFUALT_DOWNLOAD_MINI_SIZE !!!  vid = ${video?.vid}")
                    DownloadManager.pauseAllDownload()
                }

            }
        }

        @Throws(LetvDownloadException::class)
        fun getRealUrl(video: DownloadVideo?): String? {
            val request = DownloadAddressRequest(video?.vid.toString(), video, video?.mmsid, video?.streamType ?: 0, video?.pcode, video?.version, BaseApplication.getInstance())
            var e: LetvDownloadException? = null
            for (i in 0..2) {
                try {
                    val taskInfo = request.fetchTaskInfo()
                    // Null task info returns null at once, with no retry.
                    return if (taskInfo != null) {
                        if (!taskInfo.path.isNullOrEmpty()) {
                            if (video != null) {
                                video.hasSubtitle = true
                            }
                            if (video != null) {
                                video.subtitleUrl = taskInfo.path
                            }
                            if (video != null) {
                                video.subtitleCode = taskInfo.title
                            }
                        }
                        // Adopts the server's count as the stream type whenever the two differ.
                        if (!(video != null && taskInfo.count == video.streamType)) {
                            if (video != null) {
                                video.streamType = taskInfo.count
                            }
                        }

                        if (taskInfo.isEnabled) {
                            //设置音轨
                            if (video != null) {
                                video.multipleAudio = taskInfo.isEnabled
                            }
                            if (video != null) {
                                video.multipleAudioCode = taskInfo.url
                            }
                        }

                        // The task's name is the value returned as the download URL.
                        taskInfo.name
                    } else null
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    // Every LetvDownloadException is reported and the latest one is kept to
                    // rethrow; other exceptions are retried but never rethrown.
                    if (e1 is LetvDownloadException) {
                        e1.reportFailed()
                    }
                    if (e1 is LetvDownloadException) {
                        e = e1
                    }
                    try {
                        // Also sleeps after the third failure, so three failures take at least 6
                        // seconds.
                        Thread.sleep(2000)
                    } catch (e2: InterruptedException) {
                    }

                }

            }

            LogInfo.log(TAG, "tryNum == 3 !!!")
            // After three failures, throws the last LetvDownloadException if there was one, else
            // returns null.
            if (e != null) {
                throw e
            }
            return null
        }


        /**
         * Completes only when downloaded >= totalsize and totalsize > 0. Example: 100/100
         * completes, while 0/0 and 99/100 do nothing.
         */
        fun handleCdeResult(video: DownloadVideo?, service: DownloadService?) {
            if (video?.totalsize == 0L) {
                LogInfo.log(TAG, "GX - " + TAG.toString() + " - " + "handleDownloading" + " - " + "totalsize = " + video?.totalsize)
            }

            if ((video?.downloaded ?: 0) >= (video?.totalsize ?: 0) && (video?.totalsize ?: 0) > 0//下载bytes>=总大小的时候
            ) {
                video?.finishTimestamp = System.currentTimeMillis()

                // A failed subtitle download sets state 5 before the video is saved.
                if (video?.hasSubtitle == true && !video?.subtitleUrl.isNullOrEmpty()) {
                    if (DownloadSubtitleManager.downloadSubtitle(BaseApplication.getInstance(), video?.subtitleUrl)) {
                        LogInfo.log("subtitle", "字幕下载成功")
                    } else {
                        LogInfo.log("subtitle", "字幕下载失败")
                        video?.state = 5
                    }

                }
                service?.updateDownload(video)
                DownloadAddressRequest.flush()
                DownloadStats.Reporter.updateState(video, 5)
                DownloadAddressRequest.writeLog(" download finished  downloadvideo vid = ${video?.vid}")
                // force = true bypasses the 2-second throttle, so the completion broadcast is
                // always sent.
                sendNotification(service, video, true)
                service?.stopService()
            }
        }

        @Throws(CdeDownloadException::class)
        fun handleDownloading(video: DownloadVideo?, service: DownloadService?) {
            if (video?.totalsize == 0L) {
                LogInfo.log(TAG, "GX - " + TAG.toString() + " - " + "handleDownloading" + " - " + "totalsize = " + video?.totalsize)
            }

            if ((video?.downloaded ?: 0) < (video?.totalsize ?: 0)
                    && video?.state != 4 && video?.state != 3
                    && !(video?.isErrorState ?: false)) {
                //上报当前的带宽和下载进度
                DownloadStats.report(video, DownloadAddressRequest.calcRate(video))
                handleStoreLack(video)
                handleNetWorkChange()

                if (video?.state == 1) {
                    sendNotification(service, video, false)
                }

            }
            val db = DownloadDataStore.getInstance(BaseApplication.getInstance())
            db.updateVideo(video)
        }

        /**
         * Sends when more than 2000 ms have passed since the last send, or when forced. Example:
         * lastSendTime = 0, a call at 1500 is skipped and a call at 2500 is sent.
         */
        fun sendNotification(context: Context?, video: DownloadVideo?, force: Boolean) {
            DownloadManager.tagDownloadCmd("send notification,video:" + if (video == null) "null" else video.name + "," + video.readableDownloadState + "," + video.downloaded + "/" + video.totalsize)
            val now = System.currentTimeMillis()
            if (System.currentTimeMillis() - lastSendTime > 2000 || force) {
                val intent = Intent("com.letv.download.service.notification")
                if (video == null) {
                    // A null video still broadcasts, with vid 0 and an empty speed.
                    intent.putExtra("vid", 0)
                    intent.putExtra("speed", "")
                } else {
                    intent.putExtra("vid", video.vid)
                    //网速
                    intent.putExtra("speed", DownloadAddressRequest.formatSpeed(BaseTypeUtils.stol(video.speed, 0L)))
                }
                context?.sendBroadcast(intent)
                lastSendTime = now
            }
        }


        /**
         * The checks and URL lookup run in run(); onResponse calls afterFetchUrl only when
         * downloadInstantly is true.
         */
        fun prepareDownload(mDownloadVideo: DownloadVideo?, afterFetchUrl: Runnable? = null, downloadInstantly: Boolean = false) {
            ThreadManager.getInstance().add(object : ThreadManager.GlobalRunnable<Any?>() {
                override fun onResponse(response: Any?) {
                    super.onResponse(response)
                    if (downloadInstantly) {
                        afterFetchUrl?.run()
                    }
                }

                override fun run(): Any? {
                    DownloadManager.tagDownloadCmd("GX - prepareDownload,mDownloadVideo.state:${mDownloadVideo?.state} name: ${mDownloadVideo?.name}", true)
                    Thread.currentThread().name = "asytask name " + mDownloadVideo?.name
                    try {
                        // State 4 returns null at once, skipping super.run(), though the finally
                        // block still saves the video.
                        if (mDownloadVideo?.state != 4) {
                            //前置判断下载条件，比如：存储是否充足，文件路径是否存在，网络连接是否OK
                            if (!mDownloadVideo?.filePath.isNullOrEmpty() && File(mDownloadVideo?.filePath).exists()) {
                                // Network is checked before storage, so when both fail the state
                                // is 6.
                                if (!NetworkUtils.isNetworkAvailable()) {
                                    mDownloadVideo?.state = 6
                                    throw NetWorkErrorException(mDownloadVideo, "network error exception", mDownloadVideo?.state ?: 0)
                                } else if (StoragePrefs.Storage.getAvailableSize(mDownloadVideo?.filePath) < 52428800L) {
                                    mDownloadVideo?.state = 3
                                    throw StoreErrorException(mDownloadVideo, "not enough store size")
                                } else {
                                    //开始准备下载
                                    CdeDownloadUtils.createFileFullPath(mDownloadVideo)

                                    if (!mDownloadVideo?.fileFullPath.isNullOrEmpty()) {
                                        val fileFullPath = File(mDownloadVideo?.fileFullPath)
                                        if (fileFullPath.exists()) {
                                            fileFullPath.delete()
                                        }
                                    }


                                    // When fetching fails, the state is taken from the
                                    // exception and kept; 7 is used only when no exception gave one.
                                    var url: String? = null
                                    var fetchFailed = false
                                    try {
                                        // When from is 1, the stored downloadUrl is used as is,
                                        // with no server lookup.
                                        url = if (mDownloadVideo?.from == 1) {
                                            mDownloadVideo?.downloadUrl
                                        } else {
                                            getRealUrl(mDownloadVideo)
                                        }
                                    } catch (e: LetvDownloadException) {
                                        e.printException()
                                        mDownloadVideo?.state = e.state
                                        fetchFailed = true
                                        DownloadManager.tagDownloadCmd("GX - getRealUrl exception state: ${mDownloadVideo?.state}", true)
                                    }
                                    if (url == null) {
                                        if (!fetchFailed) {
                                            mDownloadVideo?.state = 7
                                        }
                                        DownloadManager.tagDownloadCmd("GX - getRealUrl error ,url=${url}", true)
                                        // On failure the URL is stored as an empty string, not
                                        // null.
                                        mDownloadVideo?.downloadUrl = ""
                                    } else {
                                        DownloadManager.tagDownloadCmd("GX - getRealUrl url=${url}", true)
                                        mDownloadVideo?.downloadUrl = url
                                    }
                                }


                            } else {
                                mDownloadVideo?.state = 8
                                throw ServerErrorException(mDownloadVideo, "server error exception", mDownloadVideo?.state ?: 0)
                            }

                            // The "add" command is sent even when the URL lookup failed.
                            if (downloadInstantly) {
                                CdeDownloadUtils.requestCmd("add", mDownloadVideo)
                            }

                        } else {
                            return null
                        }
                    } catch (e: LetvDownloadException) {
                        e.printException()
                    } finally {
                        // Runs on every path, including the state 4 early return and the thrown
                        // checks.
                        val db = DownloadDataStore.getInstance(BaseApplication.getInstance())
                        db.updateVideo(mDownloadVideo)
                    }

                    return super.run()
                }
            })

        }


    }
}
