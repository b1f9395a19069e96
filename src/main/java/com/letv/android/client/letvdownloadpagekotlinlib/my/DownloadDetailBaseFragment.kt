/*
 * Base fragment for download detail screens. onCreate stores the application context and casts the
 * host activity to DownloadDetailActivity. onViewCreated then finds the list, ad container,
 * empty-tip layout and the activity's bottom bar before calling initViews for subclasses. The
 * batch-action callbacks default to no-ops, zero selected and not empty, so subclasses override
 * only what they support.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.my

import adapter.BaseCursorAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.letv.android.client.commonlib.activity.WrapActivity
import com.letv.android.client.commonlib.fragement.LetvBaseFragment
import com.letv.android.client.letvdownloadpagekotlinlib.R
import com.letv.core.db.PreferencesManager
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.messagebus.message.LeResponseMessage
import app.syrenex.AdBanner

/**
 * @description   父类
 */
abstract class DownloadDetailBaseFragment : LetvBaseFragment(), WrapActivity.BatchActionCallback {
    /**
     * Open so subclasses can supply their own tag, which getSimpleName2 returns.
     */
    open val TAG: String = DownloadDetailBaseFragment::class.java.simpleName
    /**
     * Set in onCreate, so isEditing or applyFilter called earlier throw.
     */
    lateinit var downloadDetailActivity: DownloadDetailActivity
    var listView: ListView? = null
    var nullTipLayout: LinearLayout? = null
        private set
    private var downloadAdLayout: RelativeLayout? = null
    var appContext: Context? = null

    open fun getSimpleName2(): String = TAG

    /**
     * Subclasses return their adapter so onDestroy can detach its cursor; the null default skips
     * that step.
     */
    open fun getCursorAdapter(): BaseCursorAdapter? {
        return null
    }

    /**
     * 广告
     * @param pageId
     */
    protected fun addAdView(pageId: String) {
        val data = Bundle()
        data.putString("statistic_pageid", pageId)
        data.putString("statistic_fl", "16")
        data.putInt("statistic_wz", 2)
        // The bundle carries the page id plus fixed position values, and the reply may be null.
        val resp: LeResponseMessage? = LeMessageManager.getInstance().dispatchMessage(appContext, LeMessage(3400, data))
        // resp?.data is cast with a safe "as?", so a null response or data of another type
        // skips the ad.
        val adBanner = resp?.data as? AdBanner ?: return
        val v = adBanner.adView
        adBanner.setAdUrl(PreferencesManager.getInstance().cacheAdPosid)
        // Before onViewCreated the container is null, so the banner is silently not attached.
        downloadAdLayout?.addView(v)
    }

    override fun getSelectedCount(): Int = 0

    override fun showEditMode() {}
    override fun showEditEntry() {}
    override fun onSelectAll() {
    }

    override fun onDelete() {
    }

    override fun isEmpty(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = activity?.applicationContext
        // Throws ClassCastException if the host is any other activity.
        downloadDetailActivity = activity as DownloadDetailActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.list)
        // Hard cast, so a layout without this id throws here.
        downloadAdLayout = view.findViewById<View>(R.id.download_ad_layout) as RelativeLayout
        nullTipLayout = view.findViewById(R.id.linearlayout_null_tip_download)
        // Found in the activity's layout, not this fragment's view, and null while detached.
        customBottomRoot = activity?.findViewById(R.id.custom_bottom_root)
        // Runs last so subclasses see every field above already set.
        initViews()
    }

    protected var customBottomRoot: RelativeLayout? = null
        private set

    open fun initViews() {}
    override fun getContainerId(): Int = R.id.fragment_container

    override fun getTagName(): String = this.javaClass.simpleName

    protected fun applyFilter(filter: String?) {
        // A null filter is ignored.
        filter?.let {
            downloadDetailActivity.filter(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val adapter = getCursorAdapter()
        // Detaches the adapter's cursor when the fragment is destroyed.
        adapter?.changeCursor(null)
    }

    /** Whether the hosting activity is currently in edit mode. */
    fun isEditing(): Boolean = downloadDetailActivity.isEditing()

    override fun refreshCheckStates() {
    }
}
