/*
 * Supplies ViewPager pages with one HotFeedFragment per channel and keeps each live fragment in a
 * cache keyed by page id, so back presses and seeks can be sent to a channel's fragment by its id.
 * setChannelList swaps in a new list, empties the cache and notifies the pager. Because
 * getItemPosition returns POSITION_NONE, the pager then destroys and rebuilds every page. getItem
 * creates fragments lazily through the cache, destroyItem evicts them, and setPrimaryItem records
 * the visible one. Exceptions thrown in destroyItem and finishUpdate are logged and not rethrown.
 */
package com.letv.android.client.feed.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.letv.android.client.feed.bean.HotFeedChannelBean
import com.letv.android.client.feed.fragment.HotFeedFragment
import java.util.ArrayList
import java.util.HashMap
import debug.DebugLog2

/**
 * 热点feed页面pager adapter
 */
class HotFeedPagerAdapter(fm: FragmentManager, context: Context) :
    FragmentStatePagerAdapter(fm) {
    private val tag = DebugLog2.getTag(HotFeedPagerAdapter::class.java)
    private val channelItems = ArrayList<HotFeedChannelBean>()
    /**
     * getItem adds entries here, and destroyItem, setChannelList and clearFragmentCache remove
     * them, so a channel with no live page has no entry.
     */
    private val fragmentCache = HashMap<String, Fragment>()
    private var currentFragment: HotFeedFragment? = null

    /**
     * Returns -1 when no channel has this page id; if ids repeat, the first match wins.
     */
    fun indexOfChannel(channelId: String): Int {
        return channelItems.indexOfFirst {
            it.pageid == channelId
        }
    }

    /**
     * An out-of-range position after a list change skips the cache removal but still destroys
     * the page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            channelItems.getOrNull(position)?.let { fragmentCache.remove(it.pageid) }
            super.destroyItem(container, position, `object`)
        } catch (e: Exception) {
            DebugLog2.logException(tag, e)
        }
    }

    fun handleBackPressed(channelId: String?): Boolean {
        // If the channel has no cached fragment, nothing is called and the result is false.
        return if (fragmentCache.containsKey(channelId)) {
            // Cache values are put only by getItem, which always creates a HotFeedFragment, so
            // this cast holds.
            val fragment = fragmentCache[channelId] as HotFeedFragment
            fragment.onBackPressed()
        } else {
            false
        }
    }

    fun seekFragment(channelId: String?, progress: Long) {
        if (fragmentCache.containsKey(channelId)) {
            val fragment = fragmentCache[channelId] as HotFeedFragment
            // The flag is cleared before seekTo, so the fragment sees it as false during this
            // seek.
            fragment.isSeekFromProgressbar = false
            fragment.seekTo(progress)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            DebugLog2.logException(tag, e)
        }
    }

    override fun getItem(position: Int): Fragment {
        val bean = channelItems[position]
        // Reusing the cached fragment keeps getItem and the by-id lookups pointing at the same
        // instance.
        return if (fragmentCache.containsKey(bean.pageid)) {
            fragmentCache[bean.pageid]!!
        } else {
            HotFeedFragment.newInstance(2, bean.pageid).also {
                fragmentCache[bean.pageid] = it
            }
        }
    }

    fun setChannelList(channelList: ArrayList<HotFeedChannelBean>) {
        // The cache is emptied first, so getItem builds fresh fragments for the new list even when
        // page ids repeat.
        fragmentCache.clear()
        channelItems.clear()
        if (!channelList.isNullOrEmpty()) {
            channelItems.addAll(channelList)
        }
        this.notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The pager passes objects made by getItem, which are HotFeedFragment instances, so this
        // cast holds.
        currentFragment = `object` as HotFeedFragment
        super.setPrimaryItem(container, position, `object`)
    }

    fun clearFragmentCache() {
        fragmentCache.clear()
    }

    fun getCurrentFragment(): HotFeedFragment? {
        return currentFragment
    }

    /**
     * 获取当前adapter中缓存的list
     */
    fun getChannelList() = channelItems

    fun updateChannelList(channelList: ArrayList<HotFeedChannelBean>) {
        this.setChannelList(channelList)
    }

    override fun getCount(): Int {
        return channelItems.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as changed, so notifyDataSetChanged recreates all pages from the
        // current list.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position outside channelItems throws, as in getItem.
        return channelItems[position].name
    }
}
