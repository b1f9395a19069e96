package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.utils.LetvUtils
import com.letv.download.bean.DownloadAlbum

/**
 * Row of an album with finished downloads: its title, how many videos and their size; in edit
 * mode a check mark tells whether it is picked for deletion.
 */
class DownloadFinishItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private var deleteSet: MutableSet<DownloadAlbum?>? = null
    private var batchDel: DownloadActivity? = null

    val checkBox: ImageView?
        get() = findViewById(R.id.checkbox)

    fun setDeleteAlbumSet(set: MutableSet<DownloadAlbum?>) {
        deleteSet = set
    }

    fun setBatchDel(activity: DownloadActivity) {
        batchDel = activity
    }

    fun bindAlbum(album: DownloadAlbum?) {
        findViewById<TextView>(R.id.name)!!.text = album?.albumTitle
        findViewById<TextView>(R.id.desc)!!.text = context.getString(R.string.download_album_info,
                album?.albumVideoNum ?: 0, LetvUtils.getGBNumber(album?.albumTotalSize ?: 0L, 2))
        val editing = batchDel?.isEditMode() == true
        checkBox?.visibility = if (editing) View.VISIBLE else View.GONE
        checkBox?.setImageResource(if (deleteSet?.contains(album) == true) R.drawable.selected_red else R.drawable.select_none)
    }
}
