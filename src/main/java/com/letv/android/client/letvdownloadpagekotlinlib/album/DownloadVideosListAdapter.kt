/*
 * Binds one VideoBean per RecyclerView row of a list of downloadable episodes. It picks the title,
 * badge text, play count, poster, download status icon, playing highlight and VIP tag from the
 * bean and from DownloadManager's record for its vid. onCreateViewHolder inflates getLayoutId()
 * into a ViewHandler, and bindViewHolder then writes into that holder's views on every bind. Rows
 * are recycled, so each branch sets both the shown and the hidden case rather than trusting the
 * inflated defaults. Subclasses change colours, icons and layout by overriding
 * applyEpisodeTextColor, getStateIcon and getLayoutId.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.bean.DownloadPageConfig
import com.letv.core.bean.VideoBean
import com.letv.core.download.image.ImageDownloader
import com.letv.core.utils.LetvUtils
import com.letv.core.utils.LogInfo
import com.letv.core.utils.UIsUtils
import com.letv.download.download.DownloadStreamSupporter
import com.letv.download.manager.DownloadManager

open class DownloadVideosListAdapter(context: Context?, supporter: DownloadStreamSupporter?) : DownloadRecyclerAdapter(context, supporter) {
    /**
     * Shared by every poster load in this adapter. It asks for corners rounded by one dip,
     * converted to pixels for the current screen.
     */
    private val cardConfig = ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, UIsUtils.dipToPx(1f))

    /**
     * Disabled wins over playing: when enableState is false, the grey colour is used whatever
     * isPlaying is. If getContext() returns null, the colour falls back to 0, which is fully
     * transparent as an ARGB int.
     */
    protected open fun applyEpisodeTextColor(episodeText: TextView, enableState: Boolean, isPlaying: Boolean) {
        if (enableState) {
            if (isPlaying) {
                episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ffd80c18)
                        ?: 0)
            } else {
                episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ff444444)
                        ?: 0)
            }
        } else {
            episodeText.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_cccccc) ?: 0)
        }
    }

    // state 4 is a finished download
    protected open fun getStateIcon(state: Int): Int {
        return if (state == 4) R.drawable.downloaded_page_episode_icon else R.drawable.downloading_page_episode_icon
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, video: VideoBean, position: Int) {
        val viewHandler = holder as ViewHandler
        LogInfo.log("DownloadVideosListAdapter", " getView pid " + video.pid + " pidname: " + video.pidname)
        viewHandler.container.setBackgroundResource(R.drawable.bg_card_item_selector)
        // Style 3 shows releaseDate in the time badge and prefers subTitle for the title. Other
        // styles show cornerMark over a gradient and prefer title. Both fall back to nameCn and
        // then to empty text, so a recycled row never keeps the previous video's title.
        if (DownloadPageConfig.sConfig.mCurrentStyple == 3) {
            val releaseDate = video.releaseDate
            if (releaseDate != null && releaseDate.isNotEmpty()) {
                viewHandler.time.setVisibility(View.VISIBLE)
                viewHandler.time.setText(video.releaseDate)
            } else {
                viewHandler.time.setVisibility(View.GONE)
            }
            val subTitle = video.subTitle
            if (subTitle != null && subTitle.isNotEmpty()) {
                viewHandler.title.setText(video.subTitle)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    viewHandler.title.setText(video.nameCn)
                } else {
                    viewHandler.title.setText("")
                }
            }
        } else {
            if (video.cornerMark != null && video.cornerMark.isNotEmpty()) {
                viewHandler.time.setVisibility(View.VISIBLE)
                viewHandler.time.setText(video.cornerMark)
                viewHandler.downloadListItemBg.setBackgroundResource(R.drawable.gradient_card)
            } else {
                viewHandler.time.setVisibility(View.GONE)
                // Clearing the background matters because a recycled row that had a corner mark
                // would otherwise keep the gradient.
                viewHandler.downloadListItemBg.setBackground(null)
            }
            if (video.title != null && video.title.isNotEmpty()) {
                viewHandler.title.setText(video.title)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    viewHandler.title.setText(video.nameCn)
                } else {
                    viewHandler.title.setText("")
                }
            }
        }
        // Only exactly 0 hides the label. Any other value is formatted by
        // LetvUtils.toPlayCountText.
        if (video.playCount != 0L) {
            viewHandler.playCount.setVisibility(View.VISIBLE)
            viewHandler.playCount.setText(LetvUtils.toPlayCountText(video.playCount))
        } else {
            viewHandler.playCount.setVisibility(View.GONE)
        }
        // The smaller picture is tried first; if both are empty no download starts, the default
        // poster is shown and a load still running for the row's previous video is dropped.
        if (video.pic120_90 != null && video.pic120_90.isNotEmpty()) {
            ImageDownloader.getInstance().download(viewHandler.image, video.pic120_90, R.drawable.poster_defualt_pic4, cardConfig)
        } else if (video.pic320_200 != null && video.pic320_200.isNotEmpty()) {
            ImageDownloader.getInstance().download(viewHandler.image, video.pic320_200, R.drawable.poster_defualt_pic4, cardConfig)
        } else {
            ImageDownloader.getInstance().download(viewHandler.image, null, R.drawable.poster_defualt_pic4, cardConfig)
        }
        // A null supporter counts as unsupported. Without a download record, that leads to the
        // disabled icon below.
        val isSupport: Boolean = getSupporter()?.isSupport(video.brList) ?: false

        // download icon
        val videoData = if (video.canDownload()) DownloadManager.getDownloadVideoData(video.vid.toString()) else null

        viewHandler.title.setTextColor(getContext()?.getResources()?.getColor(R.color.letv_color_ff444444) ?: 0)
        // Resets the title colour and hides both download icons before the branches below. This
        // lets a row recycled from a disabled or playing video start from the enabled, no-icon
        // state.
        applyEpisodeTextColor(viewHandler.title, true, false)
        viewHandler.downloadDisable.visibility = View.GONE
        viewHandler.download.visibility = View.GONE
        // A download record in any state takes precedence over the support check. With state 4,
        // the finished icon is shown and the card selector stays. With any other state, for
        // example 1, the downloading icon is shown and the background is replaced by
        // downloadpage_downloading_item.
        if (videoData != null) {
            viewHandler.download.visibility = View.VISIBLE
            applyEpisodeTextColor(viewHandler.title, true, false)
            if (videoData.state == 4) {
                viewHandler.download.setImageResource(getStateIcon(videoData.state))
            } else {
                viewHandler.download.setImageResource(getStateIcon(videoData.state))
                viewHandler.container.setBackgroundResource(R.drawable.downloadpage_downloading_item)
            }
        } else {
            viewHandler.download.visibility = View.GONE
            // Without a record, the row is greyed and shows the disabled icon when the video
            // cannot be downloaded or its bitrate list is unsupported. For example, canDownload()
            // true but isSupport false still disables it.
            if (video.canDownload() && isSupport) {
                // 可下载
                viewHandler.downloadDisable.visibility = View.GONE
                applyEpisodeTextColor(viewHandler.title, true, false)
            } else {
                //不可下载
                viewHandler.downloadDisable.visibility = View.VISIBLE
                applyEpisodeTextColor(viewHandler.title, false, false)
            }
        }
        // Playing
        if (video.vid == getCurrentVid()) {
            viewHandler.playingBorder.visibility = View.VISIBLE
            viewHandler.playing.visibility = View.VISIBLE
            if (video.title != null && video.title.isNotEmpty()) {
                viewHandler.title.setText(video.title)
            } else {
                if (video.nameCn != null && video.nameCn.isNotEmpty()) {
                    viewHandler.title.setText(video.nameCn)
                }
            }
            applyEpisodeTextColor(viewHandler.title, true, true)
        } else {
            viewHandler.playingBorder.visibility = View.GONE
            viewHandler.playing.visibility = View.GONE
        }
        val cid = video.cid
        // VIP
        if ((cid == 11 || cid == 16) && video.canDownload() && video.isVipDownload) {
            viewHandler.vipTag.findViewById<TextView>(R.id.vip_tag)!!.visibility = View.VISIBLE
        } else {
            viewHandler.vipTag.findViewById<TextView>(R.id.vip_tag)!!.visibility = View.GONE
        }
    }

    protected open fun getLayoutId(): Int {
        return R.layout.download_list_item_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(getContext()).inflate(getLayoutId(), parent, false)
        return ViewHandler(view)
    }

    /**
     * Every lookup uses !!, so building the holder throws if the inflated layout lacks any of
     * these ids. A subclass that overrides only getLayoutId must keep all of them.
     */
    protected inner class ViewHandler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.image)!!
        val download: ImageView = itemView.findViewById<ImageView>(R.id.download)!!
        val downloadDisable: ImageView = itemView.findViewById<ImageView>(R.id.download_disable)!!
        val time: TextView = itemView.findViewById<TextView>(R.id.time)!!
        val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        val playCount: TextView = itemView.findViewById<TextView>(R.id.play_count)!!
        private val desc: TextView = itemView.findViewById<TextView>(R.id.desc)!!
        val vipTag: TextView = itemView.findViewById<TextView>(R.id.vip_tag)!!
        val playingBorder: View = itemView.findViewById<View>(R.id.playing_border)!!
        val playing: View = itemView.findViewById<View>(R.id.playing)!!
        val container: View = itemView.findViewById<View>(R.id.container)!!
        val downloadListItemBg: FrameLayout = itemView.findViewById<FrameLayout>(R.id.download_list_item_bg)!!

    }
}
