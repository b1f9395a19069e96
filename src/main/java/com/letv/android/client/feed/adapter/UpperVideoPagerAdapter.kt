/*
 * Supplies ViewPager pages for an uploader's content, with one UpperVideoFragment per channel
 * name, cached by that name. getItem copies the data stored by setData into each new fragment's
 * arguments, so setData has to run before the pages are built. A name equal to the upper_video
 * string gets the video list, and any other name gets the album list. setChannelNames drops the
 * whole cache and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is
 * rebuilt. Exceptions thrown in destroyItem and finishUpdate are only logged.
 */
package com.letv.android.client.feed.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.letv.android.client.feed.R
import com.letv.android.client.feed.bean.UpperInfo
import com.letv.android.client.feed.bean.UpperVideo
import com.letv.android.client.feed.fragment.UpperVideoFragment
import java.util.ArrayList
import java.util.HashMap
import debug.DebugLog2

/**
 * up主视频页面pager adapter
 */
class UpperVideoPagerAdapter(
        fm: FragmentManager,
        private val context: Context) : FragmentStatePagerAdapter(fm) {
    private val tag = DebugLog2.getTag(UpperVideoPagerAdapter::class.java)
    private val channelNames = ArrayList<String>()
    private val fragmentCache = HashMap<String, Fragment>()
    private var currentFragment: UpperVideoFragment? = null
    /**
     * These three stay null until setData runs; getItem stores them as given, so fragments built
     * earlier get null values.
     */
    private var videoList: ArrayList<UpperVideo>? = null
    private var albumList: ArrayList<UpperVideo>? = null
    private var upperInfo: UpperInfo? = null

    /**
     * Returns -1 when the name is absent.
     */
    fun indexOfChannel(name: String): Int {
        return channelNames.indexOfFirst {
            it == name
        }
    }

    /**
     * Does not notify the pager; pages already built keep their old arguments until
     * setChannelNames clears the cache and they are rebuilt.
     */
    fun setData(videoList: ArrayList<UpperVideo>?,
                albumList: ArrayList<UpperVideo>?,
                upperInfo: UpperInfo?) {
        this.videoList = videoList
        this.albumList = albumList
        this.upperInfo = upperInfo
    }


    /**
     * A stale position after the names shrink has no channel name; the cache lookup is skipped
     * and super.destroyItem still runs.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            val channelName = channelNames.getOrNull(position)
            if (channelName != null) {
                fragmentCache.remove(channelName)
            }
            super.destroyItem(container, position, `object`)
        } catch (e: Exception) {
            DebugLog2.logException(tag, e)
        }
    }

    fun setChannelNames(channelList: ArrayList<String>) {
        // Clearing before notifying means every page rebuilt afterwards gets a new fragment
        // carrying the current setData values.
        fragmentCache.clear()
        channelNames.clear()
        if (!channelList.isNullOrEmpty()) {
            channelNames.addAll(channelList)
        }
        this.notifyDataSetChanged()
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            DebugLog2.logException(tag, e)
        }
    }

    override fun getItem(position: Int): Fragment {
        // A position outside channelNames throws here.
        val channelName = channelNames[position]
        return if (fragmentCache.containsKey(channelName)) {
            fragmentCache[channelName]!!
        } else {
            val fragment = UpperVideoFragment()
            val bundle = Bundle()
            bundle.putString("upper_video_type", channelName)
            bundle.putSerializable("upper_info", upperInfo)
            // With names [upper_video string, "album"], position 0 is given upper_video_list and
            // position 1 upper_album_list; each bundle carries only one of the two keys.
            if (channelName == context.getString(R.string.upper_video))
                bundle.putSerializable("upper_video_list", videoList)
            else
                bundle.putSerializable("upper_album_list", albumList)
            fragment.arguments = bundle
            fragmentCache[channelName] = fragment
            fragment
        }
    }


    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only getItem supplies these objects, and it always builds an UpperVideoFragment, so the
        // cast holds.
        currentFragment = `object` as UpperVideoFragment
        super.setPrimaryItem(container, position, `object`)
    }

    fun clearFragmentCache() {
        fragmentCache.clear()
    }

    fun updateChannelNames(channelList: ArrayList<String>) {
        this.setChannelNames(channelList)
    }

    override fun getCount(): Int {
        return channelNames.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Forces every page to be recreated on notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return channelNames[position]
    }
}
