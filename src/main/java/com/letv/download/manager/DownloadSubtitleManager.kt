package com.letv.download.manager

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The subtitles of downloaded videos: a finished download's subtitle file is fetched into the
 * download folder's "subtitle" folder, under the last part of its address.
 */
object DownloadSubtitleManager {

    /** True when the subtitle file is saved. */
    @JvmStatic
    fun downloadSubtitle(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            val dir = File(StoragePrefs.getMemPath(), "subtitle")
            dir.mkdirs()
            val name = Uri.parse(url).lastPathSegment ?: return false
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                connection.inputStream.use { input -> File(dir, name).outputStream().use { input.copyTo(it) } }
                true
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
