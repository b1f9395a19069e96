/*
 * Hosts a pager of feed channels. When the view is created it fetches the channel list and a
 * promotional poster. When the list arrives, it fills the pager adapter, builds a tab indicator
 * bound to the pager and selects the requested channel. channelId is shared state: the host calls
 * setChildId and reloadChild, the page-change listener and the channel-list callback all write it,
 * and back presses read it. A login-state subscription reloads the channels on logout or moves the
 * follow channel on login, and onDestroy cancels both tagged requests, drops pending delayed work
 * and unregisters the subscription.
 */
package com.letv.android.client.feed.fragment

import tabindicator.ChannelTabStyle
import indicator.IndicatorPagerBinder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.letv.android.client.commonlib.fragement.LetvBaseFragment
import com.letv.android.client.commonlib.utils.UIControllerUtils
import com.letv.android.client.commonlib.view.PublicLoadLayout
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator
import com.letv.android.client.feed.R
import com.letv.android.client.feed.adapter.HotFeedPagerAdapter
import com.letv.android.client.feed.bean.HotFeedChannelListBean
import com.letv.android.client.feed.parser.FeedPosterParser
import com.letv.android.client.feed.parser.HotFeedChannelParser
import com.letv.core.api.LetvRequest
import com.letv.core.api.LetvUrlMaker
import com.letv.core.bean.DataHull
import com.letv.core.bean.FindListDataBean
import com.letv.core.db.PreferencesManager
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeSubject
import com.letv.core.network.volley.Volley
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.toolbox.SimpleResponse
import com.letv.core.utils.RxBus
import com.letv.core.utils.StatisticsUtils
import com.letv.core.utils.UIsUtils
import com.umeng.analytics.MobclickAgent
import u2.DateUtils
import app.syrenex.FindDetailHost
import z5.DebugLog2
import tools.AppInstallHelper
import poster.FeedPosterBean

/**
 * Implements FindDetailHost so a host can route channel ids and video ids to this fragment and
 * read its container id, tag name and back handling.
 */
class HotFeedNewPagerFragment : LetvBaseFragment(), FindDetailHost {
    private val logTag = DebugLog2.getTag(HotFeedNewPagerFragment::class.java)
    private var viewPager: ViewPager? = null
    private var indicator: MagicIndicator? = null
    private var navigator: CommonNavigator? = null
    private var navigatorAdapter: ChannelTabStyle? = null
    private var pagerAdapter: HotFeedPagerAdapter? = null
    private var rxBus: RxBus? = null
    private var loginSubscription: LeSubject? = null
    private var loadLayout: PublicLoadLayout? = null
    /**
     * Main-thread handler used only for the deferred work in reloadChild; onDestroy removes all
     * its callbacks, so a pending deferred selection is dropped once the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tag of the channel-list request, assigned on each requestChannels call and used to cancel an
     * earlier request before a new one is added, and again in onDestroy.
     */
    private var requestTag: String? = null
    /**
     * Pageid of the channel requested or shown; null until a host call sets it or
     * onChannelListData picks a default.
     */
    private var channelId: String? = null
    /**
     * Stored for the host through setContainerId and getContainerId; nothing else in this class
     * reads it.
     */
    private var containerId = 0
    /**
     * Assigned in initView before either request is made, so onPosterData always finds it set.
     */
    private lateinit var feedPoster: ImageView
    private var posterClose: View? = null
    private var posterContainer: View? = null
    private var topMarginView: View? = null
    private var pageListener: ViewPager.OnPageChangeListener? = null

    override fun setContainerId(containerId: Int) {
        this.containerId = containerId
    }

    override fun getContainerId(): Int {
        return this.containerId
    }

    override fun getFragment(): LetvBaseFragment = this

    /**
     * Selects the channel at once if the adapter knows it. Otherwise the pager stays put, but
     * channelId is kept, so onChannelListData selects it when the list arrives.
     */
    override fun setChildId(childId: String?) {
        DebugLog2.log(logTag, "childId:$childId")
        channelId = childId
        this.selectTab(childId)
    }

