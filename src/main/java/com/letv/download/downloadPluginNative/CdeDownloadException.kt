/*
 * Turns a failed download video into a download exception that takes its message from the video's
 * errorMsg. printException logs the failure, moves the video's status through
 * DownloadVideoStatus.Updater and writes a debug line. reportFailed sends a statistics error
 * record, and getCode exposes the video's error code.
 */
package com.letv.download.downloadPluginNative

import android.util.Log
import com.letv.core.BaseApplication
import com.letv.core.utils.LogInfo
import com.letv.core.utils.StatisticsUtils
import com.letv.download.bean.DownloadVideo
import com.letv.download.exception.LetvDownloadException
import androidx.annotation.Keep
import j7.DebugLog2
import j7.DownloadVideoStatus

class CdeDownloadException(video: DownloadVideo) : LetvDownloadException(video.errorMsg, video, 9) {


    override fun printException() {
        // The stack trace comes from a fresh Throwable, so it shows the call path into
        // printException rather than where the failure arose.
        LogInfo.log(TAG, " printStackTrace : " + mLogmsg + " getStackTraceString : " + Log.getStackTraceString(Throwable()))
        DownloadVideoStatus.Updater.update(mVideo, 4)
        mHandler.post(Runnable {
        })
        DebugLog2.log(" CdeDownloadException printException: code:" + mVideo?.errorCode + ",msg:" + mLogmsg)
    }

    override fun reportFailed() {
        // Statistics errors are caught and printed, so reporting cannot stop the debug log line
        // below from running.
        try {
            StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(),
                        "19003", null, null, null, null, null, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugLog2.log(" CdeDownloadException reportFailed: code:" + mVideo?.errorCode + ",msg:" + mLogmsg)

    }

    fun getCode(): Int {
        // Falls back to 0 when the exception holds no video.
        return mVideo?.errorCode ?: 0
    }

    @Keep
    companion object {
        private val TAG = CdeDownloadException::class.java.simpleName
    }
}
