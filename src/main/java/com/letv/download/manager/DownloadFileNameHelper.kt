package com.letv.download.manager

import java.io.File

/**
 * Names the file of a downloaded video: new records keep one file per vid in the download
 * folder, old records one per album and episode order.
 */
object DownloadFileNameHelper {

    @JvmField
    val pathResolver: PathResolver = PathResolver

    fun getFileName(vid: Long): String = "$vid.mp4"

    fun fileNameFor(vid: Long): String = getFileName(vid)

    fun resolve(filePath: String?, isNew: Boolean, vid: Long, aid: Long, ord: Int): File =
            PathResolver.getDownloadFile(filePath, isNew, vid, aid, ord)

    fun getDownloadFile(filePath: String?, isNew: Boolean, vid: Long, aid: Long, ord: Int): File =
            PathResolver.getDownloadFile(filePath, isNew, vid, aid, ord)

    object PathResolver {
        @JvmStatic
        fun getDownloadFile(filePath: String?, isNew: Boolean, vid: Long, aid: Long, ord: Int): File =
                if (isNew) File(filePath, getFileName(vid)) else File(filePath, "${aid}_$ord.mp4")

        fun getVideoFile(filePath: String?, isNew: Boolean, vid: Long, aid: Long, ord: Int): File =
                getDownloadFile(filePath, isNew, vid, aid, ord)
    }
}
