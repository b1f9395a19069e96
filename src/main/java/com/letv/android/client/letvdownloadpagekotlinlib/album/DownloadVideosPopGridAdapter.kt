/*
 * Turns the grid adapter into a pop-up grid. The parent's bindViewHolder fills each cell, and then
 * a batch-selection tick is toggled on top. Colours, download icons, backgrounds and the item
 * layout come from overrides that the parent consults. onCreateViewHolder builds a PopGridHolder,
 * which is what the cast in bindViewHolder relies on.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.VideoBean
import com.letv.download.download.DownloadStreamSupporter

class DownloadVideosPopGridAdapter(context: Context?, supporter: DownloadStreamSupporter?) : DownloadVideosGridAdapter(context, supporter) {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, video: VideoBean, position: Int) {
        super.bindViewHolder(holder, video, position)
        val gridHolder = holder as GridHolder
        // The cast succeeds because onCreateViewHolder here always returns a PopGridHolder. A
        // holder of any other type would throw ClassCastException.
        val holder = gridHolder as PopGridHolder
        // downloadSelectedIcon is nullable because download_pop_item may lack that id. In that
        // case the selection state is simply not shown.
        if (holder.downloadSelectedIcon != null) {
            // 1: selected for batch download
            if (video.batchDownloadState == 1) {
                holder.downloadSelectedIcon.setVisibility(View.VISIBLE)
            } else {
                holder.downloadSelectedIcon.setVisibility(View.GONE)
            }
        }
    }

    override fun applyEpisodeTextColor(episodeText: TextView, enableState: Boolean, isPlaying: Boolean) {
        if (enableState) {
            when (isPlaying) {
                true -> episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_main_red) ?: 0)
                false -> episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ffffff) ?: 0)
            }
        } else {
            // The disabled colour is a fixed semi-transparent colour parsed from a string rather
            // than a resource. It applies whatever isPlaying is.
            episodeText.setTextColor(Color.parseColor("#4dcccccc"))
        }

    }

    // state 4 is a finished download
    override fun getDownloadIcon(state: Int): Int {
        return if (state == 4) R.drawable.download_full_success else R.drawable.donwload_full_downing
    }

    override fun getItemBackground(): Int {
        return R.drawable.album_pop_grid_item_bg_selector
    }

    override fun getItemLayoutId(): Int {
        return R.layout.download_pop_item
    }

    /**
     * The default background is the same drawable as the not-playing background.
     */
    override fun getDefaultBackground(): Int {
        return getBackground(false)
    }

    override fun getBackground(isPlaying: Boolean): Int {
        return if (isPlaying) R.drawable.album_half_grid_item_bg_select_selector_fullscreendownload else R.drawable.album_pop_grid_item_bg_selector
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), parent, false)
        return PopGridHolder(view)
    }

    inner class PopGridHolder(itemView: View) : GridHolder(itemView) {
        val downloadSelectedIcon: ImageView? = itemView.findViewById(R.id.download_selected_icon)
    }
}
