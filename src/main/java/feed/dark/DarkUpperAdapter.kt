/*
 * Binds a dark-themed feed list where ordinary rows show videos from the single uploader in
 * upperInfo and rows with styleType 1 show ad banners. Each video's play status is kept in a map
 * by video id, playVideo changes it, and bindVideoView turns it into cover or player layouts. User
 * actions are reported to StatsReporter and passed to the ItemCallback. The row of the current
 * video is tracked as cachedView so the play icon can be refreshed outside normal binding. Ad
 * banners and their views are cached per position until reset releases them.
 */
package feed.dark

import app.syrenex.AdBanner
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter
import com.letv.android.client.commonlib.adapter.ViewHolder
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig
import com.letv.android.client.commonlib.view.RoundedImageView
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperInfo
import com.letv.android.client.feed.bean.UpperVideo
import com.letv.android.client.feed.view.FeedDarkActivity
import com.letv.android.client.feed.view.FeedUpperActivity
import com.letv.core.bean.LetvBaseBean
import com.letv.core.db.PreferencesManager
import com.letv.core.download.image.ImageDownloader
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.messagebus.message.LeResponseMessage
import com.letv.core.network.volley.ThreadManager
import com.letv.core.utils.NetworkUtils
import com.letv.core.utils.TipUtils
import com.letv.core.utils.ToastUtils
import com.letv.core.utils.UIsUtils
import stats.StatsReporter
import util.CountFormatter
import util.DebugLog2

/**
 * Dark-themed upper adapter
 */
