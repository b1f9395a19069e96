package com.letv.android.client.feed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.letv.android.client.commonlib.fragement.LetvBaseFragment
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator
import com.letv.android.client.feed.R
import com.letv.android.client.feed.adapter.UpperVideoPagerAdapter
import com.letv.android.client.feed.bean.UpperInfo
import com.letv.android.client.feed.bean.UpperVideo
import indicator.IndicatorPagerBinder
import tabindicator.ChannelTabStyle

/**
 * The lower half of the uploader page (FeedUpperActivity): a "videos" page and, when the uploader
 * has albums, an "albums" page, each an UpperVideoFragment, under a tab indicator. The lists come
 * from the page's info request through setVideoData.
 */
class UpperVideoPagerFragment : LetvBaseFragment() {
    private var indicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: UpperVideoPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upper_video_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        indicator = view.findViewById(R.id.upper_video_indicator)
        viewPager = view.findViewById(R.id.upper_video_viewpager)
        pagerAdapter = UpperVideoPagerAdapter(childFragmentManager, mContext)
    }

    /**
     * The albums tab is shown only when the uploader has albums.
     */
    fun setVideoData(videoList: ArrayList<UpperVideo>?, albumList: ArrayList<UpperVideo>?, upperInfo: UpperInfo?) {
        val adapter = pagerAdapter ?: return
        adapter.setData(videoList, albumList, upperInfo)
        val names = arrayListOf(mContext.getString(R.string.upper_video))
        if (!albumList.isNullOrEmpty()) {
            names.add(mContext.getString(R.string.upper_album))
        }
        viewPager?.adapter = adapter
        adapter.updateChannelNames(names)
        val tabStyle = ChannelTabStyle()
        tabStyle.bindViewPager(viewPager)
        val navigator = CommonNavigator(mContext)
        navigator.adapter = tabStyle
        indicator?.navigator = navigator
        IndicatorPagerBinder.bind(indicator, viewPager)
    }

    override fun getTagName(): String = "UpperVideoFragment"

    override fun getContainerId(): Int = 0
}
