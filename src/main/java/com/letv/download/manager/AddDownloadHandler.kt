/*
 * Gates adding a video to the download list. startDownload rejects a video that is missing,
 * already queued, has no stream list or cannot be downloaded. It then picks a stream, fills the
 * shared pendingOptions and hands off to checkAndDownload. checkAndDownload checks the network, a
 * default storage path and free space on the current target, which is internal memory or the SD
 * card as StoragePrefs reports. When that target is short of space it offers a dialog to switch to
 * the other one. The caller's runnable runs at once when space suffices, or only from that
 * dialog's confirm button after the new path is saved.
 */
package com.letv.download.manager

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import com.letv.core.BaseApplication
import com.letv.core.bean.AlbumInfo
import com.letv.core.bean.VideoBean
import com.letv.core.db.PreferencesManager
import com.letv.core.utils.DialogUtil
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.NetworkUtils
import com.letv.core.utils.StoreUtils
import com.letv.core.utils.TipUtils
import com.letv.core.utils.UIsUtils
import com.letv.download.R
import com.letv.download.bean.DownloadVideo
import com.letv.download.download.DownloadStreamSupporter
import logging.DebugLog

object AddDownloadHandler {

    private val TAG = AddDownloadHandler::class.java.simpleName

    /**
     * A single instance shared by every call. startDownload overwrites all four fields before each
     * check, so it holds the most recent request that reached the supported-stream branch.
     */
    private val pendingOptions = DownloadOptions()

    /**
     * Holds the request being checked. Within this object only video is passed on, and only to the
     * space-check helpers.
     */
    class DownloadOptions {
        var video: DownloadVideo? = null
        var sdcardFlag = false
        var memFlag = false
        var supported = false
    }

    /**
     * Checks run in order and stop at the first failure, each failure showing its own toast or
     * dialog. In memory mode, at least 100 MB free runs the runnable at once; otherwise
     * checkStoragePath offers the SD card. In SD-card mode there are four outcomes: no SD path
     * goes to checkSdcardSpace, enough space runs at once, a usable but full path offers memory,
     * and anything else shows the SD-card no-space dialog.
     */
    private fun checkAndDownload(activity: Activity, options: DownloadOptions, runnable: Runnable?) {
        if (!checkNetwork()) return

        if (!checkDefaultPath()) return

        val prefs = StoragePrefs
        val isMemDownload = prefs.isMemDownload()
        val memStore = prefs.getMemStorage()
        val sdcardStore = prefs.getSdcardStorage()

        if (isMemDownload) {
            // A missing memory entry counts as 0 bytes, so it fails the 100 MB check and falls
            // through to the SD-card offer.
            if (hasEnoughSpace(memStore?.size ?: 0L)) {
                runnable?.run()
            } else {
                checkStoragePath(activity, options.video, Runnable { runAfterNetworkCheck(runnable) }, sdcardStore)
            }
            return
        }

        // The safe call makes this true also when sdcardStore itself is null. Past this branch
        // sdcardStore is therefore non-null, and the !! below cannot throw.
        if (sdcardStore?.path.isNullOrEmpty()) {
            checkSdcardSpace(activity, options.video, Runnable { runAfterPathCheck(runnable) }, memStore)
            return
        }

        if (hasEnoughSpace(sdcardStore!!.size)) {
            runnable?.run()
            return
        }

        // Reached only with under 100 MB on the SD card. A path StoragePrefs still accepts gets
        // the offer to switch to memory; otherwise the SD-card no-space dialog is shown.
        if (prefs.isPathUsable(sdcardStore.path)) {
            checkSdcardNoSpace(activity, options.video, Runnable { runAfterSpaceCheck(runnable) }, memStore)
            return
        }

        showNoSpaceDialog(activity, false)
    }

    /**
     * The three runAfter wrappers only forward to the runnable. Wrapped this way, the caller's
     * work runs only when a dialog's confirm button is pressed.
     */
    private fun runAfterNetworkCheck(runnable: Runnable?) {
        runnable?.run()
    }

    private fun runAfterPathCheck(runnable: Runnable?) {
        runnable?.run()
    }

    private fun runAfterSpaceCheck(runnable: Runnable?) {
        runnable?.run()
    }

    /**
     * Example: 52428800 bytes (50 MB) gives false, 104857600 gives true, and null is read as 0 and
     * gives false.
     */
    private fun hasEnoughSpace(availableSize: Long?): Boolean {
        // 100 MB
        val required = 104857600L
        val size = availableSize ?: 0L
        return size >= required
    }