class DarkUpperAdapter(
        context: Context,
        private val mItemCallBack: FeedDarkActivity.ItemCallback
) : LetvBaseAdapter<LetvBaseBean>(context) {

    /**
     * Both maps are created lazily by getAdView and keyed by adapter position as a string;
     * adObjects holds the banners and adViews holds the view returned for each position.
     */
    private var adViews: HashMap<String, View>? = null
    private var adObjects: HashMap<String, AdBanner>? = null

    /**
     * Set by playVideo once it passes the network check; updatePlayStatus and playStatus always
     * act on this video.
     */
    var currentVideo: UpperVideo? = null
    var upperInfo: UpperInfo? = null
    /**
     * Only read while binding, so a change shows after the next notifyDataSetChanged.
     */
    var followed = false
    /**
     * Maps video id to a play status; ids never written read as 0. playVideo writes 1, and
     * bindVideoView attaches the player only for 1.
     */
    private val mVideoStatusMap = HashMap<Int, Int>()
    /**
     * Changes only in playVideo, after the network check.
     */
    var playingPosition = -1
        private set
    /**
     * Position of the most recent ad row that getAdView returned a view for.
     */
    var adPosition = 0
        private set

    private val logTag = DebugLog2.tagOf(DarkUpperAdapter::class.java)

    /**
     * Lets playVideo run notifyItemPlayed, and so the adapter refresh, on the UI thread.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Row view taken to show the current video; obtainHolder chooses it, and reset or
     * clearConvertView drops it.
     */
    private var cachedView: View? = null

    private val currentHolder: ViewHolder?
        get() = cachedView?.tag as ViewHolder?

    fun getVideo(position: Int): UpperVideo? = getItem(position) as? UpperVideo

    /**
     * Unknown ids give 0, which bindVideoView draws as the plain cover layout.
     */
    fun getStatus(vid: Int): Int = mVideoStatusMap[vid] ?: 0

    /**
     * 0 when there is no current video or it has no entry.
     */
    val playStatus: Int
        get() = currentVideo?.let { mVideoStatusMap[it.id] } ?: 0

    /**
     * Clears statuses, items and the cached row, and forgets the current video before banners are
     * destroyed, so the next load starts with no player or ads.
     */
    fun reset() {
        mVideoStatusMap.clear()
        mList.clear()
        cachedView = null
        clearCurrentVideo()
        releaseAds()
    }

    /**
     * Returns early, leaving state unchanged, for a null video or when there is no network;
     * otherwise the video becomes current with status 1.
     */
    fun playVideo(video: UpperVideo?, position: Int, ignoreSame: Boolean, forcePlay: Boolean) {
        if (video == null) return
        // A video already at status 1 is not restarted. With ignoreSame the current video, which
        // may be this same one, is set to 2 instead.
        if (getStatus(video.id) == 1) {
            val current = currentVideo
            if (ignoreSame && current != null) {
                mVideoStatusMap[current.id] = 2
            }
            return
        }
        // Runs while currentVideo is still the old video, so updatePlayStatus resets the previous
        // video to 0 unless it is at 3. This happens before the network check, so it applies even
        // when playback does not start.
        currentVideo?.let {
            if (video.id != it.id && getStatus(it.id) != 3) {
                updatePlayStatus("play", 0, false)
            }
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net))
            return
        }
        currentVideo = video
        playingPosition = position
        mVideoStatusMap[video.id] = 1
        // The item callback and refresh are posted to the main thread, and the message is
        // dispatched on a ThreadManager thread.
        mainHandler.post { notifyItemPlayed(video) }
        ThreadManager.startRun { dispatchPlayMessage() }
    }

    private fun dispatchPlayMessage() {
        LeMessageManager.getInstance()
                .dispatchMessage(mContext, LeMessage(801))
    }

    /**
     * The next obtainHolder call picks a new cached row.
     */
    fun clearConvertView() {
        cachedView = null
    }

    fun clearCurrentVideo() {
        currentVideo = null
    }

    /**
     * Appends and refreshes; a null list is ignored.
     */
    fun addVideos(videos: ArrayList<UpperVideo>?) {
        if (videos == null) return
        if (mList == null) {
            mList = ArrayList()
        }
        mList.addAll(videos)
        notifyDataSetChanged()
    }

    /**
     * Every row whose id, widened to Long, equals videoId is updated; a null videoId matches no
     * row.
     */
    fun updateCollected(videoId: Long?, collected: Boolean) {
        val count = count
        for (i in 0 until count) {
            val v = getVideo(i)
            if (v != null && v.id.toLong() == videoId) {
                v.isCollected = collected
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Without forceRefresh the new status appears only when the row is bound again.
     */
    fun updatePlayStatus(tag: String, status: Int, forceRefresh: Boolean) {
        val current = currentVideo ?: return
        DebugLog2.log(logTag, "更新视频${current.id},播放状态..." + status + " @" + tag)
        mVideoStatusMap[current.id] = status
        if (forceRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * The up string is treated as a count: "12" with ups true becomes "13", and a null up with ups
     * false becomes "-1".
     */
    fun updateThumbsUp(videoId: Long, ups: Boolean) {
        val count = count
        for (i in 0 until count) {
            val v = getVideo(i) ?: continue
            if (v.id.toLong() == videoId) {
                v.isThumbsUp = ups
                val current = if (v.up == null) 0 else Integer.parseInt(v.up)
                v.up = (if (ups) current + 1 else current - 1).toString()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Ad rows ignore convertView and return a cached view. Every other item must be an UpperVideo,
     * because bindVideoView casts it without a check.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val bean = getVideo(position)
        return if (bean != null && bean.styleType == 1) {
            getAdView(bean, position)
        } else bindVideoView(convertView, position)
    }

    private fun bindVideoView(convertView: View?, position: Int): View? {
        val video = getItem(position) as UpperVideo
        val holder = obtainHolder(convertView, R.layout.upper_video_dark_item)
        val feedCell = holder?.getView<View>(R.id.upper_video_dark_item)
        val upperHeader = holder?.getView<RoundedImageView>(R.id.dark_upper_header)
        val upperName = holder?.getView<TextView>(R.id.dark_upper_name)
        // Avatar and name come from upperInfo, so every video row shows the same uploader.
        ImageDownloader.getInstance().download(upperHeader, upperInfo?.userpicture,
                R.drawable.bg_head_default,
                ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0))
        upperName?.text = upperInfo?.userNickName
        upperHeader?.setOnClickListener { v -> onAvatarClick(video, v) }
        upperName?.setOnClickListener { v -> onUpperNameClick(video, v) }

        val upperFollow = holder?.getView<TextView>(R.id.dark_upper_follow)
        if (followed) {
            upperFollow?.text = mContext.getString(R.string.upper_followed)
            upperFollow?.setTextColor(mContext.resources.getColor(R.color.letv_color_999999))
        } else {
            upperFollow?.text = mContext.getString(R.string.upper_follow)
            upperFollow?.setTextColor(mContext.resources.getColor(R.color.letv_color_ffe42112))
        }
        upperFollow?.setOnClickListener { v -> onFollowClick(video, v) }

        val coverLayout = holder?.getView<RelativeLayout>(R.id.upper_video_dark_cover_layout)
        // Cover area, cover image and video container all use the shared coverHeight so switching
        // between cover and player keeps the row height.
        coverLayout?.layoutParams?.height = coverHeight
        val title = holder?.getView<TextView>(R.id.dark_title)
        title?.text = video.name
        val shade = holder?.getView<View>(R.id.dark_top_shade)
        val duration = holder?.getView<TextView>(R.id.dark_duration)
        duration?.text = video.duration
        val playIcon = holder?.getView<ImageView>(R.id.dark_play_icon)
        playIcon?.setOnClickListener { v -> onPlayClick(video, position, v) }
        val cover = holder?.getView<ImageView>(R.id.dark_cover)
        cover?.layoutParams?.height = coverHeight
        ImageDownloader.getInstance()
                .download(cover, video.pic, R.drawable.placeholder_corner, ImageView.ScaleType.CENTER_CROP, true, false)
        cover?.setOnClickListener { v -> onCoverClick(video, position, v) }
        val videoContainer = holder?.getView<ViewGroup>(R.id.dark_video_layout)
        videoContainer?.tag = video.id

        val shareContainer = holder?.getView<View>(R.id.dark_share_container)
        shareContainer?.setOnClickListener { v -> onShareClick(video, v) }
        val collectContainer = holder?.getView<View>(R.id.dark_collect_container)
        collectContainer?.setOnClickListener { v -> onCollectClick(video, v) }
        val collectIcon = holder?.getView<ImageView>(R.id.dark_collect)
        if (video.isCollected) {
            collectIcon?.setImageResource(R.drawable.feed_dark_collected)
        } else {
            collectIcon?.setImageResource(R.drawable.feed_dark_collect)
        }
        val commentContainer = holder?.getView<View>(R.id.dark_comment_container)
        commentContainer?.setOnClickListener { v -> onCommentClick(video, v) }
        val thumbsUpContainer = holder?.getView<View>(R.id.dark_thumb_up_container)
        thumbsUpContainer?.setOnClickListener { v -> onThumbUpClick(video, v) }
        val thumbsUpIcon = holder?.getView<ImageView>(R.id.dark_thumb_up_icon)
        if (video.isThumbsUp) {
            thumbsUpIcon?.setImageResource(R.drawable.feed_dark_heart_red)
        } else {
            thumbsUpIcon?.setImageResource(R.drawable.feed_dark_heart_gray)
        }
        val thumbsUp = holder?.getView<TextView>(R.id.dark_thumb_up_text)
        // A null or non-numeric count stays 0, and the exception is only printed. Counts of 0 or
        // less show the placeholder string.
        var up: Long = 0
        try {
            if (video.up != null) {
                up = java.lang.Long.valueOf(video.up).toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var content = ""
        if (up > 0) {
            content = CountFormatter.format(up)
        } else {
            content = mContext.getString(R.string.hot_feed_thumb_up)
        }
        thumbsUp?.text = content
        // Statuses 1, 2 and 4 show the video container and hide the overlays. The play icon is
        // hidden, and the player attached, only at status 1. Any other value, 3 included, shows
        // the cover with its overlays.
        val status = getStatus(video.id)
        if (status == 1 || status == 2 || status == 4) {
            if (status == 1) {
                playIcon?.visibility = View.GONE
            }
            shade?.visibility = View.GONE
            duration?.visibility = View.GONE
            title?.visibility = View.GONE
            // View.setForeground on a plain View needs API 23, so older devices get no foreground
            // mask.
            if (Build.VERSION.SDK_INT >= 23 && feedCell != null) {
                feedCell.foreground = mContext.resources.getDrawable(R.color.transparent)
            }
            videoContainer?.visibility = View.VISIBLE
            videoContainer?.layoutParams?.height = coverHeight
            if (status == 1) {
                DebugLog2.log(logTag, "call in adapter getView()...bean:" + video.id)
                mItemCallBack.attachPlayerView(videoContainer)
            }
        } else {
            videoContainer?.visibility = View.GONE
            shade?.visibility = View.VISIBLE
            duration?.visibility = View.VISIBLE
            title?.visibility = View.VISIBLE
            playIcon?.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= 23 && feedCell != null) {
                feedCell.foreground = mContext.resources.getDrawable(R.drawable.hot_feed_bg_mask)
            }
        }
        // Acts on the holder of cachedView, which may be a different row from the one being bound.
        updatePlayIcon()
        return holder?.convertView
    }

    private fun onCommentClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页功能", 3, "0", "", "d31", null)
        // Opens the album page for this video id through the message manager.
        startAlbumPage(video.id.toLong())
    }

    private fun onThumbUpClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页功能", 4, "0", "", "d31", null)
        mItemCallBack.onThumbUp(video)
    }

    /**
     * Uses the uploader's follow flag, or 0 when upperInfo is not loaded yet; the name click below
     * does the same.
     */
    private fun onAvatarClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页up主头像区", 1, "0", "", "d30", null)
        var isFollowed = 0
        if (upperInfo != null) {
            isFollowed = upperInfo!!.isFollowed
        }
        FeedUpperActivity.launch(mContext, video.userId, isFollowed, 2)
    }

    private fun onUpperNameClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页up主头像区", 1, "0", "", "d30", null)
        var isFollowed = 0
        if (upperInfo != null) {
            isFollowed = upperInfo!!.isFollowed
        }
        FeedUpperActivity.launch(mContext, video.userId, isFollowed, 2)
    }

    private fun onFollowClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页up主头像区", 2, "0", "", "d30", null)
        mItemCallBack.onFollow(video.userId)
    }

    /**
     * ignoreSame is false, so tapping a row already at status 1 changes nothing there, but
     * onPlayClicked is still called; the cover click below behaves the same.
     */
    private fun onPlayClick(video: UpperVideo, position: Int, v: View) {
        playVideo(video, position, false, false)
        mItemCallBack.onPlayClicked(video.id)
    }

    private fun onCoverClick(video: UpperVideo, position: Int, v: View) {
        playVideo(video, position, false, false)
        mItemCallBack.onPlayClicked(video.id)
    }

    private fun onShareClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页功能", 1, "0", "", "d31", null)
        mItemCallBack.onShare(video)
    }

    private fun onCollectClick(video: UpperVideo, v: View) {
        StatsReporter.report(true, "165", "拌饭-沉浸式播放页功能", 2, "0", "", "d31", null)
        mItemCallBack.onCollect(video)
    }

    // Remembers the convert view that belongs to the current video and tags its holder with the video id.
    private fun obtainHolder(convertView: View?, @LayoutRes layoutRes: Int): ViewHolder? {
        // Checked before ViewHolder.get, which may return a holder for a freshly inflated view.
        val boundToCurrent = isViewBoundToCurrent(convertView)
        val holder = ViewHolder.get(mContext, convertView, layoutRes)
        // A recycled view already tagged with the current video replaces the cache. Otherwise the
        // cache is filled only when empty, so the first row bound after clearing becomes
        // cachedView whatever video it shows.
        if (boundToCurrent) {
            cachedView = convertView
        } else if (cachedView == null) {
            cachedView = holder.convertView
        }
        // Stamps the current id onto the cached holder so isViewBoundToCurrent recognises that
        // view when it comes back as convertView.
        if (cachedView?.tag is ViewHolder && currentVideo != null) {
            val cachedHolder = cachedView?.tag as ViewHolder
            cachedHolder.bindObj = currentVideo?.id
        }
        return holder
    }

    private fun isViewBoundToCurrent(view: View?): Boolean {
        val holder = view?.tag as? ViewHolder
        return holder != null && isHolderBoundToVideo(holder)
    }

    /**
     * True only when bindObj is an Int equal to the current video's id; false whenever there is no
     * current video.
     */
    private fun isHolderBoundToVideo(holder: ViewHolder?): Boolean =
            holder?.bindObj is Int && currentVideo != null && (holder.bindObj as Int) == currentVideo?.id

    /**
     * Runs from the posted runnable in playVideo, telling the callback before the list is redrawn.
     */
    private fun notifyItemPlayed(video: UpperVideo) {
        mItemCallBack.onVideoStarted(video)
        notifyDataSetChanged()
    }

    /**
     * Only status 0 or 2 shows the play icon; any other status, including missing entries read as
     * 0 only when there is no current video, hides it.
     */
    private fun updatePlayIcon() {
        currentHolder?.let {
            val playIcon = it.getView<ImageView>(R.id.dark_play_icon)
            when (playStatus) {
                1 -> playIcon?.visibility = View.GONE
                0, 2 -> {
                    playIcon?.visibility = View.VISIBLE
                    playIcon?.setImageResource(R.drawable.hot_feed_play_bt)
                }
                3 -> playIcon?.visibility = View.GONE
                else -> playIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * Sends message 1 carrying an AlbumPlayActivityConfig built for this video id.
     */
    private fun startAlbumPage(videoId: Long) {
        LeMessageManager.getInstance().dispatchMessage(LeMessage(1,
                AlbumPlayActivityConfig(mContext).create(-1L, videoId, 33, false)))
    }

    /**
     * Only UpperVideo items are compared. With no match the result is 0, the same as a match in
     * the first row.
     */
    fun findPositionById(currentId: Int): Int {
        val size = mList.size
        for (i in 0 until size) {
            val bean = mList.get(i)
            if (bean is UpperVideo && bean.id == currentId) {
                return i
            }
        }
        return 0
    }

    /**
     * Banners are destroyed and the banner map is emptied, so a later getAdView creates new
     * banners.
     */
    private fun releaseAds() {
        // Both maps are emptied rather than set to null, so getAdView reuses them.
        adViews?.clear()
        adObjects?.values?.forEach { it.destroy() }
        adObjects?.clear()
    }

    private fun getAdView(video: UpperVideo, position: Int): View {
        DebugLog2.log("jdoe","getAdView...")
        if (!PreferencesManager.getInstance().melraTiaEnable) {
            return View(mContext)
        }
        if (adViews == null) {
            adViews = HashMap()
        }
        if (adObjects == null) {
            adObjects = HashMap()
        }
        val positionKey = position.toString()
        if (adObjects?.get(positionKey) == null) {
            DebugLog2.log("jdoe", "ad view register message...")
            val bundle = Bundle()
            bundle.putString("statistic_pageid", "1") //投放页面的id
            bundle.putString("statistic_fl", "h51") //投放页面的fl号
            bundle.putInt("statistic_wz", 2) //投放广告的位置
            bundle.putInt("statistic_rank", position) //投放广告在视频流中的推荐位编号
            bundle.putString("dark_upper_header_imgurl", upperInfo?.userpicture)
            bundle.putString("dark_upper_name", upperInfo?.userNickName)
            bundle.putString("dark_upper_uid", upperInfo?.userId)
            // The followed flag is true only when upperInfo exists and isFollowed equals 1.
            bundle.putBoolean("dark_upper_isfollowed", upperInfo != null  && upperInfo!!.isFollowed == 1)
            val response: LeResponseMessage = LeMessageManager.getInstance().dispatchMessage(mContext, LeMessage(3400, bundle))
            // The response data must be an AdBanner for this cast to succeed.
            val banner = response.data as AdBanner
            adObjects?.put(positionKey, banner)
        }
        if (adViews?.get(positionKey) == null && adObjects?.get(positionKey) != null) {
            var view: View? = adObjects?.get(positionKey)?.adView
            if (view == null) {
                view = View(mContext)
            }
            adViews?.put(positionKey, view)
            adObjects?.get(positionKey)?.setAdUrl(video.adposid.toString())
        }
        // Updated on every call for an enabled ad, including cache hits.
        adPosition = position
        return adViews?.get(positionKey) ?: View(mContext)
    }

    /**
     * Drops only the cached view, so the next getAdView for that key keeps the banner, stores its
     * adView again and calls setAdUrl again.
     */
    fun removeAdView(position: String) {
        adViews?.remove(position)
    }

    companion object {

        /**
         * Computed once from the smaller screen side at a 16:9 ratio with integer division, so
         * 1080 pixels gives 1080 * 9 / 16 = 607.
         */
        private var coverHeight = UIsUtils.getMinScreen() * 9 / 16
    }
}
