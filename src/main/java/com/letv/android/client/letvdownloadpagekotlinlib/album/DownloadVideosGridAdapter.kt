package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.VideoBean
import com.letv.download.download.DownloadStreamSupporter
import com.letv.download.manager.DownloadManager

/**
 * Grid-style episode adapter for the download page: one cell per episode number, with the
 * download state icon; subclasses restyle it through the colour, icon, background and layout
 * hooks.
 */
open class DownloadVideosGridAdapter(context: Context?, supporter: DownloadStreamSupporter?) : DownloadRecyclerAdapter(context, supporter) {

    protected open fun applyEpisodeTextColor(episodeText: TextView, enableState: Boolean, isPlaying: Boolean) {
        val color = when {
            !enableState -> R.color.letv_color_cccccc
            isPlaying -> R.color.letv_main_red
            else -> R.color.letv_color_ff444444
        }
        episodeText.setTextColor(getContext()?.getResources()?.getColor(color) ?: 0)
    }

    // state 4 is a finished download
    protected open fun getDownloadIcon(state: Int): Int {
        return if (state == 4) R.drawable.downloaded_page_episode_icon else R.drawable.downloading_page_episode_icon
    }

    protected open fun getItemBackground(): Int = R.drawable.bg_card_item_selector

    protected open fun getItemLayoutId(): Int = R.layout.download_grid_item

    protected open fun getDefaultBackground(): Int = getItemBackground()

    protected open fun getBackground(isPlaying: Boolean): Int {
        return if (isPlaying) R.drawable.downloadpage_downloading_item else getItemBackground()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, video: VideoBean, position: Int) {
        val gridHolder = holder as GridHolder
        // the episode number, or the position when the video has none
        val episode = video.episode
        gridHolder.title.text = if (episode != null && episode.isNotEmpty()) episode else (position + 1).toString()
        gridHolder.itemView.setBackgroundResource(getDefaultBackground())
        val isSupport = getSupporter()?.isSupport(video.brList) ?: false
        val videoData = if (video.canDownload()) DownloadManager.getDownloadVideoData(video.vid.toString()) else null
        gridHolder.download.visibility = View.GONE
        gridHolder.downloadDisable.visibility = View.GONE
        if (videoData != null) {
            gridHolder.download.visibility = View.VISIBLE
            gridHolder.download.setImageResource(getDownloadIcon(videoData.state))
            applyEpisodeTextColor(gridHolder.title, true, false)
        } else if (video.canDownload() && isSupport) {
            applyEpisodeTextColor(gridHolder.title, true, false)
        } else {
            gridHolder.downloadDisable.visibility = View.VISIBLE
            applyEpisodeTextColor(gridHolder.title, false, false)
        }
        if (video.vid == getCurrentVid()) {
            gridHolder.itemView.setBackgroundResource(getBackground(true))
            applyEpisodeTextColor(gridHolder.title, true, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), parent, false)
        return GridHolder(view)
    }

    open inner class GridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val download: ImageView = itemView.findViewById<ImageView>(R.id.download)!!
        val downloadDisable: ImageView = itemView.findViewById<ImageView>(R.id.download_disable)!!
    }
}
