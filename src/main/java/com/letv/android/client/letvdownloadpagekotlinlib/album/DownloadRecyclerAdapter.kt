package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.letv.android.client.commonlib.adapter.EpisodeRecyclerAdapter
import com.letv.core.bean.VideoBean
import com.letv.download.download.DownloadStreamSupporter

/**
 * The episodes of one picker page. The stream supporter tells which episodes can be downloaded
 * in the chosen stream; the current vid marks the episode playing now.
 */
abstract class DownloadRecyclerAdapter(private val context: Context?, private val supporter: DownloadStreamSupporter?) : EpisodeRecyclerAdapter<VideoBean>() {
    private var currentVid: Long = 0

    fun getContext(): Context? = context

    fun getSupporter(): DownloadStreamSupporter? = supporter

    fun getCurrentVid(): Long = currentVid

    fun setCurrentVid(vid: Long) {
        currentVid = vid
    }

    /** The position of the episode with this vid, or -1. */
    fun getPosition(vid: Long): Int = items?.indexOfFirst { it?.vid == vid } ?: -1

    override fun getItemCount(): Int = items?.size ?: 0

    override fun bindItem(holder: RecyclerView.ViewHolder, item: VideoBean, position: Int) {
        bindViewHolder(holder, item, position)
    }

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, video: VideoBean, position: Int)
}
