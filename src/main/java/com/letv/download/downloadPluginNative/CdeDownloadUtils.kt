/*
 * Sends download commands (add, pause, resume, delete, reset URL, pause all, resume all) for
 * DownloadVideo records to one of two backends, chosen by the useCppDownload flag. One backend is
 * a native plugin; the other is a local HTTP service on 127.0.0.1. Every command enters through
 * requestCmd and transfer2CppDownload, which checks availability with checkCdeAvailable and then
 * hands off to a private helper. Each helper either calls the native plugin or builds a URL with
 * createCmd and queues it on AsyncTask's serial executor. The same flag swaps the shared state
 * table between CDE_STATE and CPP_STATE, so merge and mapState read raw status codes against
 * whichever backend is active.
 */
package com.letv.download.downloadPluginNative

import android.os.AsyncTask
import android.text.TextUtils
import androidx.annotation.Keep
import com.letv.core.BaseApplication
import com.letv.core.db.PreferencesManager
import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadFileNameHelper
import com.letv.download.manager.DownloadManager
import com.letv.pp.func.CdeHelper
import debug.DebugLog2
import app.provider.DownloadDataStore
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.properties.Delegates
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils

object CdeDownloadUtils {
    val TAG: String = CdeDownloadUtils::class.java.getSimpleName()
    const val CMD_ADD: String = "add"
    const val CMD_PAUSE: String = "pause"
    const val CMD_RESUME: String = "resume"
    const val CMD_REMOVE_TASK: String = "delete"
    const val CMD_REMOVE_TASK_FILE: String = "deleteall"
    const val CMD_RESUME_ALL_DOWNLOAD: String = "resumeAllDownload"
    const val CMD_PAUSE_ALL_DOWNLOAD: String = "pauseAllDownload"
    const val CMD_RESET_URL: String = "resetUrl"
    const val QUERY_URL: String = "http://127.0.0.1:6990/state/downloads"
    /**
     * The placeholders are filled in this order: command name, encoded source URL, encoded file
     * path, encoded video name, and task id, which is always the video's vid as a string.
     */
    const val CMD_URL: String = "http://127.0.0.1:6990/download/%s?enc=raw&url=%s&filepath=%s&name=%s&downloadtype=1&mediatype=mp4&taskid=%s"
    private const val START_DOWNLOAD_URL: String = "http://127.0.0.1:6990/download/startDownload?random=0.261"
    /**
     * Zero means the port has not been fetched yet. If the service itself reports 0, the port
     * getter repeats the lookup on every read.
     */
    private var cachedPort: Long = 0
    /**
     * This is the raw status-code table used by merge, mapState and the readable labels. Only the
     * useCppDownload observer reassigns it, and its initial value matches that flag's default of
     * false.
     */
    private var state: State = State.CDE_STATE

    val port: Long
        get() {
            if (cachedPort == 0L) cachedPort = CdeHelper.getInstance().getServicePort().toLong()
            return cachedPort
        }

    /**
     * The vid is passed to the native plugin as a decimal string, and the result is nullable.
     */
    fun getVideoByVid(vid: Long): LetvDownloadInfo? {
        return LetvDownloadPluginnative.search_by_vid(vid.toString())
    }

    /**
     * Returns true only when both arguments are non-null and the backend status, mapped through
     * the active table, equals the local state. For example, with CDE_STATE a raw status of 1 maps
     * to 1, so it matches a video in state 1.
     */
    fun isMapState(downloadInfo: LetvDownloadInfo?, downloadVideo: DownloadVideo?): Boolean {
        if (downloadInfo == null) return false
        return if (downloadVideo == null) false else mapState(downloadInfo.download_status) == downloadVideo.state
    }

    /**
     * Every assignment, even one that repeats the current value, logs and re-selects the status
     * table. Status codes read after a switch are therefore interpreted by the new backend's
     * table, and all helpers re-read this flag on each call.
     */
    var useCppDownload: Boolean by Delegates.observable(false) { prop, old, newVal -> DownloadManager.tagDownloadCmd("GX - useCppDownload Change " + newVal); state = if (newVal) State.CPP_STATE else State.CDE_STATE }

