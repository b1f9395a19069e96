/*
 * Downloads one byte range of a video into a shared target file, resuming from the byte count
 * already stored in the part info. Each pass of run opens the file, seeks to the resume offset,
 * requests the rest of the range over HTTP and copies 512 KiB chunks into the file, adding each
 * chunk's size to the part and the video. Failures become network, storage or server download
 * exceptions and are retried after a two-second pause. At the retry limit the part is marked
 * cancelled, the video state is set and the listener gets onError.
 */
package download.filepart

import com.letv.core.utils.LogInfo
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager as LetvDownloadManager
import com.letv.download.bean.PartInfoBean
import com.letv.download.exception.LetvDownloadException
import com.letv.download.exception.NetWorkErrorException
import com.letv.download.exception.ServerErrorException
import com.letv.download.exception.StoreErrorException
import download.listener.PartDownloadListener
import download.log.DownloadDebugLog
import download.log.DownloadLog
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

/**
 * Part info, video, target file and listener may be null. run does nothing when the part info is
 * null, and progress is reported per chunk only when progressType is 0.
 */
class FilePartDownloader(private val partInfo: PartInfoBean?, private val downloadVideo: DownloadVideo?, private val mUrl: URL, private val targetFile: File?, private val downloadListener: PartDownloadListener?, private val progressType: Int) : Runnable {

    fun getPartInfo(): PartInfoBean? {
        return partInfo
    }

