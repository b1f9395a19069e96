/*
 * Shows one uploader's profile header (avatar, nickname, video, follow, fans and like counts, plus
 * a follow button) and keeps it in step with follow and thumbs-up bus messages. The layout is
 * inflated in onCreateView and its views are looked up in onViewCreated, so bindData has to come
 * after that; before it, the safe calls on the still-null view fields do nothing. bindData stores
 * the UpperInfo, fills the labels, wires the click handlers and builds the FollowManager.
 * mUpperInfo is the shared state: the click handlers, the message handlers and updateFollowButton
 * all read or rewrite its isFollowed, fansnumber and upNums, so counts move from the stored values
 * and not from the label text.
 */
package com.letv.android.client.feed.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.letv.android.client.commonlib.fragement.LetvBaseFragment
import com.letv.android.client.commonlib.view.PublicLoadLayout
import com.letv.android.client.commonlib.view.RoundedImageView
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperInfo
import com.letv.android.client.feed.view.FeedFansActivity
import com.letv.core.download.image.ImageDownloader
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeResponseMessage
import com.letv.core.messagebus.message.LeSubject
import com.letv.core.network.volley.Volley
import follow.FollowCallback
import follow.FollowManager
import com.letv.core.utils.StatisticsUtils
import com.letv.core.utils.StringUtils
import v2.UpperInfoDialog
import followevent.FollowStatus
import bus.PraiseData
import z5.DebugLog2

class UpperInfoFragment : LetvBaseFragment() {

    companion object

    private val cachedViews = mutableMapOf<Int, View>()

    private val mLogTag: String = DebugLog2.getTag(UpperInfoFragment::class.java)
    private var mRequestTag: String? = null
    /**
     * Main-looper handler that moves FollowCallback results onto the UI thread before they touch
     * the button.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    private var mRootLayout: PublicLoadLayout? = null
    private var mHeaderImageView: RoundedImageView? = null
    private var mUsernameTextView: TextView? = null
    private var mFollowButton: TextView? = null
    private var mVideocountTextView: TextView? = null
    private var mFollowcountTextView: TextView? = null
    private var mFansCountTextView: TextView? = null
    private var mLikeCountTextView: TextView? = null
    private var mFollowPresenter: FollowManager? = null
    private var mUserId: String? = null
    private var mUpFollowSubscription: LeSubject? = null
    private var mThumbsUpSubscription: LeSubject? = null
    private var mUpperInfo: UpperInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootLayout = PublicLoadLayout.createPage(activity, R.layout.fragment_upper_info_layout)
        return mRootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog2.log(mLogTag, "onViewCreated...")
        // initView must run before any bindData call, because bindData and the message handlers
        // write into the views looked up here.
        initView()
        registerMessages()
    }

    override fun onResume() {
        super.onResume()
        DebugLog2.log(mLogTag, "onResume..." + mUserId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels queued requests under mRequestTag, releases the follow manager if bindData
        // created one, and drops both bus subscriptions registered in onViewCreated.
        Volley.getQueue().cancelWithTag(mRequestTag)
        mFollowPresenter?.release()
        unregisterMessages()
    }

    private fun initView() {
        mHeaderImageView = mRootLayout?.findViewById(R.id.upper_header)
        mUsernameTextView = mRootLayout?.findViewById(R.id.upper_name)
        mFollowButton = mRootLayout?.findViewById(R.id.bt_follow)
        mVideocountTextView = mRootLayout?.findViewById(R.id.tv_video_count)
        mFollowcountTextView = mRootLayout?.findViewById(R.id.tv_follow_count)
        mFansCountTextView = mRootLayout?.findViewById(R.id.tv_fans_count)
        mLikeCountTextView = mRootLayout?.findViewById(R.id.tv_like_count)
    }

    /**
     * Public entry point for the data. It can be called again to rebind, and each call rewires the
     * listeners and builds a new FollowManager. A null upperInfo leaves the labels showing 0 and
     * the button in the unfollowed style.
     */
    fun bindData(upperInfo: UpperInfo?) {
        mUpperInfo = upperInfo
        mUserId = upperInfo?.userId
        ImageDownloader.getInstance().download(
            mHeaderImageView,
            mUpperInfo?.userpicture,
            R.drawable.bg_head_default,
            ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0)
        )
        mUsernameTextView?.text = mUpperInfo?.userNickName