    /**
     * When the adapter has no index for the channel, the selection and seek are deferred by 2000
     * ms and then run whether or not the list has arrived by then. A null childId only clears
     * channelId.
     */
    override fun reloadChild(childId: String?, vid: Long) {
        DebugLog2.log(logTag, "重新加载 childId:$childId,vid:$vid 的数据...")
        channelId = childId

        if (childId != null) {
            val index = pagerAdapter?.indexOfChannel(childId) ?: -1
            if (index == -1) {
                DebugLog2.log(logTag, "等待加载频道页数据...")
                handler.postDelayed({
                    this.selectTab(childId)
                    pagerAdapter?.seekFragment(childId, vid)
                }, 2000)
            } else {
                this.selectTab(childId)
                pagerAdapter?.seekFragment(childId, vid)
            }
        }
    }

    /**
     * Calls seekTo(0) on the adapter's current child fragment; does nothing while there is no
     * adapter or no current fragment.
     */
    override fun setReload() {
        DebugLog2.log(logTag, "setReload...")
        pagerAdapter?.getCurrentFragment()?.seekTo(0)
    }

    override fun refreshData() {

    }

    override fun setData(data: FindListDataBean?) {

    }

    /**
     * Fixed values reported to the host: this tag name, disappear flag 0 and a loading state that
     * is always false.
     */
    override fun getTagName(): String = "FindFragment"

    override fun getDisappearFlag(): Int = 0

    override fun isLoading(): Boolean = false

    /**
     * Delegates to the adapter with the current channelId; returns false while the adapter has not
     * been created.
     */
    override fun onBackPressed(): Boolean {
        return pagerAdapter?.handleBackPressed(channelId) ?: false
    }

    /**
     * The returned PublicLoadLayout wraps the pager layout; initView finds every child view
     * through it, and its refresh callback repeats both requests.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loadLayout = PublicLoadLayout.createPage(mContext, R.layout.fragment_pager_feed_layout)
        return loadLayout
    }

    /**
     * The two tags cancelled here must match those set in requestChannels and requestFeedPoster
     * for the cancels to reach those requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.clearFragmentCache()
        Volley.getQueue().cancelWithTag(requestTag)
        Volley.getQueue().cancelWithTag("feed_poster")
        handler.removeCallbacksAndMessages(null)
        unsubscribeLoginEvent()
    }

    /**
     * Forwards show/hide to every child fragment, since child fragments do not get onHiddenChanged
     * when their parent is hidden or shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        childFragmentManager.fragments.forEach {
            it.onHiddenChanged(hidden)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Subscribes to login events, binds views, sizes the top spacer to the status bar height and
     * creates the adapter before any request is made.
     */
    private fun initView() {
        rxBus = RxBus.getInstance()
        subscribeLoginEvent()

        indicator = loadLayout?.findViewById<MagicIndicator>(R.id.feed_pager_indicator)
        viewPager = loadLayout?.findViewById<ViewPager>(R.id.feed_view_pager)
        // Falls back to a detached ImageView so the non-null field is assigned even when the
        // layout lacks the poster view.
        feedPoster = loadLayout?.findViewById<ImageView>(R.id.feed_poster) ?: ImageView(context)
        posterClose = loadLayout?.findViewById<View>(R.id.feed_poster_close)
        posterContainer = loadLayout?.findViewById<View>(R.id.feed_poster_container)
        topMarginView = loadLayout?.findViewById<View>(R.id.top_margin_view)
        topMarginView?.layoutParams?.height = UIsUtils.getStatusBarHeight()
        pagerAdapter = HotFeedPagerAdapter(childFragmentManager, mContext)

        loadLayout?.setRefreshData {
            requestChannels()
            requestFeedPoster()
        }


        // Runs on the adapter created just above, so the first requests depend on its count
        // starting at 0.
        if (pagerAdapter?.count == 0) {
            requestChannels()
            requestFeedPoster()
        }

    }