    /**
     * rangeErrorCount carries across passes. The stream and connection variables keep the previous
     * pass's objects so the next pass can close them before reopening.
     */
    override fun run() {
        var rangeErrorCount = 0
        val byteBuffer = ByteArray(524288)
        var inputStream: InputStream? = null
        var conn: HttpURLConnection? = null
        var exception: LetvDownloadException? = null
        var outStream: RandomAccessFile? = null

        // stop is noticed only at this check, after a failed pass or between chunks, so a blocked
        // connect or read still waits for its timeout.
        while (null != partInfo && !partInfo.cancelled) {
            LogInfo.log("fornia", "mPartInfo.cancelled:" + partInfo.cancelled + "  rangeErrorCount: " + rangeErrorCount + " currentThread Name: " + Thread.currentThread().name)
            try {
                // Retries end once the count reaches maxRetryCount. A connect failure adds one, so
                // three passes run. A non-206 reply adds two, giving two passes. A write failure
                // sets the count to five, then six, so the next pass gives up.
                if (rangeErrorCount < maxRetryCount || partInfo.cancelled) {
                    try {
                        outStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // For firstByte 1000, downloaded 500 and lastByte 1999, the pass starts at
                    // 1500 and asks for bytes 1500-1999, which is 500 bytes.
                    val startPosition: Long = partInfo.firstByte + partInfo.downloaded
                    outStream = try {
                        RandomAccessFile(targetFile, "rwd")
                    } catch (e5: Exception) {
                        exception = StoreErrorException(downloadVideo, e5.message, 8)
                        throw exception
                    }

                    outStream!!.seek(startPosition)
                    // An offset past lastByte means the part is already complete, so the pass
                    // returns without a request; the finally block still closes the file.
                    if (startPosition > partInfo.lastByte) {
                        return
                    }

                    if (inputStream != null && conn != null) {
                        try {
                            inputStream.close()
                            conn.disconnect()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    val connection: HttpURLConnection
                    val responseCode: Int
                    try {
                        connection = mUrl.openConnection() as HttpURLConnection
                        conn = connection
                        connection.connectTimeout = 25000
                        connection.readTimeout = 20000
                        connection.setRequestProperty("User-Agent", LetvDownloadManager.getUserAgent())
                        // The range end is inclusive, matching the expected length logged below as
                        // lastByte minus start plus one.
                        connection.setRequestProperty("Range", "bytes=$startPosition-${partInfo.lastByte}")
                        connection.setRequestProperty("Connection", "Keep-Alive")
                        connection.connect()
                        responseCode = connection.responseCode
                    } catch (e4: Exception) {
                        exception = NetWorkErrorException(downloadVideo, e4.message, 6)
                        throw exception
                    }

                    LogInfo.log(TAG, " >>responseCode: $responseCode getContentLength: ${connection.contentLength} lastByte: ${partInfo.lastByte - startPosition + 1} startByte: $startPosition lastByte: ${partInfo.lastByte}")

                    DownloadDebugLog.v(" file part downloader responseCode $responseCode" + " isMobileNetWorkNotDownload: $isMobileNetWorkNotDownload")

                    // Only 206 Partial Content is accepted, because any other reply would not
                    // start at the seek offset.
                    if (responseCode != 206) {
                        DownloadDebugLog.logVideo(downloadVideo, " FilePartDownloader responseCode: " + responseCode + " name: " + downloadVideo?.name)

                        // This increment and the one in the outer catch both apply, so each
                        // non-206 reply counts twice.
                        rangeErrorCount++
                        exception = NetWorkErrorException(downloadVideo, " responseCode not is 206 ")
                        throw exception
                    }

                    inputStream = connection.inputStream

                    try {
                        var size = inputStream.read(byteBuffer)
                        // The shared mobile-network flag also ends this loop; the code below then
                        // still calls onFinish and leaves with break.
                        while (size != -1 && !partInfo.cancelled && !isMobileNetWorkNotDownload) {
                            // A chunk made only of zero bytes is treated as a server fault and
                            // aborts the pass before it is written.
                            if (isAllZeroBytes(byteBuffer, size)) {
                                exception = ServerErrorException(downloadVideo, "byte array failed all is 0 !!!! ", 7)
                                throw exception
                            }

                            try {
                                // The file was opened in rwd mode, so each write also syncs its
                                // content to the storage device.
                                outStream!!.write(byteBuffer, 0, size)
                            } catch (e8: Exception) {
                                e8.printStackTrace()
                                // 写文件失败直接用尽重试次数
                                rangeErrorCount = 5
                                exception = StoreErrorException(downloadVideo, e8.message, 8)
                                throw exception
                            }
                            // downloaded advances only after a successful write, so the next pass
                            // resumes right after the last written chunk.
                            partInfo.downloaded += size
                            downloadVideo?.incrementBytes(size.toLong())
                            if (null != downloadListener) {
                                if (progressType == 0) {
                                    downloadListener.onProgress(size)
                                }
                            }
                            size = inputStream.read(byteBuffer)
                        }
                    } catch (e7: Exception) {
                        e7.printStackTrace()
                        // Storage and server exceptions pass through unchanged. Any other read
                        // failure, such as a timeout, becomes a network exception with code 6.
                        exception = if (e7 is StoreErrorException) {
                            e7
                        } else if (e7 is ServerErrorException) {
                            e7
                        } else {
                            NetWorkErrorException(downloadVideo, e7.message, 6)
                        }
                        throw exception
                    }

                    // onFinish fires whether the loop ended at end of stream, on cancel or on the
                    // mobile-network flag.
                    downloadListener?.onFinish()
                    inputStream.close()
                    connection.disconnect()

                    // With cancelled set, continue only re-tests the loop condition, which then
                    // ends the loop.
                    if (partInfo.cancelled && !isMobileNetWorkNotDownload) {
                        continue
                    }
                    DownloadLog.log(TAG, ">>FilePartDownloader thread name finish: " + Thread.currentThread().name)
                    break
                } else {
                    partInfo.cancelled = true
                    LogInfo.log(TAG, ">>currentException: $exception")

                    // The state comes from the last recorded exception; 3 is used when none was
                    // recorded.
                    if (null != exception) {
                        exception.printException()
                        downloadVideo?.state = exception.state
                        LogInfo.log(TAG, "exception mDownloadVideo.state " + downloadVideo?.state)
                    } else {
                        downloadVideo?.state = 3
                    }

                    downloadListener?.onError()
                    return
                }
            } catch (e: Exception) {
                // Every failed pass lands here, including storage errors from opening the file and
                // exceptions rethrown from the read loop.
                rangeErrorCount++
                if (e is NetWorkErrorException) {
                    e.reportFailed()
                } else if (e is StoreErrorException) {
                    e.reportFailed()
                } else if (e is ServerErrorException) {
                    e.reportFailed()
                }
                e.printStackTrace()

                // Errors while closing are ignored so that the retry decision below still runs.
                try {
                    inputStream?.close()
                    conn?.disconnect()
                } catch (e3: Exception) {
                }

                // A failed pass is retried after two seconds unless the part was cancelled. The
                // retry limit is checked at the top of the next pass.
                if (!partInfo.cancelled) {
                    try {
                        Thread.sleep(2000)
                    } catch (e33: InterruptedException) {
                    }
                    continue
                }
                return
            } finally {
                LogInfo.log(TAG, "filePartDownloader run finally")

                // Runs after every pass, including continue, break and return, so each pass closes
                // the file it opened.
                try {
                    outStream?.close()
                } catch (ee: IOException) {
                    ee.printStackTrace()
                }
            }
        }
    }

    /**
     *  检查读取到的前 byteCount 个字节是否全部为 0
     */
    private fun isAllZeroBytes(byteArray: ByteArray, byteCount: Int): Boolean {
        var checkFailed = false
        var failedCount = 0

        try {
            var i = 0

            // Only the first byteCount bytes are checked; bytes after them are left over from
            // earlier reads.
            while (i < byteCount) {
                if (byteArray[i] == 0.toByte()) {
                    failedCount++
                }
                i++
            }

            // A byteCount of 0 would also give true. Here read on the non-empty buffer returns at
            // least one byte, or -1, which ends the loop first.
            if (failedCount == byteCount) {
                LogInfo.log(TAG, " failedCount == byteCount failed!!!!!!!!!!!! b: $byteArray")

                DownloadDebugLog.v(" !!! CheckByteArrayFailed byteCount: $byteCount failedCount $failedCount")

                checkFailed = true
            }

        } catch (e1: Exception) {
            e1.printStackTrace()
        }


        return checkFailed
    }


    /**
     * Only sets the cancel flag; the running thread acts on it at its next check.
     */
    fun stop() {
        DownloadLog.log(FilePartDownloader.TAG, "stopFilePartDownloader mPartInfo: " + partInfo)
        if (null != partInfo) {
            partInfo.cancelled = true
        }
    }

    companion object {

        private val TAG = FilePartDownloader::class.java.simpleName
        /**
         * Shared by every downloader instance. It is volatile so that running read loops see a
         * change made on another thread.
         */
        @Volatile
        private var isMobileNetWorkNotDownload = false

        /**
         * Setting it to true makes every running part stop copying after its current chunk.
         */
        fun setMobileNetWorkNotDownload(status: Boolean) {
            isMobileNetWorkNotDownload = status
        }
    }

    /**
     * 分片下载重试次数
     */
    private val maxRetryCount = 3
}