    /**
     * An IOException is swallowed and turned into null, so null covers both an empty URL and an
     * I/O failure. The request runs on the calling thread, so callers must be off the main thread.
     */
    private fun requestCmdSync(url: String?): String? {
        try {
            return request(url)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * A null or empty URL returns null without any network access. A new client is built for each
     * call. The status code is only logged and never checked, so the body of an error response is
     * returned just like a success.
     */
    private fun request(url: String?): String? {
        if (TextUtils.isEmpty(url)) return null
        val httpPost = HttpGet(url)
        val httpClient = DefaultHttpClient()
        val httpResponse = httpClient.execute(httpPost)

        LogInfo.log("huy_download", "CdeDownload - request " + httpResponse.getEntity() + " ")

        LogInfo.log("huy_download", "CdeDownload - request - url:$url request cde download code:" + httpResponse.getStatusLine().getStatusCode())
        val result = EntityUtils.toString(httpResponse.getEntity())
        LogInfo.log("huy_download", "CdeDownload - request - url:$url request cde download result:$result")
        return result
    }

    /**
     * Returns silently when the video is null or has no download URL or name. The callback always
     * receives null because doInBackground returns null. The serial executor runs these tasks one
     * at a time, in the order they were submitted.
     */
    fun requestCmdAsync(cmd: String, video: DownloadVideo?, callback: RequestCmdCallback) {
        if (video == null || TextUtils.isEmpty(video.downloadUrl) || TextUtils.isEmpty(video.name)) return
        object : AsyncTask<Void, Void, String?>() {
            override fun doInBackground(vararg params: Void): String? {
                requestCmd(cmd, video)
                return null
            }

            override fun onPostExecute(result: String?) {
                if (callback != null) callback.onCdeCmdCallback(result)
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * Whatever request returns, the body or null, reaches the callback on the main thread through
     * onPostExecute. Because these tasks share the serial executor, URLs go out in submission
     * order.
     */
    fun requestCmdAsync(requestUrl: String, callback: RequestCmdCallback?) {
        LogInfo.log(TAG, "requestURL - url: $requestUrl")
        object : AsyncTask<Void, Void, String?>() {
            override fun doInBackground(vararg params: Void): String? {
                try {
                    return request(requestUrl)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                return null
            }

            override fun onPostExecute(result: String?) {
                if (callback != null) callback.onCdeCmdCallback(result)
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * May set fileFullPath on the video as a side effect. If createFileFullPath cannot build the
     * path (no filePath, or vid of 0 or less), an empty filepath goes into the URL.
     */
    private fun createCmd(cmd: String, downloadVideo: DownloadVideo): String {
        if (downloadVideo.fileFullPath.isNullOrEmpty()) createFileFullPath(downloadVideo)
        return createCmd(cmd, downloadVideo.downloadUrl, downloadVideo.fileFullPath, downloadVideo.name, downloadVideo.vid.toString())
    }

    /**
     * Null arguments become empty strings before encoding. URLEncoder turns spaces into "+", so a
     * name of "a b" is sent as "a+b".
     */
    private fun createCmd(cmd: String, url: String?, filePath: String?, videoName: String?, taskId: String?): String {
        var url = url
        var filePath = filePath
        var videoName = videoName
        if (url == null) {
            url = ""
        }
        if (videoName == null) {
            videoName = ""
        }
        if (filePath == null) {
            filePath = ""
        }
        // on an encoding failure the values not yet encoded are used as they are
        var errorDes = filePath
        var errorName = videoName
        try {
            errorDes = URLEncoder.encode(filePath, "utf-8")
            errorName = URLEncoder.encode(videoName, "utf-8")
            url = URLEncoder.encode(url, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            LogInfo.log("GX", "URL Build - trans error")
            e.printStackTrace()
        }

        val finalUrl = String.format(CMD_URL, cmd, url, errorDes, errorName, taskId)
        LogInfo.log("GX", "Final Url: $finalUrl")
        return finalUrl
    }

    /**
     * Dispatch runs on the caller's thread. Native calls execute inline here, while the HTTP
     * branches only queue their requests.
     */
    fun requestCmd(cmd: String, downloadVideo: DownloadVideo?) {
        transfer2CppDownload(cmd, downloadVideo)
    }

    /**
     * Makes a blocking GET to the status endpoint and returns the raw body, or null on an empty
     * URL or IOException.
     */
    fun requestQueryCmd(): String? {
        return requestCmdSync(QUERY_URL)
    }

    /**
     * Any CdeDownloadException on a video leads to a full removal with CMD_REMOVE_TASK_FILE, which
     * also deletes that video's files.
     */
    fun handleExceptions(e: CdeDownloadException) {
        DownloadManager.tagDownloadCmd("handle cde exceptions,video:" + e.video, true)
        requestCmd(CMD_REMOVE_TASK_FILE, e.video)
    }

    /**
     * A null command is ignored. A command string that no branch matches falls through the when
     * and does nothing.
     */
    private fun transfer2CppDownload(cmd: String?, video: DownloadVideo?) {
        if (cmd == null) return
        if (checkCdeAvailable()) {//如果natvie层可用
            LogInfo.log("GX", "Run CMD: $cmd")
            when (cmd) {
                // CMD_REMOVE_TASK deletes with deleteFile false and CMD_REMOVE_TASK_FILE with
                // deleteFile true, so a plain remove keeps the downloaded files.
                CMD_REMOVE_TASK -> deleteDownloadwithVid(video, false)

                CMD_RESET_URL -> {
                    DownloadManager.tagDownloadCmd("call native resetDownloadUrl,vid=" + video?.vid + ",url=" + video?.downloadUrl)
                    // resetDownloadUrl only acts when useCppDownload is true, so on the HTTP
                    // backend this command is logged and then has no effect.
                    resetDownloadUrl(video?.vid.toString() + "", video?.downloadUrl ?: "")
                }

                CMD_RESUME_ALL_DOWNLOAD -> {
                    DownloadManager.tagDownloadCmd("call native resumeAllDownload")
                    resumeAllDownload()
                }

                CMD_RESUME -> {
                    DownloadManager.tagDownloadCmd("call native resumeDownloadWithVid,vid=" + video?.vid + ",name=" + video?.name)
                    resumeDownloadWithVid(video)
                }

                CMD_ADD -> {
                    DownloadManager.tagDownloadCmd("call native AddDownloadWithMovieDetail,vid=" + video?.vid + ",name=" + video?.name)
                    addDownload(video)
                }

                CMD_PAUSE_ALL_DOWNLOAD -> {
                    DownloadManager.tagDownloadCmd("call native pauseAllDownload")
                    pauseAllDownload()
                }

                CMD_REMOVE_TASK_FILE -> {
                    DownloadManager.tagDownloadCmd("call native deleteDownloadWithVid,vid=" + video?.vid + ",name=" + video?.name)
                    deleteDownloadwithVid(video, true)
                }

                CMD_PAUSE -> {
                    DownloadManager.tagDownloadCmd("call native pauseDownloadWithVid ,vid=" + video?.vid + ",name=" + video?.name)
                    pauseDownloadWithVid(video)
                }
            }
        } else {
            DownloadManager.tagDownloadCmd("GX - init cpp service failed,stop this cmd:$cmd")
            // Exactly one recovery step runs, picked in order: recreate a missing helper, start a
            // helper whose link shell is not ready, or, on the native backend, reinitialise the
            // service. In the first two branches the command is dropped, not queued.
            if (DebugLog2.cdeHelper == null) {
                DownloadManager.tagDownloadCmd("DownloadUtil cde null,recreate!")
                DebugLog2.restart(false)
            } else if (DebugLog2.cdeHelper?.linkshellReady() != true) {             //没有成功连接上CDE发送start cmd
                DownloadManager.tagDownloadCmd("DownloadUtil cde linkshellready=false,restart")
                DebugLog2.cdeHelper?.start()
            } else {
                // The command is retried once, and only after checkCdeAvailable reports true again
                // following initCppService. On the HTTP backend with a ready helper nothing
                // further happens.
                if (useCppDownload) {//如果useCppDownload为true，重新初始化native层
                    initCppService()
                    if (checkCdeAvailable()) transfer2CppDownload(cmd, video)
                }
            }//如果DownloadServer没有在运行
        }
    }

    /**
     * Goes straight to the native plugin whatever the value of useCppDownload.
     */
    fun setMaxDownloadNum(maxDownloadNum: Int) {
        LetvDownloadPluginnative.setMaxDownloadNum(maxDownloadNum)
    }

    /**
     * The service must be initialised before the max download count is applied, so InitService
     * runs first. mkdirs creates the "cde" entry under the database path as a directory, and that
     * directory becomes the store path.
     */
    private fun initCppService() {
        val cdeDataBaseFile = BaseApplication.getInstance().getDatabasePath("cde")
        if (!cdeDataBaseFile.exists()) cdeDataBaseFile.mkdirs()
        val cdeStorePath = cdeDataBaseFile.absolutePath
        DownloadManager.tagDownloadCmd("call native InitService,sqlitepath=$cdeStorePath")
        LetvDownloadPluginnative.InitService(cdeStorePath)
        val downloadNum = PreferencesManager.getInstance().getMaxDownloadNum()
        DownloadManager.tagDownloadCmd("init user DownloadNum from preference:$downloadNum")
        setMaxDownloadNum(downloadNum)
    }

    /**
     * Changes fileFullPath only when filePath is non-empty and vid is greater than 0; otherwise
     * the video is left unchanged. For example, filePath "/sdcard/d" with vid 42 becomes
     * "/sdcard/d/" joined with fileNameFor(42).
     */
    fun createFileFullPath(downloadVideo: DownloadVideo?) {
        if (downloadVideo != null && !downloadVideo.filePath.isNullOrEmpty() && downloadVideo.vid > 0) {
            val file = File(downloadVideo.filePath, DownloadFileNameHelper.fileNameFor(downloadVideo.vid))
            LogInfo.log("huy_download", "create download file:" + file.absolutePath)
            downloadVideo.fileFullPath = file.absolutePath
        }
    }

    /**
     * Fire and forget: the request goes on the serial executor with no callback.
     */
    fun startDownloadCmd() {
        requestCmdAsync(START_DOWNLOAD_URL, null)
    }

    /**
     * Returns false straight away when the record has no video or its vid is empty or not all
     * digits. Otherwise fields are copied only when the vids match. The return value tells the
     * caller whether listeners should be notified.
     */
    fun merge(downloadVideo: DownloadVideo?, downloadInfo: LetvDownloadInfo?, isSameUid: Boolean): Boolean {
        var needNotify = false
        if (downloadInfo != null && downloadVideo != null) {
            val video = downloadInfo.video ?: return false
            if (TextUtils.isEmpty(video.vid)) return false
            if (!TextUtils.isDigitsOnly(video.vid)) return false
            // isDigitsOnly does not bound the length, so a digit string beyond Long range makes
            // valueOf throw NumberFormatException, and it is not caught here.
            val subID = java.lang.Long.valueOf(video.vid)

            if (downloadVideo.vid == subID.toLong()) {
                // Numeric fields are copied only when they are non-empty digit strings. For
                // example, "1048576" sets downloaded to 1048576, while "-1" or "1.5" is skipped
                // and the old value is kept.
                if (!TextUtils.isEmpty(downloadInfo.download_size) && TextUtils.isDigitsOnly(downloadInfo.download_size)) {
                    downloadVideo.downloaded = java.lang.Long.valueOf(downloadInfo.download_size!!)
                }
                if (!TextUtils.isEmpty(downloadInfo.cdeSpeed) && TextUtils.isDigitsOnly(downloadInfo.cdeSpeed)) downloadVideo.speed = downloadInfo.cdeSpeed
                if (!TextUtils.isEmpty(downloadInfo.file_size) && TextUtils.isDigitsOnly(downloadInfo.file_size)) {
                    downloadVideo.totalsize = java.lang.Long.valueOf(downloadInfo.file_size!!)
                }
                val errorCodeString = downloadInfo.cdeErrorCode
                if (errorCodeString != null && errorCodeString != "" && TextUtils.isDigitsOnly(errorCodeString)) {
                    downloadVideo.errorCode = java.lang.Integer.valueOf(errorCodeString)
                }

                // Because && binds tighter than ||, FAILED or FINISHED always enter this block,
                // but STARTED enters only when the local state is 1, 0 or 10. For example, under
                // CPP_STATE a raw status of 4 enters whatever the local state is.
                if (downloadInfo.download_status == state.STATE_FAILED() || downloadInfo.download_status == state.STATE_FINISHED() || downloadInfo.download_status == state.STATE_STARTED() && (downloadVideo.state == 1 || downloadVideo.state == 0 || downloadVideo.state == 10))
                {
                    LogInfo.log(TAG,
                            "GX - CDE change download status vid: " + video.vid +
                                    " name: " + video.nameCn + " status: " + downloadInfo.download_status +
                                    " speed: " + downloadInfo.cdeSpeed + " ")

                    // When the backend reports failure while the video is locally running, the
                    // task is removed with its files kept and then added again from
                    // prepareDownload's callback. needNotify stays false on this path.
                    if (downloadInfo.download_status == state.STATE_FAILED() &&
                            downloadVideo.state == 1) {
                        DownloadManager.tagDownloadCmd("found cde error,code:" + downloadInfo.cdeErrorCode + ",reason:" + downloadInfo.cdeErrorMsg, true)
                        deleteDownloadwithVid(downloadVideo, false)          //删除cde相应内容。
                        CdeDownloader.prepareDownload(downloadVideo, {
                            addDownload(downloadVideo)    //CDE错误则重新向其注册一个新的下载
                        }, true)

                    } else {
                        // Every other case that reaches this block pushes the raw status into the
                        // native plugin by vid and asks the caller to notify.
                        LetvDownloadPluginnative.LeTVUpdateStatusByVid(downloadVideo, downloadInfo.download_status)
                        needNotify = true
                    }
                }

                // A backend pause is applied to a locally running video by setting its state to 0,
                // not 3. Neither status table gives paused the same value as failed, finished or
                // started, so this check never overlaps the block above.
                if (downloadInfo.download_status == state.STATE_PAUSED() && downloadVideo.state == 1) {
                    LogInfo.log("GX", "HandChangeState")
                    downloadVideo.state = 0
                    needNotify = true
                }

                // The error message is copied on every merge whose vid matches, even when the
                // record carries no message.
                downloadVideo.errorMsg = downloadInfo.cdeErrorMsg

                if (isSameUid) downloadVideo.name = video.nameCn
            }
        }
        return needNotify
    }

    /**
     * The two models are filled from the video before the null check. Only the native call uses
     * them; the HTTP branch builds its URL with createCmd instead.
     */
    private fun addDownload(video: DownloadVideo?) {
        val movieDetail = MovieDetailModel()
        if (video != null) {
            movieDetail.id = video.mDownloadAlbum?.aid.toString()
            movieDetail.isVipDownload = if (video.isVipDownload) "1" else "0"
            movieDetail.nameCn = video.mDownloadAlbum?.albumTitle
        }

        val movieInfo = VideoModel()
        if (video != null) {
            movieInfo.nameCn = video.name
            movieInfo.isVipDownload = if (video.isVipDownload) "1" else "0"
            movieInfo.id = video.vid.toString()+""
            movieInfo.vid = video.vid.toString()+""
            movieInfo.pic320_200 = video.picUrl

        }
        
        

        if (video == null) {
            LogInfo.log("GX", "CdeDownloadUtils - addDownload - video: DownloadVideo = null")
            return
        }
        LogInfo.log(TAG, "addDownload called,vid=" + video.vid + ",name=" + video.name + ",downloadUrl=" + video.downloadUrl)
        // On the native backend, sizes are passed as decimal strings, and a missing picture URL or
        // file path is passed as an empty string.
        if (useCppDownload) LetvDownloadPluginnative.AddDownloadWithMovieDetail(movieDetail, movieInfo, 0, video.picUrl?:"", video.downloadUrl, video.serverTotalSize.toString()+"", video.downloaded.toString()+"", "",video.fileFullPath?:"", "", "", "")
        else CdeDownloadUtils.requestCmdAsync(CdeDownloadUtils.createCmd(CMD_ADD, video), null)
    }

    /**
     * deleteFile only chooses between the two HTTP commands. The native call takes just the vid,
     * whatever the value of deleteFile.
     */
    private fun deleteDownloadwithVid(video: DownloadVideo?, deleteFile: Boolean) {
        if (video == null) {
            LogInfo.log("GX", "CdeDownloadUtils - deleteDownloadwithVid - video: DownloadVideo = null")
            return
        }
        if (useCppDownload) LetvDownloadPluginnative.deleteDownloadWithVid(video.vid.toString()+"") else CdeDownloadUtils.requestCmdAsync(CdeDownloadUtils.createCmd(if (deleteFile) CdeDownloadUtils.CMD_REMOVE_TASK_FILE else CdeDownloadUtils.CMD_REMOVE_TASK, video), null)
    }

    /**
     * On the HTTP backend the local state is set to 3 and saved before the pause request is
     * queued. On the native backend the local record is left unchanged.
     */
    private fun pauseDownloadWithVid(video: DownloadVideo?) {
        if (video == null) {
            LogInfo.log("GX", "CdeDownloadUtils - pauseDownloadWithVid - video: DownloadVideo = null")
            return
        }
        if (useCppDownload) LetvDownloadPluginnative.pauseDownloadWithVid(video.vid.toString()+"") else {
            video.state = 3
            DownloadDataStore.getInstance(BaseApplication.getInstance()).updateVideo(video)
            CdeDownloadUtils.requestCmdAsync(CdeDownloadUtils.createCmd(CdeDownloadUtils.CMD_PAUSE, video), null)
        }
    }

    /**
     * On the HTTP backend, any state other than 1 becomes 0 and is saved. Then an add is
     * dispatched synchronously through requestCmd, which re-checks availability, and a resume URL
     * is queued after it. The serial executor keeps the add ahead of the resume.
     */
    private fun resumeDownloadWithVid(video: DownloadVideo?) {
        if (video == null) {
            LogInfo.log("GX", "CdeDownloadUtils - resumeDownloadWithVid - video: DownloadVideo = null")
            return
        }
        LogInfo.log("GX", "CdeDownloadUtils - resumeDownloadWithVid - ready to resume " + video.vid + ": " + video.name)
        if (useCppDownload) LetvDownloadPluginnative.resumeDownloadWithVid(video.vid.toString()+"") else {
            if (video.state != 1) video.state = 0
            DownloadDataStore.getInstance(BaseApplication.getInstance()).updateVideo(video)
            CdeDownloadUtils.requestCmd(CdeDownloadUtils.CMD_ADD, video)
            CdeDownloadUtils.requestCmdAsync(CdeDownloadUtils.createCmd(CdeDownloadUtils.CMD_RESUME, video), null)
        }
    }

    /**
     * On the HTTP backend every stored video, whatever its current state, is set to 3, saved, and
     * sent its own pause request.
     */
    private fun pauseAllDownload() {
        if (useCppDownload) LetvDownloadPluginnative.pauseAllDownload() else {
            val videos = DownloadDataStore.getInstance(BaseApplication.getInstance())?.getAllVideos()
            if (videos != null && !videos.isEmpty()) {
                for (video in videos) {
                    CdeDownloadUtils.pauseDownloadWithVid(video)
                }
            }
        }
    }

    /**
     * On the HTTP backend each stored video is sent an add and then a resume, so n videos produce
     * 2n queued requests and n availability checks.
     */
    private fun resumeAllDownload() {
        if (useCppDownload) LetvDownloadPluginnative.resumeAllDownload()else {
            val videos = DownloadDataStore.getInstance(BaseApplication.getInstance())?.getAllVideos()
            if (videos != null && !videos.isEmpty()) {
                for (video in videos) {
                    CdeDownloadUtils.resumeDownloadWithVid(video)
                }
            }
        }
    }

    private fun resetDownloadUrl(vid: String, url: String) {
        if (useCppDownload) {
            LetvDownloadPluginnative.resetDownloadUrl(vid, url)
        }
    }

    private fun getReadableCdeDownloadState(cdeDownloadStatus: Int): String {
        return state.getReadableCdeDownloadState(cdeDownloadStatus)
    }

    /**
     * Logs a readable label for the raw status and then translates it through the table chosen by
     * useCppDownload.
     */
    fun mapState(cdeDownloadStatus: Int): Int {
        DownloadManager.tagDownloadCmd("转换cde状态，cde状态为:" + getReadableCdeDownloadState(cdeDownloadStatus))
        return state.mapState(cdeDownloadStatus)
    }

    /**
     * Calls the native plugin whatever the value of useCppDownload.
     */
    fun stopCppService() {
        DownloadManager.tagDownloadCmd("call native StopService")
        LetvDownloadPluginnative.stopService()
    }

    /**
     * The flag decides which check runs: the native plugin's own service check, or the flag
     * DebugLog2 exposes for the HTTP download server.
     */
    fun checkCdeAvailable(): Boolean {
        if (useCppDownload) {
            val canCdeNativeAvailable = LetvDownloadPluginnative.checkDownloadService()
            DownloadManager.tagDownloadCmd("check native checkDownloadService return $canCdeNativeAvailable")
            return canCdeNativeAvailable
        } else {
            val cdeAvailable = DebugLog2.isDownloadServerAvailable
            LogInfo.log("GX", "check DownloadServer return $cdeAvailable")
            return cdeAvailable
        }
    }

    /**
     * Each subclass supplies one backend's raw status codes. The shared methods translate those
     * codes into local state numbers and readable labels.
     */
    @Keep
    sealed class State {
        abstract fun STATE_PENDING(): Int

        abstract fun STATE_STARTED(): Int
        abstract fun STATE_PAUSED(): Int

        abstract fun STATE_FINISHED(): Int

        abstract fun STATE_FAILED(): Int

        abstract fun STATE_DELETE(): Int

        abstract fun STATE_SETTINGURL(): Int

        /**
         * Mapping: started or setting-URL gives 1, finished gives 4, pending gives 0, failed gives
         * 9, paused gives 3, and anything else, including delete, gives 5. Example: raw 8 gives 9
         * under CPP_STATE but 5 under CDE_STATE.
         */
        fun mapState(cdeDownloadStatus: Int): Int {

            return if (cdeDownloadStatus == STATE_STARTED() || cdeDownloadStatus == STATE_SETTINGURL())
                1
            else if (cdeDownloadStatus == STATE_FINISHED())
                4
            else if (cdeDownloadStatus == STATE_PENDING())
                0
            else if (cdeDownloadStatus == STATE_FAILED())
                9
            else if (cdeDownloadStatus == STATE_PAUSED())
                3
            else
                5
        }

        /**
         * Any code that matches none of the seven table values gets the unknown-error label.
         */
        fun getReadableCdeDownloadState(cdeDownloadStatus: Int): String {
            return if (cdeDownloadStatus == STATE_PENDING())
                "CDE等待中"
            else if (cdeDownloadStatus == STATE_STARTED())
                "CDE缓存中"
            else if (cdeDownloadStatus == STATE_PAUSED())
                "CDE暂停中"
            else if (cdeDownloadStatus == STATE_FINISHED())
                "CDE已完成"
            else if (cdeDownloadStatus == STATE_FAILED())
                "CDE错误"
            else if (cdeDownloadStatus == STATE_DELETE())
                "CDE DELETE"
            else if (cdeDownloadStatus == STATE_SETTINGURL())
                "CDE获取URL"
            else
                "CDE未知错误"
        }

        /**
         * CDE服务下载的状态值
         */
        @Keep
        object CDE_STATE : CdeDownloadUtils.State() {
            /**
             * These codes are small positive numbers, except delete and setting-URL, which are
             * negative.
             */
            override fun STATE_PENDING(): Int {
                return 3
            }

            override fun STATE_STARTED(): Int {
                return 1
            }

            override fun STATE_PAUSED(): Int {
                return 5
            }

            override fun STATE_FINISHED(): Int {
                return 2
            }

            override fun STATE_FAILED(): Int {
                return 4
            }

            override fun STATE_DELETE(): Int {
                return -1
            }

            override fun STATE_SETTINGURL(): Int {
                return -2
            }
        }

        /**
         * native（cpp）下载的状态值
         */
        @Keep
        object CPP_STATE : CdeDownloadUtils.State() {
            /**
             * The codes here are distinct powers of two, and matching uses ==, so a combined value
             * such as 3 (1 or 2) matches nothing and maps to 5.
             */
            override fun STATE_PENDING(): Int {
                return 16
            }

            override fun STATE_STARTED(): Int {
                return 1
            }

            override fun STATE_PAUSED(): Int {
                return 2
            }

            override fun STATE_FINISHED(): Int {
                return 4
            }

            override fun STATE_FAILED(): Int {
                return 8
            }

            override fun STATE_DELETE(): Int {
                return 32
            }

            override fun STATE_SETTINGURL(): Int {
                return 64
            }
        }
    }

    /**
     * Called on the main thread from onPostExecute with the response body, or with null.
     */
    interface RequestCmdCallback {
        fun onCdeCmdCallback(result: String?)
    }
}