    /**
     * Low-priority request using the NETWORK_FAIL_THEN_CACHE manner; only a SUCCESS state reaches
     * onPosterData, so any other state leaves the poster container as the layout defines it.
     */
    private fun requestFeedPoster() {
        val url = LetvUrlMaker.getFeedChannelPoster()
        DebugLog2.log(logTag, "请求 Feed 频道导流位:$url")

        LetvRequest<FeedPosterBean>()
                .setUrl(url)
                .setParser(FeedPosterParser())
                .setTag("feed_poster")
                .setPriority(VolleyRequest.RequestPriority.LOW)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_FAIL_THEN_CACHE)
                .setCallback(object : SimpleResponse<FeedPosterBean>() {
                    override fun onNetworkResponse(request: VolleyRequest<FeedPosterBean>?, response: FeedPosterBean?, dataHull: DataHull?, state: VolleyResponse.NetworkResponseState?) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            onPosterData(response)
                        }
                    }
                })
                .add()
    }

    /**
     * Cancels any pending request with the same tag before adding a new high-priority,
     * network-only one, so only the latest channel request stays queued. This matters when a retry
     * or a logout triggers another load.
     */
    private fun requestChannels() {
        requestTag = "feed_type_list"
        Volley.getQueue().cancelWithTag(requestTag)
        val url = LetvUrlMaker.getLetvFeedChannel()
        DebugLog2.log(logTag, "请求 Feed 频道 url:$url")

        LetvRequest<HotFeedChannelListBean>()
                .setUrl(url)
                .setParser(HotFeedChannelParser())
                .setTag(requestTag)
                .setPriority(VolleyRequest.RequestPriority.HIGH)
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(object : SimpleResponse<HotFeedChannelListBean>() {
                    override fun onNetworkResponse(request: VolleyRequest<HotFeedChannelListBean>?,
                                                   response: HotFeedChannelListBean?,
                                                   dataHull: DataHull?,
                                                   state: VolleyResponse.NetworkResponseState?) {

                        // Runs for every state, so the loading view is dismissed before any
                        // branch; states other than the two network errors and SUCCESS do nothing
                        // further.
                        loadLayout?.finish()

                        when (state) {
                            VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE, VolleyResponse.NetworkResponseState.NETWORK_ERROR -> {
                                loadLayout?.netError(false)
                            }
                            VolleyResponse.NetworkResponseState.SUCCESS -> {
                                onChannelListData(response)
                            }
                            else -> {
                            }
                        }

                    }
                })
                .add()
    }

    /**
     * Shows the poster only when both URLs are non-empty, the lejianDaoliuEnable preference is on,
     * and DateUtils.isSameDay is false for the stored close time and the response time. Example:
     * after a close stores time T, a response whose time isSameDay judges equal to T keeps the
     * container hidden.
     */
    private fun onPosterData(response: FeedPosterBean?) {
        // Returns before the container is touched, so with a missing URL its visibility stays
        // whatever it was.
        if (response?.imageUrl.isNullOrEmpty() || response?.linkUrl.isNullOrEmpty())
            return

        val feedPosterTime = PreferencesManager.getInstance().feedPosterTime
        val isSameDay = DateUtils.isSameDay(feedPosterTime, response?.time)
        DebugLog2.log(logTag, "拌饭运营位 time1:$feedPosterTime,time2:${response?.time},isSameDay:$isSameDay")

        if (!PreferencesManager.getInstance().lejianDaoliuEnable || isSameDay) {
            posterContainer?.visibility = View.GONE
            return
        }

        // An exposure event is sent every time the poster is shown, before the image loads.
        val map = HashMap<String, Any>()
        map["lejiandaoliu_exp"] = "拌饭底导banner"
        MobclickAgent.onEventObject(this.mContext, "lejiandaoliu", map)

        posterContainer?.visibility = View.VISIBLE
        // DiskCacheStrategy.NONE keeps Glide from writing this image to its disk cache.
        Glide.with(this)
                .load(response?.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(feedPoster)

        // Closing stores the response's time, which the same-day check compares against on later
        // poster responses.
        posterClose?.setOnClickListener {
            PreferencesManager.getInstance().feedPosterTime = response?.time
            posterContainer?.visibility = View.GONE
        }
        // A click sends a click event, then opens the installed app through AppInstallHelper or
        // else starts a download from linkUrl.
        feedPoster.setOnClickListener {
            val maps = HashMap<String, Any>()
            maps["lejiandaoliu_cli"] = "拌饭底导banner"
            MobclickAgent.onEventObject(this.mContext, "lejiandaoliu", maps)

            if (AppInstallHelper.isInstalled()) {
                DebugLog2.log(logTag, "乐见安装了...")
                startActivity(AppInstallHelper.getLaunchIntent())
            } else {
                DebugLog2.log(logTag, "乐见没安装...")
                UIControllerUtils.downloadApk(this.mContext, response?.linkUrl, "")
            }
        }
    }

    /**
     * Rebuilds the whole tab UI on each call. A null list still attaches the adapter and indicator
     * but leaves the adapter's channels unchanged.
     */
    private fun onChannelListData(response: HotFeedChannelListBean?) {
        val channelList = response?.feedList
        // The adapter is attached only once data arrives, and again on every reload. The
        // page-change listener below replaces the one registered by the previous call.
        viewPager?.adapter = pagerAdapter

        if (channelList != null) {
            // With more than two channels and no channel requested yet, the second entry's pageid
            // becomes the default channel, so selectTab at the end lands on index 1. Otherwise any
            // channelId set earlier is kept.
            if (channelList.size > 2 && channelId == null) {
                channelId = channelList[1].pageid
            }
            pagerAdapter?.updateChannelList(channelList)
        }

        // A new tab style and a new navigator are made on every call and bound to the pager; with
        // fit width on, PageWidthAdapter supplies the full screen width.
        navigatorAdapter = PageWidthAdapter().also {
            it.setFitWidth(true)
        }

        navigatorAdapter?.bindViewPager(viewPager)
        navigator = CommonNavigator(mContext).also {
            it.setTitleMode(true)
        }
        navigator?.setSkimOver(false)
        navigator?.setFollowTouch(false)
        navigator?.adapter = navigatorAdapter
        indicator?.navigator = navigator

        IndicatorPagerBinder.bind(indicator, viewPager)

        pageListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The bounds check ignores positions outside the adapter's current list. Valid
                // positions update channelId and report a statistics action that carries the
                // channel name.
                pagerAdapter?.getChannelList()?.let {
                    if (position >= 0 && position < it.size) {
                        val channelBean = it[position]
                        channelId = channelBean.pageid
                        DebugLog2.log(logTag, "position:$position ,channelId:$channelId")
                        StatisticsUtils.statisticsActionInfo(mContext, "132"
                                , "0", "d09"
                                , channelBean.name
                                , 0, "", null
                                , null, "", null, null)
                    }
                }
            }
        }
        // The non-null assertion holds because pageListener was assigned just above.
        viewPager?.addOnPageChangeListener(pageListener!!)

        // Moves to the second tab before the channel lookup below; when selectTab finds no match
        // for channelId, the pager stays on item 1. channelId is read first, as the page listener
        // sets it to item 1's channel.
        val requested = channelId
        viewPager?.setCurrentItem(1, true)

        selectTab(requested)
    }

    /**
     * A non-negative index from indexOfChannel moves the pager without animation. A null id, -1 or
     * a missing adapter leave the current page and only log.
     */
    private fun selectTab(channelId: String?) {
        DebugLog2.log(logTag, "channelId:$channelId @setTabs")
        if (channelId != null) {
            val index = pagerAdapter?.indexOfChannel(channelId) ?: -1
            if (index >= 0) {
                viewPager?.setCurrentItem(index, false)
                DebugLog2.log(logTag, "index:$index")
            } else {
                DebugLog2.log(logTag, "index:$index not found...")
            }
        }
    }

    /**
     * Listens on the main thread for message id 258 and reads its data as an Int: 1 seeks the
     * follow channel to 0, and any other value reloads the channel list. A non-Int payload throws
     * inside the try, and the catch prints it, so the handler returns normally.
     */
    private fun subscribeLoginEvent() {
        loginSubscription = LeMessageManager.getInstance().registerRxOnMainThread(258).subscribe { message ->
            try {
                val loginState = message.data as Int
                DebugLog2.log("devuser", if (loginState == 1) "登录成功" else "退出登录")
                if (loginState == 1) {
                    pagerAdapter?.seekFragment("follow", 0)
                } else {
                    requestChannels()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called from onDestroy with the subscription saved by subscribeLoginEvent.
     */
    private fun unsubscribeLoginEvent() {
        LeMessageManager.getInstance().unregisterRx(loginSubscription)
    }

}

/**
 * Tab style whose navigator width is always the full screen width, used with setFitWidth(true) in
 * onChannelListData.
 */
private class PageWidthAdapter : ChannelTabStyle() {
    override fun getNavigatorWidth(): Int {
        return UIsUtils.getScreenWidth()
    }
}
