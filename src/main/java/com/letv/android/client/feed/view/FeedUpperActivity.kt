/*
 * Opens one uploader's profile page, with a user-info fragment above a video pager fragment, for
 * an id passed in the intent. initView reads the intent, asks FollowManager for the follow state
 * when a user is logged in, commits both fragments and starts the info request. The info request's
 * response is bound into both fragments by bindData. The followed flag is set from the intent and
 * may be replaced by the follow query; it is the state that ties the two callbacks together.
 * onDestroy releases the follow helper and cancels the pending info request.
 */
package com.letv.android.client.feed.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.letv.android.client.commonlib.activity.LetvBaseActivity
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperData
import com.letv.android.client.feed.fragment.UpperInfoFragment
import com.letv.android.client.feed.fragment.UpperVideoPagerFragment
import com.letv.android.client.feed.parser.UpperInfoParser
import com.letv.core.api.LetvRequest
import com.letv.core.api.MediaAssetApi
import com.letv.core.bean.DataHull
import com.letv.core.db.PreferencesManager
import com.letv.core.network.volley.Volley
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.toolbox.SimpleResponse
import com.letv.core.utils.RxBus
import com.letv.core.view.LeTouchImageView
import app.event.FilterEvent
import follow.FollowManager
import log.DebugLog2
import com.letv.core.utils.StatisticsUtils

class FeedUpperActivity : LetvBaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Tags reported through getAllFragmentTags for the info and video fragments.
         */
        private val fragmentTags: Array<String> = arrayOf("UpperInfoFragment", "UpperVideoFragment")

        /**
         * Static form for Java callers; it only forwards to launch.
         */
        @JvmStatic
        fun start(context: Context, followId: String?, followed: Int, from: Int) {
            FeedUpperActivity.launch(context, followId, followed, from)
        }

        /**
         * These extra keys must match the ones read in initView; a null id is read back as an
         * empty string.
         */
        fun launch(context: Context, followId: String?, followed: Int, from: Int) {
            val intent = Intent(context, FeedUpperActivity::class.java).apply {
                putExtra("follow_id", followId)
                putExtra("is_followed", followed)
                putExtra("from", from)
            }
            context.startActivity(intent)
        }

        private fun setFollowed(activity: FeedUpperActivity, value: Int) {
            activity.followed = value
        }

        private fun onDataLoaded(activity: FeedUpperActivity, data: UpperData?) {
            activity.bindData(data)
        }
    }

    private var infoFragment: UpperInfoFragment? = null

    private var videoFragment: UpperVideoPagerFragment? = null 

    private var followId: String  = ""
    private var requestTag: String? = null
    private var followed: Int = 0
    private var from: Int = 0
    private var followHelper: FollowManager? = null
    private val logTag: String = DebugLog2.getTag(FeedUpperActivity::class.java)

    /**
     * Each request is tagged with the uploader id and the from value, and any request under the
     * same tag is cancelled first, so calling this twice for one profile leaves only the latest
     * request.
     */
    private fun loadData(upperId: String) {
        requestTag = logTag + "_upper_info" + upperId + from

        DebugLog2.log(logTag, "cancel in loadData...")
        Volley.getQueue().cancelWithTag(requestTag)
        
        val url = MediaAssetApi.getInstance().getUpperInfoUrl(upperId, 1)
        DebugLog2.log(logTag, "请求upper主 url:$url")

        LetvRequest<UpperData>()
            .setUrl(url)
            .setParser(UpperInfoParser())
            .setTag(requestTag)
            .setPriority(VolleyRequest.RequestPriority.HIGH)
            .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
            .setCallback(object : SimpleResponse<UpperData>() {
                override fun onNetworkResponse(request: VolleyRequest<UpperData>?, 
                                           data: UpperData?, 
                                           dataHull: DataHull?, 
                                           state: VolleyResponse.NetworkResponseState?) {
                    // The result is passed on whatever its state; on failure data may be null, and
                    // bindData then hands null values to both fragments.
                    onDataLoaded(this@FeedUpperActivity, data)
                }
            }).add()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upper_info)

        initView()
        // Posts FilterEvent(1) on the shared RxBus once the views and fragments are set up.
        RxBus.getInstance().send(FilterEvent(1))
        DebugLog2.log(logTag, "onCreate...")
    }

    private fun bindData(data: UpperData?) {
        // Overwrites the follow flag in the user info with the activity's value, which comes from
        // the intent or from the follow query once it has answered.
        data?.upperInfo?.isFollowed = followed
        infoFragment?.bindData(data?.upperInfo)
        videoFragment?.setVideoData(data?.videoList, data?.albumList, data?.upperInfo)
    }

    override fun onStart() {
        super.onStart()
        DebugLog2.log(logTag, "onStart...")

        // Runs on every start, so coming back to this page records the event again.
        StatisticsUtils.record(
            false, 
            "166", 
            "", 
            -1, 
            "19", 
            "", 
            "", 
            null 
        )
    }

    override fun onResume() {
        super.onResume()
        DebugLog2.log(logTag, "onResume...")
    }

    override fun onDestroy() {
        super.onDestroy()
        infoFragment?.onDestroy()
        videoFragment?.onDestroy()
        followHelper?.release()
        DebugLog2.log(logTag, "cancel in onDestroy...")
        // Cancels the info request if it is still pending.
        Volley.getQueue().cancelWithTag(requestTag)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.upper_back_btn) {
            DebugLog2.log("devuser", "click back...")
            finish()
        }
    }

    private fun initView() {
        val backBtn = findViewById<LeTouchImageView>(R.id.upper_back_btn)
        backBtn?.setOnClickListener(this)
        
        // A missing id becomes an empty string, which is still used for the follow query and the
        // info request.
        followId = intent.getStringExtra("follow_id") ?: ""
        followed = intent.getIntExtra("is_followed", 0)
        from = intent.getIntExtra("from", 0)

        // When the follow query answers, followed becomes 1 or 0; a later bindData copies it into
        // the user info, and an info page already bound shows it at once.
        followHelper = FollowManager {
            isFollow -> setFollowed(this,  if (isFollow) 1 else 0)
            infoFragment?.updateFollowButton(isFollow)
        }

        // A logged-out user keeps the followed value passed in the intent.
        if (PreferencesManager.getInstance().isLogin()) {
            followHelper?.queryFollowState(mContext, followId)
        }

        infoFragment = UpperInfoFragment()
        videoFragment = UpperVideoPagerFragment()
        
        // Both fragments are created before the info request is sent, so bindData always has
        // fragment objects to hand data to. commitAllowingStateLoss does not throw if this runs
        // after the state has been saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frag_upper_info, infoFragment!!)
                .replace(R.id.frag_video_info, videoFragment!!)
                .commitAllowingStateLoss()
        loadData(followId)
    }

    override fun getAllFragmentTags(): Array<String>? = fragmentTags

    override fun getActivity(): Activity = this

    override fun getActivityName(): String = FeedUpperActivity::class.java.simpleName
}