        var videocount: Long = 0
        try {
            // toLong throws on non-numeric text. The catch keeps videocount at 0, and a null
            // videoNums also gives 0 through the elvis operator.
            videocount = mUpperInfo?.videoNums?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mVideocountTextView?.text = StringUtils.getPlayCountsToStr(videocount)

        var followcount: Long = 0
        var fanscount: Long = 0
        var likecount: Long = 0
        // One try block covers all three counts, so the first failure leaves the later ones at 0.
        // For example, follownumber "12" with fansnumber "abc" gives 12, 0 and 0, even when upNums
        // is valid.
        try {
            followcount = mUpperInfo?.follownumber?.toLong() ?: 0
            fanscount = mUpperInfo?.fansnumber?.toLong() ?: 0
            likecount = mUpperInfo?.upNums?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mFollowcountTextView?.text = StringUtils.getPlayCountsToStr(followcount)
        mFansCountTextView?.text = StringUtils.getPlayCountsToStr(fanscount)
        mLikeCountTextView?.text = StringUtils.getPlayCountsToStr(likecount)

        mVideocountTextView?.setOnClickListener { v: View -> onVideoCountClick(v) }
        mFollowcountTextView?.setOnClickListener { v: View -> onFollowCountClick(v) }
        mFansCountTextView?.setOnClickListener { v: View -> onFansCountClick(v) }
        mLikeCountTextView?.setOnClickListener { v: View -> onLikeCountClick(v) }

        // The callback posts to the main thread, repaints the button from isFollowed, then calls
        // changeFollowState with false for the same user id.
        mFollowPresenter = FollowManager(object : FollowCallback {
            override fun onResult(isFollowed: Boolean) {
                mMainHandler.post {
                    updateFollowButton(isFollowed)
                    mFollowPresenter?.changeFollowState(mContext, mUpperInfo?.userId, false)
                }
            }
        })
        // isFollowed is an Int here, and only the value 1 counts as followed. Any other
        // value, or a null mUpperInfo, shows the unfollowed style.
        val isFollowed = mUpperInfo?.isFollowed == 1
        updateFollowButton(isFollowed)
        mFollowButton?.setOnClickListener { v: View -> onFollowClick(v) }
    }

    private fun onVideoCountClick(v: View) {
        // The dialog gets the whole UpperInfo and a mode, 1 here and 2 from the like count. The
        // statistics position is 1 here, 4 for likes and 5 for the follow button.
        UpperInfoDialog(mContext, mUpperInfo, 1).show()
        StatisticsUtils.record(true, "166", "拌饭-up主页-up主信息区", 1, "0", "", "d40", null)
    }

    private fun onFollowCountClick(v: View) {
        openFans(1)
    }

    private fun onFansCountClick(v: View) {
        openFans(2)
    }

    /** The uploader's follows (1) or fans (2), in their list. */
    private fun openFans(type: Int) {
        // FeedFansActivity gets the list type and the uploader id. mUserId is null until bindData
        // sets it from upperInfo.userId.
        startActivity(Intent(mContext, FeedFansActivity::class.java).putExtra("upper_request_type", type)
            .putExtra("upper_request_followid", mUserId))
    }

    private fun onLikeCountClick(v: View) {
        UpperInfoDialog(mContext, mUpperInfo, 2).show()
        StatisticsUtils.record(true, "166", "拌饭-up主页-up主信息区", 4, "0", "", "d40", null)
    }

    private fun onFollowClick(v: View) {
        // a followed uploader's button unfollows him
        if (mUpperInfo?.isFollowed == 1) {
            // This handler does not repaint the button. updateFollowButton runs only from
            // bindData, the FollowCallback result and the follow-state message.
            mFollowPresenter?.unfollow(mContext, mUpperInfo?.userId)
        } else {
            mFollowPresenter?.follow(mContext, mUpperInfo?.userId)
        }
        StatisticsUtils.record(true, "166", "拌饭-up主页-up主信息区", 5, "0", "", "d40", null)
    }

    private fun registerMessages() {
        // 255: follow state updates, 256: thumbs-up updates
        mUpFollowSubscription = LeMessageManager.getInstance().registerRxOnMainThread(255).subscribe { msg -> onUpperFollowMessage(msg) }
        mThumbsUpSubscription = LeMessageManager.getInstance().registerRxOnMainThread(256).subscribe { msg -> onThumbsUpMessage(msg) }
    }

    private fun unregisterMessages() {
        LeMessageManager.getInstance().unregisterRx(mUpFollowSubscription)
        LeMessageManager.getInstance().unregisterRx(mThumbsUpSubscription)
    }

    private fun onUpperFollowMessage(message: LeResponseMessage?) {
        val status = message?.data as FollowStatus
        val isFollowed = status.isFollow()
        DebugLog2.log("upperdebug", "收到更新关注状态@UpperInfoFragment,message:" + status.id + "," + status.isFollow())
        // The id is compared as a string with mUserId, so messages for other uploaders are dropped
        // after logging. While mUserId is null, every message is dropped.
        if (status.id.toString() != mUserId) {
            return
        }
        // update button bg/text
        updateFollowButton(isFollowed)
        // update the fans count shown
        var originFollowers: Long = 0
        // The new fans count is derived from mUpperInfo rather than from the label's formatted text.
        // A missing or unparsable number leaves the base at 0.
        try {
            originFollowers = mUpperInfo?.fansnumber?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With fansnumber "10", following stores and shows 11. Unfollowing from "0" gives -1,
        // which is clamped to 0, so the stored and shown fans count never goes negative here.
        if (isFollowed) {
            mUpperInfo?.fansnumber = (originFollowers + 1).toString()
            mFansCountTextView?.text = StringUtils.getPlayCountsToStr(originFollowers + 1)
        } else {
            var nextFollowers = originFollowers - 1
            if (nextFollowers < 0) {
                nextFollowers = 0
            }
            mUpperInfo?.fansnumber = nextFollowers.toString()
            mFansCountTextView?.text = StringUtils.getPlayCountsToStr(nextFollowers)
        }
    }

    private fun onThumbsUpMessage(message: LeResponseMessage?) {
        val data = message?.data as PraiseData
        // Unlike the follow handler, every message on this stream changes the count; data.id is
        // only logged.
        DebugLog2.log("upperdebug", "收到更新关注状态@UpperInfoFragment,message:${data.id},${data.isPraised()}")
        var originUpNums: Long = 0
        try {
            originUpNums = mUpperInfo?.upNums?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With upNums "3", an unpraise gives 2. From "0", an unpraise stores "-1" while the label
        // shows "0", and the next praise brings the stored value back to 0. The label here is the
        // plain number, not the getPlayCountsToStr form used in bindData.
        val updated = originUpNums + if (data.isPraised()) 1 else -1
        mUpperInfo?.upNums = updated.toString()
        mLikeCountTextView?.text = if (updated < 0) "0" else updated.toString()
    }

    fun updateFollowButton(isFollowed: Boolean) {
        // Writing the flag back into mUpperInfo makes the next onFollowClick choose the opposite
        // action. With a null mUpperInfo only the button changes.
        mUpperInfo?.isFollowed = if (isFollowed) 1 else 0
        if (isFollowed) {
            mFollowButton?.setBackgroundResource(R.drawable.upper_follow_white_bg)
            mFollowButton?.text = mContext.getString(R.string.upper_followed)
            mFollowButton?.setTextColor(mContext.resources.getColor(R.color.letv_color_ff666666))
        } else {
            mFollowButton?.setBackgroundResource(R.drawable.upper_follow_red_bg)
            mFollowButton?.text = mContext.getString(R.string.upper_follow)
            mFollowButton?.setTextColor(mContext.resources.getColor(R.color.letv_color_ffffffff))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties cachedViews when the view hierarchy is torn down; the fragment's other fields
        // keep their references until they are reassigned.
        clearViews()
    }

    private fun clearViews() {
        cachedViews.clear()
    }

    override fun getTagName(): String? {
        // Fixed tag and container id reported to LetvBaseFragment.
        return "UpperInfoFragment"
    }

    override fun getContainerId(): Int {
        return 0
    }
}
