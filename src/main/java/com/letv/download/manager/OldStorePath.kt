/*
 * Finds storage paths by probing fixed mount points and the external storage state reported by
 * Environment, implementing the phone and SD-card lookups of StoragePrefs.StorePath. Both lookups
 * return null unless primary external storage reports mounted. The phone path is that storage's
 * directory, and only when it is not removable. The SD-card path is the first existing candidate
 * from a fixed list that also passes a space and read/write check.
 */
package com.letv.download.manager

import android.annotation.SuppressLint
import android.os.Environment
import logging.DebugLog
import java.io.File

@SuppressLint("NewApi")
open class OldStorePath : StoragePrefs.StorePath() {

    override fun getPhoneStorePath(): String? {
        if (!isSdCardAvailable()) return null

        DebugLog.log(TAG, "getPhoneStorePath isExternalStorageRemovable: " + Environment.isExternalStorageRemovable())
        val exter = getExternalStorageDirectoryPath()
        // A removable primary storage yields null here. Otherwise the result is whatever
        // getExternalStorageDirectoryPath gives, which may be "" or null.
        return if (Environment.isExternalStorageRemovable()) null else exter
    }

    override fun getSdcardPath(): String? {
        if (!isSdCardAvailable()) return null

        // Candidates are tried in this order, keeping the first that exists: /mnt/sdcard2,
        // /storage/extSdCard, /storage/sdcard1, /mnt/extrasd_bind, /mnt/sdcard-ext, then
        // /mnt/sdcard.
        var file = File(mntSdcard2Path)
        var path: String? = mntSdcard2Path
        if (!file.exists()) {
            file = File(extSdcardPath)
            path = extSdcardPath
            if (!file.exists()) {
                path = storageSdcard1Path
                file = File(storageSdcard1Path)
                if (!file.exists()) {
                    path = extrasdBindPath
                    file = File(extrasdBindPath)
                    if (!file.exists()) {
                        path = sdcardExtPath
                        file = File(sdcardExtPath)
                        if (!file.exists()) {
                            path = mntSdcardPath
                            file = File(mntSdcardPath)
                            // /mnt/sdcard counts only when it exists and primary storage is
                            // removable; otherwise path becomes null.
                            if (!file.exists() || !Environment.isExternalStorageRemovable()) {
                                path = null
                            }
                        }
                    }
                }
            }
        }
        // An existing candidate with zero total space, or without read or write access, gives
        // null. When no candidate was accepted, path is already null.
        return if (file.exists() && (file.totalSpace == 0L || !file.canRead() || !file.canWrite())) null else path
    }

    fun getExternalStorageDirectoryPath(): String? {
        var file: File? = null
        // Any exception from Environment leaves file null, which returns "". A directory that does
        // not exist returns null instead.
        try {
            file = Environment.getExternalStorageDirectory()
        } catch (e: Exception) {
        }
        if (file == null) return ""
        return if (file.exists()) file.absolutePath else null
    }

    fun isSdCardAvailable(): Boolean {
        val storeState = Environment.getExternalStorageState()
        // Compares against the literal value of Environment.MEDIA_MOUNTED, so read-only and every
        // other state count as unavailable.
        val isStoreOk = "mounted" == storeState
        DebugLog.log(TAG, "isSdCardAvailable isStoreMounted $isStoreOk")
        return isStoreOk
    }

    companion object {
        private val TAG = OldStorePath::class.java.simpleName
        private val mntSdcard2Path = "/mnt/sdcard2"
        private val mntSdcardPath = "/mnt/sdcard"
        private val storageSdcard1Path = "/storage/sdcard1"
        private val extSdcardPath = "/storage/extSdCard"
        private val extrasdBindPath = "/mnt/extrasd_bind"
        private val sdcardExtPath = "/mnt/sdcard-ext"
    }
}
