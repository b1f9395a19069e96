/*
 * Finds download storage locations by listing mounted storage volumes through reflection on
 * StorageManager, sorting each usable one into built-in phone storage or a removable card, and
 * falling back to the parent class when neither is found. The volumePaths getter rebuilds its map
 * on every read, and both public lookups read it. getPhoneStorePath may call getSdcardPath as its
 * fallback. getSdcardPath saves the card path it finds in StoragePrefs, but it returns the app's
 * external files directory whenever one exists.
 */
package com.letv.download.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import com.letv.core.BaseApplication
import com.letv.core.utils.LogInfo
import logging.DebugLog3
import java.io.File

@SuppressLint("NewApi")
internal class VolumePath : OldStorePath() {

    /**
     * @return 所有挂载storage的路径
     */
    private val volumePaths: HashMap<Int, String>?
        get() {
            // Nothing is cached, so every read repeats the reflection calls and the file checks.
            val storageManager = BaseApplication.instance
                .getSystemService(Context.STORAGE_SERVICE) as StorageManager
            var map: HashMap<Int, String>? = null
            try {
                val getVolumeList = storageManager.javaClass.getMethod("getVolumeList")

                val object1 = getVolumeList.invoke(storageManager) as Array<Any>
                map = HashMap()
                var i = 0
                val length = object1.size
                while (i < length) {
                    val storageVolume = object1[i]

                    // Each flag and the path fall back to their defaults when their probe fails,
                    // so a volume without isEmulated counts as a card.
                    var isRemovable = false
                    try {
                        val method = storageVolume.javaClass.getDeclaredMethod("isRemovable")
                        method.isAccessible = true
                        val result = method.invoke(storageVolume)
                        isRemovable = result as Boolean
                    } catch (e: Exception) {
                    }

                    var isEmulated = false
                    try {
                        val method = storageVolume.javaClass.getDeclaredMethod("isEmulated")
                        method.isAccessible = true
                        val result = method.invoke(storageVolume)
                        isEmulated = result as Boolean
                    } catch (e: Exception) {
                    }


                    var path: String? = null
                    try {
                        val method = storageVolume.javaClass.getDeclaredMethod("getPath")
                        method.isAccessible = true
                        val result = method.invoke(storageVolume)
                        path = result as String
                    } catch (e: Exception) {
                    }

                    // A null path throws here, and the outer catch stops the loop, keeping only
                    // earlier volumes.
                    val file = File(path!!)
                    LogInfo.log(
                        tag,
                        " exists: " + file.exists() + " canRead: " + file.canRead() + " canWrite: " + file.canWrite() + " getTotalSpace: " + file.totalSpace + " path: " + path
                    )
                    if (isVolumeAvailable(file)) {
                        // Only emulated, non-removable volumes count as phone storage. For
                        // example, an emulated internal volume plus a removable card gives {0:
                        // internal path, 1: card path}. A later volume of the same kind overwrites
                        // the earlier entry.
                        if (isEmulated && !isRemovable) {
                            map!![PATH_PHONE] = file.absolutePath
                        } else {
                            map!![PATH_SDCARD] = file.absolutePath
                        }
                    }
                    ++i
                }

                // 只有一个可移除的外置存储时，不再保留手机存储路径
                if (Environment.isExternalStorageRemovable() && map!!.size == 1 && map.containsKey(PATH_SDCARD)) {
                    try {
                        map.remove(PATH_PHONE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return map
        }

    private fun isVolumeAvailable(file: File): Boolean {
        var isAvailable: Boolean
        // The primary external storage directory must also be writable. Other volumes only need to
        // exist, be readable and report a nonzero total size.
        if (Environment.getExternalStorageDirectory() != file) {
            isAvailable = file.exists() && file.canRead() && file.totalSpace != 0L
            LogInfo.log(tag, " isCanVolumeAvailable SDK_INT >= 19" + " isAvailable " + isAvailable)
        } else {
            isAvailable = file.exists() && file.canRead() && file.canWrite() && file.totalSpace != 0L
        }
        return isAvailable
    }

    override fun getPhoneStorePath(): String? {
        // isSdCardAvailable comes from the parent class and gates every result.
        if (!isSdCardAvailable()) {
            return null
        }
        val map = volumePaths
        var path: String? = null
        if (map != null) {
            path = map[PATH_PHONE]
            // An empty entry is treated the same as a missing one.
            if (path != null && path.isEmpty()) {
                path = null
            }
        }
        DebugLog3.logMethod(tag, "getPhoneStorePath", " path 1: " + path)
        if (path == null) {
            // The fallback order is this class's getSdcardPath, then the parent's external storage
            // directory path.
            path = getSdcardPath()
            if (path == null) {
                path = getExternalStorageDirectoryPath()
            }
        }
        DebugLog3.logMethod(tag, "getPhoneStorePath", " path 2: " + path)
        return path
    }

    override fun getSdcardPath(): String? {
        var path: String? = null
        val map = volumePaths
        if (map != null) {
            path = map[PATH_SDCARD]
            if (path != null && path.isEmpty()) {
                path = null
            }
        }
        DebugLog3.logMethod(tag, "getSdCardPath", " path 1: " + path)
        if (path == null) {
            // The parent lookup is used only when the map has no card entry.
            path = super.getSdcardPath()
        }
        DebugLog3.logMethod(tag, "getSdCardPath", " path 2: " + path)
        if (path != null && !path.isEmpty()) {
            // Only a non-empty path is saved, before the return value is chosen below.
            StoragePrefs.saveSdcardPath(path)
        }
        DebugLog3.log(tag, "getSdCardPath" + " SDK_INT >= 19")
        try {
            val externalFilesDirFile =
                BaseApplication.instance.getExternalFilesDir("")
            // When the app's external files directory exists, its path is returned instead of the
            // path found above.
            if (externalFilesDirFile != null) {
                return externalFilesDirFile.absolutePath
            }
        } catch (e: Exception) {
            DebugLog3.logError(tag, "IOException: ", e.message)
            // The looked-up path is returned only if getExternalFilesDir throws.
            return path
        }

        // A null external files directory yields null, even when a card path was found.
        return null
    }

    companion object {
        private val tag = VolumePath::class.java.simpleName
        /** Keys of volumePaths: the phone's own (emulated) storage and a removable card. */
        private const val PATH_PHONE = 0
        private const val PATH_SDCARD = 1
    }
}
