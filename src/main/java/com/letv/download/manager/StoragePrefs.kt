package com.letv.download.manager

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.letv.core.BaseApplication
import java.io.File

/**
 * Where downloads are stored: the phone store (the app's own external files folder, else its
 * files folder) or an SD card path found by a StorePath, and which one the user chose.
 */
object StoragePrefs {
    private const val PREFS = "download_storage"
    private const val KEY_PATH = "downloadPath"
    private const val KEY_IS_MEM = "isMemDownload"
    private const val KEY_SDCARD = "sdcardPath"

    /** 0 no store, 1 phone store, 2 SD card. */
    const val PATH_TYPE_NONE = 0
    const val PATH_TYPE_MEM = 1
    const val PATH_TYPE_SDCARD = 2

    @JvmField
    val instance: StoragePrefs = this

    class StorageInfo(val path: String?, val size: Long)

    /** Finds the phone store and the SD card on a device. */
    abstract class StorePath {
        abstract fun getPhoneStorePath(): String?
        abstract fun getSdcardPath(): String?
    }

    object Storage {
        /** Free bytes on the volume of path; 0 when it can't be read. */
        @JvmStatic
        fun getAvailableSize(path: String?): Long {
            if (path.isNullOrEmpty()) return 0
            return try {
                val file = File(path)
                if (!file.exists()) 0 else StatFs(file.absolutePath).availableBytes
            } catch (e: Exception) {
                0
            }
        }
    }

    private fun prefs() = BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The phone store's download folder, made when missing. */
    fun getMemPath(): String {
        val context = BaseApplication.getInstance()
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "download")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    fun getSdcardPath(): String? = prefs().getString(KEY_SDCARD, null)

    fun saveSdcardPath(path: String?) {
        prefs().edit().putString(KEY_SDCARD, path).apply()
    }

    fun isMemDownload(): Boolean = prefs().getBoolean(KEY_IS_MEM, true)

    fun isMemPreferred(): Boolean = isMemDownload()

    /** The store the next download goes to (getDefaultPath). */
    fun getPathType(): Int {
        val path = getDefaultPath()
        return if (path.isNullOrEmpty()) PATH_TYPE_NONE else if (path == getMemPath()) PATH_TYPE_MEM else PATH_TYPE_SDCARD
    }

    fun getMemStorage(): StorageInfo? {
        val path = getMemPath()
        return StorageInfo(path, Storage.getAvailableSize(path))
    }

    fun getSdcardStorage(): StorageInfo? {
        val path = getSdcardPath()
        return StorageInfo(path, Storage.getAvailableSize(path))
    }

    fun isPathUsable(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.canRead() && file.canWrite()
    }

    /** The device's SD card (VolumePath keeps the one it finds) with its free space, when it is usable; else null. */
    fun findSdcardStorage(): StorageInfo? {
        VolumePath().getSdcardPath()
        return if (isSdcardPathAvailable()) getSdcardStorage() else null
    }

    fun isSdcardPathAvailable(): Boolean =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && isPathUsable(getSdcardPath())

    /** The chosen folder when it is usable, else the phone store's. */
    fun getDefaultPath(): String? {
        val path = prefs().getString(KEY_PATH, null)
        return if (isPathUsable(path)) path else getMemPath()
    }

    fun getDownloadPath(): String? = getDefaultPath()

    fun setStoragePath(path: String?, isMem: Boolean) {
        prefs().edit().putString(KEY_PATH, path).putBoolean(KEY_IS_MEM, isMem).apply()
    }
}