    /**
     * Called when no SD-card path is set. Without a mounted card it stops at checkSdcard's toast.
     * With one, memory with 100 MB free is offered as the new target; otherwise the same SD-card
     * toast is shown.
     */
    private fun checkSdcardSpace(activity: Activity, video: DownloadVideo?, runnable: Runnable?, memStore: StoragePrefs.StorageInfo?) {
        if (!checkSdcard()) return

        if (hasEnoughSpace(memStore?.size)) {
            showMemChangeDialog(activity, runnable, R.string.download_sdcard_eject, memStore)
        } else {
            UIsUtils.showToast(R.string.toast_sdcard_check)
        }
    }

    /**
     * Called when the SD card is usable but below 100 MB. Memory with room is offered; otherwise
     * handleNotEnoughSpace picks the no-space dialog.
     */
    private fun checkSdcardNoSpace(activity: Activity, video: DownloadVideo?, runnable: Runnable?, memStore: StoragePrefs.StorageInfo?) {
        if (hasEnoughSpace(memStore?.size)) {
            showMemChangeDialog(activity, runnable, R.string.tip_download_sdcard_no_space_title, memStore)
        } else {
            handleNotEnoughSpace(activity, video)
        }
    }

    /**
     * Memory-mode fallback. The SD card is offered only when StoragePrefs reports its path
     * available and it has at least 100 MB. An unavailable path shows the memory no-space dialog.
     */
    private fun checkStoragePath(activity: Activity, video: DownloadVideo?, runnable: Runnable?, sdcardStore: StoragePrefs.StorageInfo?) {
        if (StoragePrefs.isSdcardPathAvailable()) {
            if (hasEnoughSpace(sdcardStore?.size)) {
                showSdcardChangeDialog(activity, runnable, sdcardStore)
            } else {
                handleNotEnoughSpace(activity, video)
            }
        } else {
            showNoSpaceDialog(activity, true)
        }
    }

    private fun checkNetwork(): Boolean {
        if (!NetworkUtils.isNetworkAvailable()) {
            UIsUtils.showToast(R.string.net_no)
            return false
        }
        return true
    }

    private fun checkSdcard(): Boolean {
        if (!StoreUtils.isSdcardAvailable()) {
            UIsUtils.showToast(R.string.toast_sdcard_check)
            return false
        }
        return true
    }

    private fun checkDefaultPath(): Boolean {
        val defaultPath = StoragePrefs.getDefaultPath()
        DebugLog.log(TAG, "isDefaultPathExist defaultPath: $defaultPath")
        // A null or empty default path ends the whole flow before any space check.
        if (defaultPath.isNullOrEmpty()) {
            UIsUtils.showToast(R.string.not_found_storage_devices)
            return false
        }
        return true
    }

    /**
     * The title comes from messageRes, which differs by caller (card ejected versus card full).
     * The body shows memory free space via LetvUtils.getGBNumber, reading a missing entry as 0.
     * Cancel only dismisses.
     */
    private fun showMemChangeDialog(activity: Activity, runnable: Runnable?, messageRes: Int, memStore: StoragePrefs.StorageInfo?) {
        val content = activity.resources.getString(
            R.string.tip_download_change_path_mem_content,
            LetvUtils.getGBNumber(memStore?.size ?: 0L, 1))
        DialogUtil.showDialog(activity,
            activity.resources.getString(messageRes),
            content,
            BaseApplication.instance.getString(R.string.cancel_download),
            BaseApplication.instance.getString(R.string.download_to_mem),
            { di, which -> onMemCancel(di, which) },
            { di, which -> onMemPathConfirm(memStore, runnable, di, which) })
    }

    /**
     * The memory path is saved, with true as the flag, before the runnable runs, so the preference
     * has already changed when the caller's work starts. The success toast comes last.
     */
    private fun onMemPathConfirm(memStore: StoragePrefs.StorageInfo?, runnable: Runnable?, di: DialogInterface, which: Int) {
        di.dismiss()
        StoragePrefs.setStoragePath(memStore?.path, true)
        runnable?.run()
        UIsUtils.showToast(R.string.toast_download_add_success_mem_path)
    }

    /**
     * Mirrors showMemChangeDialog for a switch from memory to the SD card, with a fixed title and
     * the SD card's free space in the body.
     */
    private fun showSdcardChangeDialog(activity: Activity, runnable: Runnable?, sdcardStore: StoragePrefs.StorageInfo?) {
        val content = activity.resources.getString(
            R.string.tip_download_change_path_sdcard_content,
            LetvUtils.getGBNumber(sdcardStore?.size ?: 0L, 1))
        DialogUtil.showDialog(activity,
            BaseApplication.instance.getString(R.string.tip_download_mem_no_space_title),
            content,
            BaseApplication.instance.getString(R.string.cancel_download),
            BaseApplication.instance.getString(R.string.download_to_SDCard),
            { di, which -> onSdcardCancel(di, which) },
            { di, which -> onSdcardPathConfirm(sdcardStore, runnable, di, which) })
    }

