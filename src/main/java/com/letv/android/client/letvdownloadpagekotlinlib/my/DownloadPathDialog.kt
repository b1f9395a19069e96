package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.UIsUtils
import com.letv.download.manager.StoragePrefs
import listeners.ChoiceChangeListener

/**
 * 设置 → 下载路径 (message 109): the phone store and, when StoragePrefs finds a usable one, the SD
 * card, each with its free space; a tap saves the store the next download goes to and tells the
 * caller's ChoiceChangeListener.
 */
class DownloadPathDialog(context: Context, private val listener: ChoiceChangeListener?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.download_path_dialog)
        val mem = StoragePrefs.getMemStorage()
        val sdcard = StoragePrefs.findSdcardStorage()
        val type = StoragePrefs.getPathType()
        bindRow(R.id.download_cache_storage_space, R.id.download_cache_storage_iv, mem?.size ?: 0L, type == StoragePrefs.PATH_TYPE_MEM)
        findViewById<View>(R.id.download_cache_root_storage)!!.setOnClickListener { choose(mem?.path, true) }
        if (sdcard == null) {
            findViewById<View>(R.id.download_cache_root_sd)!!.visibility = View.GONE
        } else {
            bindRow(R.id.download_cache_sd_space, R.id.download_cache_sd_iv, sdcard.size, type == StoragePrefs.PATH_TYPE_SDCARD)
            findViewById<View>(R.id.download_cache_root_sd)!!.setOnClickListener { choose(sdcard.path, false) }
        }
        findViewById<View>(R.id.download_cache_cancel)!!.setOnClickListener { dismiss() }
    }

    private fun bindRow(spaceId: Int, markId: Int, size: Long, chosen: Boolean) {
        findViewById<TextView>(spaceId)!!.text = context.getString(R.string.download_path_capacity, LetvUtils.getGBNumber(size, 1))
        findViewById<ImageView>(markId)!!.setImageResource(if (chosen) R.drawable.selected_red else R.drawable.select_none)
    }

    /** A card taken out since the list showed is not saved. */
    private fun choose(path: String?, isMem: Boolean) {
        if (!isMem && !StoragePrefs.isSdcardPathAvailable()) {
            UIsUtils.showToast(R.string.download_sdcard_eject)
            return
        }
        StoragePrefs.setStoragePath(path, isMem)
        listener?.onChanged()
        dismiss()
    }
}
