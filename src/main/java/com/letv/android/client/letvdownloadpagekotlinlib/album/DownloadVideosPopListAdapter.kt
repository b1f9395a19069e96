/*
 * Binds rows of a compact pop-up episode list, replacing the parent list adapter's binding
 * entirely. Only the title, download status icon, batch-selection tick, playing colour and VIP
 * icon are set; there is no poster, play count or badge. It uses its own PopViewHolder, created in
 * onCreateViewHolder from getLayoutId, so the parent's ViewHandler is never built here. Besides
 * the DownloadManager record, it reads the bean's batchDownloadState: 1 shows the selection tick,
 * and 2 shows the in-progress icon.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.DownloadPageConfig
import com.letv.core.bean.VideoBean
import com.letv.core.utils.LogInfo
import com.letv.download.download.DownloadStreamSupporter
import com.letv.download.manager.DownloadManager

class DownloadVideosPopListAdapter(context: Context?, supporter: DownloadStreamSupporter?) : DownloadVideosListAdapter(context, supporter) {
    /**
     * Enabled-but-not-playing and disabled both use the same light grey here. Only the disabled
     * icon tells them apart.
     */
    override fun applyEpisodeTextColor(episodeText: TextView, enableState: Boolean, isPlaying: Boolean) {
        if (enableState) {
            if (isPlaying) {
                episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_main_red) ?: 0)
            } else {
                episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ffcccccc) ?: 0)
            }
        } else {
            episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ffcccccc) ?: 0)
        }
    }

    // state 4 is a finished download
    override fun getStateIcon(state: Int): Int {
        return if (state == 4) R.drawable.download_full_success else R.drawable.donwload_full_downing
    }

    /**
     * super is not called, so none of the parent's binding runs. Every view in PopViewHolder must
     * be set here on each bind.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, video: VideoBean, position: Int) {
        LogInfo.log("DownloadVideosListAdapter", " getView pid " + video.pid + " pidname: " + video.pidname)
        val holder = holder as PopViewHolder
        if (DownloadPageConfig.sConfig.mCurrentStyple == 3) {
            if (video.subTitle != null && video.subTitle.isNotEmpty()) {
                holder.title.setText(video.subTitle)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    holder.title.setText(video.nameCn)
                } else {
                    holder.title.setText("")
                }
            }
        } else {
            if (video.title != null && video.title.isNotEmpty()) {
                holder.title.setText(video.title)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    holder.title.setText(video.nameCn)
                } else {
                    holder.title.setText("")
                }
            }
        }
        val isSupport: Boolean = getSupporter()?.isSupport(video.brList) ?: false
        // download icon
        val videoData = if (video.canDownload()) DownloadManager.getDownloadVideoData(video.vid.toString()) else null

        // Resets the title colour and hides both icons before the branches below, because rows are
        // recycled.
        applyEpisodeTextColor(holder.title, true, false)
        holder.downloadDisable.setVisibility(View.GONE)
        holder.download.setVisibility(View.GONE)

        // batch download state 2 shows the in-progress icon (state 1)
        if (videoData != null || video.batchDownloadState == 2) {
            holder.download.setVisibility(View.VISIBLE)
            applyEpisodeTextColor(holder.title, true, false)
            // Batch state 2 is checked before the record. A row that has both shows the
            // in-progress icon even if the record is finished, because getStateIcon(1) falls to
            // the non-4 case.
            if (video.batchDownloadState == 2) {
                holder.download.setImageResource(getStateIcon(1))
            } else {
                // Here videoData cannot be null, since the outer condition required it when
                // batchDownloadState is not 2. Unlike the parent, an unfinished download gets no
                // special row background.
                videoData?.let {
                    if (it.state == 4) {
                        holder.download.setImageResource(getStateIcon(it.state))
                    } else {
                        holder.download.setImageResource(getStateIcon(it.state))
                    }
                }
            }
        } else {
            holder.download.visibility = View.GONE
            if (video.canDownload() && isSupport) {
                // 可下载
                holder.downloadDisable.visibility = View.GONE
                applyEpisodeTextColor(holder.title, true, false)
            } else {
                //不可下载
                holder.downloadDisable.visibility = View.VISIBLE
                applyEpisodeTextColor(holder.title, false, false)
            }
        }
        // 1: selected for batch download
        if (video.batchDownloadState == 1) {
            holder.downloadSelectedIcon.setVisibility(View.VISIBLE)
        } else {
            holder.downloadSelectedIcon.setVisibility(View.GONE)
        }

        // Playing
        if (video.vid == getCurrentVid()) {
            if (video.title != null && video.title.isNotEmpty()) {
                holder.title.setText(video.title)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    holder.title.setText(video.nameCn)
                }
            }
            applyEpisodeTextColor(holder.title, true, true)
        }
        val cid = video.cid
        // VIP
        if ((cid == 11 || cid == 16) && video.canDownload() && video.isVipDownload) {
            holder.vipIcon.visibility = View.VISIBLE
        } else {
            holder.vipIcon.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.download_list_pop_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false)
        return PopViewHolder(view)
    }

    /**
     * All lookups use !!, including download_selected_icon. So, unlike the grid's holder,
     * download_list_pop_layout must contain every one of these ids.
     */
    protected inner class PopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val download: ImageView = itemView.findViewById<ImageView>(R.id.download)!!
        val downloadDisable: ImageView = itemView.findViewById<ImageView>(R.id.download_disable)!!
        val vipIcon: View = itemView.findViewById<View>(R.id.vip_icon)!!
        val downloadSelectedIcon:ImageView=itemView.findViewById<ImageView>(R.id.download_selected_icon)!!
    }
}
