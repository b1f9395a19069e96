package com.letv.android.client.letvdownloadpagekotlinlib.my

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.letv.android.client.commonlib.activity.BaseBatchDelActivity
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.download.bean.DownloadVideo
import com.letv.download.manager.DownloadManager

/**
 * Row of a video that is downloading: its name, state and progress; in edit mode a check mark
 * tells whether it is picked for deletion. As the folder row of my downloads it stands for all
 * the videos still downloading.
 */
class DownloadingMainItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private var batchDelActivity: BaseBatchDelActivity? = null
    private var deleteSet: MutableSet<DownloadVideo>? = null

    fun setBaseBatchDelActivity(activity: BaseBatchDelActivity?) {
        batchDelActivity = activity
    }

    fun setDownloadDeleteSet(set: MutableSet<DownloadVideo>?) {
        deleteSet = set
    }

    fun bindVideo(video: DownloadVideo) {
        findViewById<TextView>(R.id.title)!!.text = video.name
        val total = if (video.totalsize > 0) video.totalsize else video.serverTotalSize
        val percent = if (total > 0) (video.downloaded * 100 / total).toInt() else 0
        findViewById<ProgressBar>(R.id.progress)!!.progress = percent
        findViewById<TextView>(R.id.state)!!.text = context.getString(R.string.download_progress_state, video.readableDownloadState, percent)
        val checkBox = findViewById<ImageView>(R.id.checkbox)!!
        val editing = batchDelActivity?.isEditMode() == true
        checkBox.visibility = if (editing) View.VISIBLE else View.GONE
        checkBox.setImageResource(if (deleteSet?.any { it.vid == video.vid } == true) R.drawable.selected_red else R.drawable.select_none)
    }

    /** Shows the row as the folder of all the downloading videos; greyed while editing. */
    fun setDownloadingFolder(editing: Boolean) {
        findViewById<TextView>(R.id.folder)!!.apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.download_downloading_count, DownloadManager.getDownloadingVideoNum())
        }
        findViewById<View>(R.id.checkbox)!!.visibility = View.GONE
        alpha = if (editing) 0.5f else 1f
    }
}
