/*
 * Shows one user's paged list of followed accounts or fans, picked by the request type read from
 * the intent, inside a load layout that covers the loading, network-error and data-error screens.
 * initView wires up the list, adapter, footer and listeners, then starts a first load. After that,
 * pull-to-refresh asks for mode 1, and reaching the bottom or tapping the footer asks for mode 2.
 * loadData moves the shared page counter and sends one tagged request. Its FansResponseCallback
 * feeds the rows through applyList, sets canLoad, and rolls the page back through resetPaging when
 * a next-page load fails. canLoad is the flag that keeps scroll events from sending a second
 * next-page request while one is pending.
 */
package com.letv.android.client.feed.view

import android.app.Activity
import com.letv.android.client.letvhomehot.view.HomeHotListView
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import com.letv.android.client.commonlib.activity.LetvBaseActivity
import com.letv.android.client.commonlib.utils.ListFootController
import com.letv.android.client.commonlib.view.PublicLoadLayout
import com.letv.android.client.commonlib.view.refresh.PullToRefreshListView
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperFansList
import com.letv.android.client.feed.parser.UpperFansParser
import com.letv.core.api.LetvRequest
import com.letv.core.api.LetvUrlMaker
import com.letv.core.bean.DataHull
import com.letv.core.network.volley.Volley
import com.letv.core.network.volley.VolleyRequest
import com.letv.core.network.volley.VolleyResponse
import com.letv.core.network.volley.toolbox.SimpleResponse
import com.letv.core.utils.NetworkUtils
import com.letv.core.utils.TipUtils
import com.letv.core.utils.ToastUtils
import com.letv.core.view.LeTouchImageView
import adapter.FeedFansAdapter
import log.DebugLog2

class FeedFansActivity : LetvBaseActivity() {
    
    private var loadLayout: PublicLoadLayout? = null
    private var titleView: TextView? = null
    private var emptyTipsView: TextView? = null
    private var listView: HomeHotListView? = null
    private var adapter: FeedFansAdapter? = null
    