    private fun onSdcardPathConfirm(sdcardStore: StoragePrefs.StorageInfo?, runnable: Runnable?, di: DialogInterface, which: Int) {
        di.dismiss()
        // Saves the SD-card path with false as the flag before running the caller's work.
        StoragePrefs.setStoragePath(sdcardStore?.path, false)
        runnable?.run()
        UIsUtils.showToast(R.string.toast_download_add_success_sdcard_path)
    }

    private fun handleNotEnoughSpace(activity: Activity, video: DownloadVideo?) {
        // The wording follows StoragePrefs.isMemPreferred rather than which store was just
        // checked.
        if (StoragePrefs.isMemPreferred()) {
            showNoSpaceDialog(activity, true)
        } else {
            showNoSpaceDialog(activity, false)
        }
    }

    /**
     * Both variants show one confirm button whose listener only dismisses. The caller's runnable
     * is never run from here.
     */
    private fun showNoSpaceDialog(activity: Activity, isMem: Boolean) {
        if (isMem) {
            DialogUtil.call(activity,
                R.string.tip_download_no_space_dialog,
                R.string.dialog_btn_yes,
                { di, which -> onNoSpaceMemCancel(di, which) },
                false)
        } else {
            DialogUtil.call(activity,
                R.string.tip_download_sdcard_no_space_dialog,
                R.string.dialog_btn_yes,
                { di, which -> onNoSpaceSdcardCancel(di, which) },
                false)
        }
    }

    private fun onMemCancel(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onSdcardCancel(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onNoSpaceMemCancel(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onNoSpaceSdcardCancel(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun showTipOrToast(contentId: String, fallback: String) {
        // Shows the text TipUtils returns for the id, or the fallback when that text is empty.
        val tip = TipUtils.getTipMessage(contentId)
        if (tip.isNotEmpty()) {
            UIsUtils.showToast(tip)
        } else {
            UIsUtils.showToast(fallback)
        }
    }

    /**
     * An early return shows a toast and leaves pendingOptions unchanged. Four checks come before
     * any stream is chosen: the 3G gate, a null bean, an existing database entry for the vid, and
     * an empty bitrate list.
     */
    fun startDownload(activity: Activity, albumInfo: AlbumInfo?, videoBean: VideoBean?, sdcardFlag: Boolean, memFlag: Boolean, supported: Boolean, defaultStream: Int, useSavedStream: Boolean, runnable: Runnable, isMultiFile: Boolean) {
        if (!LetvUtils.canDownload3g(activity)) return

        if (videoBean == null) {
            UIsUtils.showToast(R.string.add_download_failed)
            return
        }

        if (DownloadManager.isHasDownloadInDB(videoBean.vid.toString())) {
            showTipOrToast("111101", BaseApplication.instance.getString(R.string.already_add_to_download_list))
            return
        }

        if (videoBean.brList.isEmpty()) {
            Log.v("startDownLoad", " getBrList data error ")
            UIsUtils.showToast(R.string.add_download_failed)
            return
        }

        // With useSavedStream, the stream saved in PreferencesManager wins and defaultStream is
        // only logged. In the other branch useSavedStream is false, so both branches pass false as
        // the second argument.
        val (downloadStream, isHigher) = if (useSavedStream) {
            Log.v("startDownLoad", "stream>>: $defaultStream")
            PreferencesManager.getInstance().currentDownloadStream to false
        } else {
            defaultStream to useSavedStream
        }

        val streamSupporter = DownloadStreamSupporter(downloadStream, isHigher)
        // Whatever isSupport says, the new DownloadVideo below takes
        // streamSupporter.mCurrentStream rather than downloadStream.
        val isSupport = streamSupporter.isSupport(videoBean.brList)

        Log.v("GX", " video canDownload: ${videoBean.canDownload()} video canPlay: ${videoBean.canPlay()} nameCn: ${videoBean.nameCn} pid ${videoBean.pid}")

        // canDownload is tested first, so a video that cannot be downloaded gets tip 100016 even
        // when its stream is supported. An unsupported stream otherwise goes to
        // clickStreamDownloadTip.
        when {
            !videoBean.canDownload() -> showTipOrToast("100016", BaseApplication.instance.getString(R.string.nonsupport_download))
            isSupport -> {
                val video = DownloadVideo.createNewDownloadVideo(albumInfo, videoBean, streamSupporter.mCurrentStream, sdcardFlag, isMultiFile)
                val options = pendingOptions
                options.video = video
                options.sdcardFlag = sdcardFlag
                options.supported = supported
                options.memFlag = memFlag
                checkAndDownload(activity, options, runnable)
            }
            else -> streamSupporter.clickStreamDownloadTip()
        }
    }

    /**
     * Returns the shared instance itself, so a later startDownload call changes what an earlier
     * caller holds.
     */
    fun getPendingOptions(): DownloadOptions = pendingOptions
}