    /**
     * Id of the user whose list is shown; sent with every page request.
     */
    private var upperFollowId: String? = null
    private var requestTag: String? = null
    private var refreshHelper: ListFootController? = null
    /**
     * Zero-based page index sent with each request: first loads and refreshes reset it to 0,
     * next-page loads raise it, and resetPaging lowers it again after a failed next-page load.
     */
    private var page: Int = 0
    private var selectedPosition: Int = 0
    private var pendingReset: Boolean = false
    /**
     * Gate for scroll-triggered next-page loads: cleared when one is sent while the network is up,
     * and set again by the response callback.
     */
    private var canLoad: Boolean = true
    /**
     * Loads the next page only once scrolling comes to rest after the last row was seen, so a
     * fling past the end sends one request rather than one per scroll event.
     */
    private val scrollListener = object : AbsListView.OnScrollListener {
        private var atBottom: Boolean = false

        override fun onScrollStateChanged(
            view: AbsListView?,
            scrollState: Int,
        ) {
            if (atBottom && canLoad && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Without a network, canLoad stays true and no footer spinner is shown; loadData
                // then only shows the no-network toast and returns.
                if (NetworkUtils.isNetworkAvailable()) {
                    canLoad = false
                    refreshHelper?.showLoading()
                }

                loadData(2)
                // Cleared after each attempt, so another load needs a fresh scroll to the end.
                atBottom = false
            }
        }

        override fun onScroll(
            view: AbsListView?,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int,
        ) {
            // Example: rows 10 to 19 visible out of 20 give 10 + 10 == 20, so the end is in view;
            // an empty list never counts.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                atBottom = true
            }
        }

    }
    private val itemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id -> }

    private val logTag: String = DebugLog2.tag(FeedFansActivity::class.java)
    private var requestType: Int = 1


    /**
     * Pass-throughs to the activity's private state; FansResponseCallback reaches the list,
     * adapter, footer, paging and canLoad through these.
     */
    companion object {

        fun getRefreshHelper(activity: FeedFansActivity): ListFootController? {
            return activity.refreshHelper
        }

        fun getAdapter(activity: FeedFansActivity): FeedFansAdapter? {
            return activity.adapter
        }

        fun getListView(activity: FeedFansActivity): HomeHotListView? {
            return activity.listView
        }

        fun getLoadLayout(activity: FeedFansActivity): PublicLoadLayout? {
            return activity.loadLayout
        }

        fun startLoad(activity: FeedFansActivity, mode: Int) {
            activity.loadData(mode)
        }

        fun applyListStatic(activity: FeedFansActivity, mode: Int, data: UpperFansList?) {
            activity.applyList(mode, data)
        }

        fun setCanLoad(activity: FeedFansActivity, value: Boolean) {
            activity.canLoad = value
        }

        fun resetPagingStatic(activity: FeedFansActivity) {
            activity.resetPaging()
        }

        private fun onBackClick(activity: FeedFansActivity, view: View?) {
            activity.finish()
        }

        /**
         * The load layout's retry action reruns a full first load, including the loading screen.
         */
        private fun onRetry(activity: FeedFansActivity) {
            activity.loadData(0)
        }

        /**
         * A footer tap asks for the next page without checking canLoad.
         */
        private fun onLoadMoreClick(activity: FeedFansActivity, view: View?) {
            activity.loadData(2)
        }

    }

    // mode: 0 = first load, 1 = pull to refresh, 2 = load next page
    private fun loadData(mode: Int) {
        DebugLog2.log(logTag, "加载数据:$mode")

        // A first load skips this check and leaves the outcome to the response callback; refresh
        // and next page stop here and close the pull header.
        if (mode != 0 && !NetworkUtils.isNetworkAvailable()) {
            listView?.onRefreshComplete()
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net))
            return
        }

        if (mode == 0) {
            loadLayout?.loading(false)
        }

        // Example: after a first load at page 0, two next-page loads request pages 1 and 2; a
        // refresh then asks for page 0 again.
        if (mode == 2) {
            page++
        } else {
            page = 0
        }

        // Every request of this activity uses this same tag, so onDestroy can cancel whichever one
        // is in flight.
        requestTag = "$logTag" + "_upper_fans"
        // Type 1 asks for whom the user follows; any other type asks for the user's fans.
        val url: String = if (requestType == 1) {
            LetvUrlMaker.getUpperFollows(page, upperFollowId)
        } else {
            LetvUrlMaker.getUpperFans(page, upperFollowId)
        }

        DebugLog2.log(logTag, if (requestType == 1) "TA的关注接口:$url" else "TA的粉丝接口:$url")

        LetvRequest<UpperFansList>()
            .setUrl(url)
            .setParser(UpperFansParser())
            .setTag(requestTag)
            .setPriority(VolleyRequest.RequestPriority.HIGH)
            .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
            .setCallback(FansResponseCallback(mode, this))
            .add()
    }

    /**
     * Passes the mode along with the rows to the adapter, then shows the empty tip whenever the
     * adapter ends up with no rows.
     */
    private fun applyList(mode: Int, data: UpperFansList?) {
        adapter?.updateData(mode, data?.fansList)
        adapter?.notifyDataSetChanged()

        if (adapter?.count == 0) {
            // A request type other than 1 or 2 shows the tip with empty text.
            val emptyText = when (requestType) {
                1 -> "TA 还没有关注哦~"
                2 -> "TA 还没有粉丝哦~"
                else -> ""
            }
            emptyTipsView?.text = emptyText
            emptyTipsView?.visibility = View.VISIBLE
        } else {
            emptyTipsView?.visibility =  View.GONE
        }
    }

    /**
     * Runs after a failed next-page load. Example: a failed request for page 3 leaves page at 2,
     * so the next attempt asks for page 3 again.
     */
    private fun resetPaging() {
        selectedPosition = -1
        if (page > 0) {
            page--
        }
        refreshHelper?.loadFailed()
        if (!pendingReset) {
            pendingReset = true
        }
    }

    private fun initView() {
        findViewById<LeTouchImageView>(R.id.upper_back_btn)?.setOnClickListener { 
            onBackClick(this, it)
        }
        emptyTipsView = findViewById(R.id.fans_empty_tips)

        titleView = findViewById<TextView>( R.id.upper_page_title)?.apply { visibility = View.VISIBLE}

        listView = findViewById<HomeHotListView>( R.id.upper_fans_list)

        // Read before the adapter is built because FeedFansAdapter is constructed with the request type;
        // a missing extra means follows.
        requestType = intent.getIntExtra("upper_request_type", 1)
        upperFollowId = intent.getStringExtra("upper_request_followid")

        adapter = FeedFansAdapter(mContext, requestType)
        listView?.setAdapter(adapter)

        listView?.setOnItemClickListener(itemClickListener)
        loadLayout?.setRefreshData { onRetry(this) }
        listView?.setOnScrollListener(scrollListener)

        listView?.setOnRefreshListener(object : PullToRefreshListView.OnRefreshListener {
            override fun onRefresh() {
                startLoad(this@FeedFansActivity,1)
            }

        })

        when (requestType) {
            1 -> {
                titleView?.text = "TA的关注"
            }
            2 -> {
                titleView?.text  = "TA的粉丝"
            }
        }

        // The footer controller is built on the list after the adapter is set, and its footer view
        // doubles as a load-more button.
        refreshHelper = ListFootController(listView)
        refreshHelper?.getFooterView()?.setOnClickListener {
            onLoadMoreClick(this, it)
        }

        // Starts the first load only while the adapter holds no rows.
        if (adapter?.count == 0) {
            loadData(0)
        }
    }

    /**
     * Keeps the mode of the request that created it, so one class can treat first loads, refreshes
     * and next pages differently.
     */
    class FansResponseCallback(
        private val type: Int,
        private val activity: FeedFansActivity
    ) : SimpleResponse<UpperFansList>() {

        override fun onNetworkResponse(
            request: VolleyRequest<UpperFansList>?,
            data: UpperFansList?, 
            dataHull: DataHull?, 
            state: VolleyResponse.NetworkResponseState?
        ) {
            // Only first loads and refreshes used the loading screen or the pull header, so only
            // they close them.
            if (type != 2) {
                getLoadLayout(activity)?.finish()
                getListView(activity)?.finishRefresh(true)
            }
            
            if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                val countBefore = getAdapter(activity)?.count ?: 0
                applyListStatic(activity, type, data)
                // After a next-page load, canLoad stays false when the adapter gained no rows
                // (e.g. 20 before and 20 after), which stops further scroll loads at the end of
                // the list. First loads and refreshes always turn it back on.
                setCanLoad(activity, type != 2 || (getAdapter(activity)?.count ?: 0) > countBefore)
                if (type == 2) {
                    getRefreshHelper(activity)?.hide()
                }
            } else {
                // Any failure turns canLoad back on; if the list shows no rows, the load layout
                // switches to its network-error screen.
                val view = getListView(activity)
                val mAdapter = view?.adapter
                if (view != null && mAdapter != null && mAdapter.count == 0) {
                    setCanLoad(activity, true)
                    getLoadLayout(activity)?.netError(false)
                } else {
                    setCanLoad(activity, true)
                }
                // A failed next-page load only rolls the page back and marks the footer as failed;
                // the state-specific screens below apply to first loads only.
                if (type == 2) {
                    resetPagingStatic(activity)
                    return
                }
                if (type == 0) {
                    // Each error screen replaces the list only while it is still empty, so rows
                    // already shown stay visible after a failed reload.
                    when (state) {
                        VolleyResponse.NetworkResponseState.RESULT_ERROR -> {
                            val adapter = getAdapter(activity)
                            if (adapter != null && adapter.count == 0) {
                                getLoadLayout(activity)?.dataError(false)
                            }
                        }
                        VolleyResponse.NetworkResponseState.NETWORK_NOT_AVAILABLE,
                        VolleyResponse.NetworkResponseState.NETWORK_ERROR -> {
                            val adapter = getAdapter(activity)
                            if (adapter != null && adapter.count == 0) {
                                getLoadLayout(activity)?.netError(false)
                            }
                        }
                        else -> {
                            setCanLoad(activity, true)
                        }
                    }
                } 
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load layout wraps the page layout and becomes the content view; it must exist before
        // initView, which sets its retry action.
        loadLayout = PublicLoadLayout.createPage(mContext, R.layout.activity_upper_fans, true, 0)
        setContentView(loadLayout) 
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending request under the shared tag.
        Volley.getQueue().cancelWithTag(requestTag)
        page = 0
    }

    override fun getAllFragmentTags(): Array<String>? = null
    override fun getActivity(): Activity = this

    override fun getActivityName(): String = FeedFansActivity::class.java.simpleName
}
