/*
 * Builds a set of download page fragments, one per album key or one per 50-entry range, and shows
 * them in a ViewPager with a tab indicator. It forwards the download-adapter calls to whichever
 * page is currently shown. onAttach must run before onCreateView, because it fills the fragments
 * list, picks the starting page and starts a cursor loader whose results refresh the current page.
 * onCreateView asks the message bus for the layout, attaches the adapter and decides whether the
 * indicator is shown. onDetach destroys the loader.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.album

import indicator.IndicatorPagerBinder
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewpager.widget.ViewPager
import com.letv.android.client.commonlib.messagemodel.AlbumHalfConfig
import com.letv.android.client.commonlib.utils.CursorLoader
import com.letv.android.client.commonlib.view.magicindicator.MagicIndicator
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.CommonNavigator
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.titles.ClipPagerWithBadgeView
import com.letv.android.client.commonlib.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.letv.core.BaseApplication
import com.letv.core.bean.DownloadPageConfig
import com.letv.core.bean.VideoBean
import com.letv.core.bean.VideoListBean
import com.letv.core.messagebus.manager.LeMessageManager
import com.letv.core.messagebus.message.LeMessage
import com.letv.core.messagebus.message.LeResponseMessage
import com.letv.core.utils.BaseTypeUtils
import com.letv.core.utils.UIsUtils
import com.letv.download.manager.DownloadManager
import indicator.navigator.CommonNavigatorAdapter
import indicator.navigator.PageChangeListener
import indicator.navigator.PositionSelectListener
import downloadpage.DownloadLocalAdapter
import downloadpage.IDownloadPage
import java.util.Collections

open class DownloadVideoViewPagerFragment : Fragment(), DownloadLocalAdapter , LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        private val TAG = "Le_DVViewPagerFragment"
        private val LOADER_ID = 1
        /**
         * Compares the second key against the first, so keys sort in descending string order; for
         * example "2" comes before "10" because the comparison is by characters, not numbers.
         */
        private fun compareEntriesByKeyDesc(entry: Map.Entry<String, VideoListBean>, entry1: Map.Entry<String, VideoListBean>): Int = entry1.key.compareTo(entry.key)

        class DownloadVideoPagerAdapter(fm: FragmentManager, private val mFragments: ArrayList<BaseDownloadPageFragment>?): FragmentStatePagerAdapter(fm) {
            override fun getItem(position: Int): Fragment = BaseTypeUtils.getElementFromList(mFragments, position) as Fragment

            override fun getCount(): Int = mFragments?.size ?: 0

            // The nullable cast lets a null element give a null title instead of throwing.
            override fun getPageTitle(position: Int): CharSequence? = (BaseTypeUtils.getElementFromList(mFragments, position) as BaseDownloadPageFragment?)?.getTitle()
        }
    }

    protected val app: BaseApplication
    protected val fragments : ArrayList<BaseDownloadPageFragment>
    protected var viewPager: ViewPager? = null
    protected var pagerAdapter : DownloadVideoPagerAdapter? = null
    protected var indicator: MagicIndicator? = null
    protected var pageConfig: DownloadPageConfig? = null
        private set
    protected var host: IDownloadPage? = null
    protected var currentIndex = 0
        private set

    init {
        app = BaseApplication.getInstance()
        fragments = ArrayList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The list is created once per instance, so clearing it stops a re-attach from appending a
        // second copy of every page.
        fragments.clear()
        // Subclasses return true when their activity does not implement IDownloadPage; otherwise
        // the cast would throw and host stays null.
        if(!shouldSkipHostCast())
            host = activity as IDownloadPage

        pageConfig = host?.getPageConfig()

        // The loader is registered on the activity's manager with this fragment as callback, so
        // each finished load calls onLoadFinished and refreshes the visible page.
        activity?.supportLoaderManager?.initLoader(LOADER_ID, null, this)

        if(pageConfig?.mCurrentStyple == 3){
            addFragmentsFromAlbums()
        }else{
            addPagedFragments()
        }
    }

    private fun addFragmentsFromAlbums() {
        this@DownloadVideoViewPagerFragment.currentIndex = 0
        val entryList = host?.getVideoListMap()?.entries
        // The entries are copied into a list so they can be sorted; the `!!` throws if the host or
        // its map is null.
        val ls = ArrayList<Map.Entry<String, VideoListBean>>(entryList!!)
        Collections.sort(ls, Comparator { e, e1 -> compareEntriesByKeyDesc(e, e1)  })
        val num = ls.size
        // Set once an entry with data is found. For example, with sorted keys "c", "b", "a" where
        // only "c" has no data, currentIndex ends at 1.
        var flag = false
        for (i in 0 until num) {
            val currentKey = ls[i].key
            val fragment = DownloadVideoListFragment()

            fragment.setTitle(currentKey)
            fragment.setPageNumber(currentKey)
            val videoListBean = host?.getVideoListMap()?.get(currentKey)

            // count the leading entries without data so the first one with data is selected
            if (videoListBean != null) {
                flag = true
            } else {
                if (!flag) {
                    this@DownloadVideoViewPagerFragment.currentIndex++
                }
            }
            onPageFragmentAdded(fragment)
            fragments.add(fragment)
        }
    }

    private fun addPagedFragments() {
        // A missing or zero page count makes the range 0..-1, which is empty, so no pages are
        // created.
        val pageCount = pageConfig?.pageNum ?: 0
        for(currentPage in 0..(pageCount -1)){
            val pageNum = currentPage + 1
            var fragment: BaseDownloadPageFragment? = null
            if (pageConfig != null && pageConfig?.mCurrentStyple == 1) {
                fragment = DownloadVideoGridFragment()
            } else if (pageConfig != null && pageConfig?.mCurrentStyple == 2) {
                fragment = DownloadVideoListFragment()
            }

            // Any other style value stops the loop, which leaves the pager without pages.
            if(fragment == null) break

            fragment.setProvider(host)

            // each page covers 50 entries
            var pageStart = currentPage * 50 + 1
            var pageEnd = pageNum * 50

            // The last page is clamped to the total. For example, with a total of 120 and 3 pages,
            // the titles are 1-50, 51-100 and 101-120.
            pageConfig?.apply { if (pageEnd > total) pageEnd = total }

            fragment.setTitle(pageStart.toString() +  '-' +  pageEnd.toString())
            // The page number is 1-based, while currentPage is 0-based.
            fragment.setPageNumber(Integer.toString(pageNum))
            onPageFragmentAdded(fragment)
            fragments.add(fragment)
        }
    }

    /**
     * Hook that lets subclasses configure each page before it is stored.
     */
    protected open fun onPageFragmentAdded(fragment: BaseDownloadPageFragment) {}

    /**
     * Subclasses can override this to request a different layout through the message bus.
     */
    open fun createViewPageMessage(): LeMessage {
        return LeMessage(107)
    }

    open protected fun shouldSkipHostCast(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val response : LeResponseMessage = LeMessageManager.getInstance().dispatchMessage(activity, createViewPageMessage())


        // If the response is invalid or of the wrong type, a blank View is returned and viewPager
        // stays null, so the indicator and page methods below do nothing.
        if(!LeResponseMessage.checkResponseMessageValidity(response, AlbumHalfConfig.ExpendViewpagerLayout::class.java))
            return View(app)
        val layout = response.data as AlbumHalfConfig.ExpendViewpagerLayout
        val container = layout.view

        viewPager = layout?.viewPager

        // Pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        val quickAdapter = DownloadVideoPagerAdapter(childFragmentManager, fragments)
        pagerAdapter = quickAdapter

        viewPager?.adapter = quickAdapter
        indicator = layout.indicator
        initIndicator()

        if(pageConfig?.mCurrentStyple == 3) {
            val list = host?.getVideoListMap()?.size ?: 0
            if(list > 1) {
                showIndicator()
                // If no entry has data, currentIndex equals the page count and this guard leaves
                // the selection unchanged.
                if(quickAdapter.getCount() > currentIndex)
                    viewPager?.currentItem = currentIndex
            } else {
                hideIndicator()
            }
        } else {
            // `also` returns the config itself, so hideIndicator runs only when pageConfig is
            // null. With a config and a single page, the indicator keeps the visibility the layout
            // gave it.
            pageConfig?.also {
                if(it.pageNum > 1) {
                    showIndicator()
                    // The host's position is treated as 1-based and converted to a pager index.
                    viewPager?.currentItem = (host?.getCurrentPosition() ?: 0) - 1
                }
            } ?: hideIndicator()
        }


        return container
    }

    protected open fun hideIndicator(){
        if(viewPager == null) return
        indicator?.visibility = View.GONE
        val lp = viewPager?.layoutParams
        if(lp is RelativeLayout.LayoutParams){
            lp.setMargins(0, 0, 0, 0)
        }

    }

    /**
     * The 38dp top margin moves the pager below the indicator bar; hideIndicator resets the margin
     * to zero.
     */
    protected open fun showIndicator(){
        if(viewPager == null) return
        indicator?.visibility = View.VISIBLE
        val lp = viewPager?.layoutParams
        if(lp is RelativeLayout.LayoutParams){
            lp.setMargins(0, UIsUtils.dipToPx(38.0f), 0, 0)
        }

    }

     protected fun initIndicator() {
        indicator?.setNavigator(createNavigator())
        // Binding makes the indicator follow the pager's scrolling and selection.
        IndicatorPagerBinder.bind(indicator, viewPager)
    }

    protected open fun createNavigator(): CommonNavigator {
        val navigator = CommonNavigator(app)
        navigator.setAdapter(object : CommonNavigatorAdapter() {

            // Each tab takes its title from the pager adapter, and tapping the tab selects the
            // matching page.
            override fun getTitleView(context: Context?, index: Int): PositionSelectListener? {
                var pagerTitleView: SimplePagerTitleView = SimplePagerTitleView(context)
                pagerTitleView.setNormalColor(0xFF0B0B0B.toInt())
                pagerTitleView.setSelectedColor(0xFFE42112.toInt())
                pagerTitleView.setText(pagerAdapter?.getPageTitle(index))
                pagerTitleView.setOnClickListener{ parseClickEvent2(this@DownloadVideoViewPagerFragment, index, it) }
                return pagerTitleView
            }

            private fun parseClickEvent2(owner:DownloadVideoViewPagerFragment, index: Int, v: View){
                owner.viewPager?.currentItem = index
            }


            override fun getIndicator(context: Context?): PageChangeListener? {
                val indicator5 = LinePagerIndicator(context)
                indicator5.setMode(1)
                indicator5.setColors(0xFFE42112.toInt())
                indicator5.setLineHeight(UIsUtils.dipToPx(2.0f).toFloat())
                return indicator5
            }

            // The tab count is read from the pager adapter, so both always show the same set of
            // pages.
            override fun getCount(): Int = pagerAdapter?.getCount() ?: 0

            override fun getPageCount(): Int = UIsUtils.getScreenWidth()

            // The tab width is measured from the title text at a 15dp text size.
            override fun getPageTitleWidth(index: Int): Int = ClipPagerWithBadgeView.getTextWidth(pagerAdapter?.getPageTitle(index).toString(),UIsUtils.dipToPx(15.0f))

        })
        return navigator
    }

    override fun resetSelection() {}

    override fun refreshCurrentPage() {
        // The `?: return` exits when there is no pager; only a BaseDownloadPageFragment page is
        // refreshed.
        pagerAdapter?.getItem(viewPager?.currentItem ?: return)?.apply {
            if(this is BaseDownloadPageFragment)
                this.refresh()
        }
    }

    override fun getCurrentLocalAdapter(): DownloadLocalAdapter? {
        // Returns null when there is no pager, or when the shown page does not implement
        // DownloadLocalAdapter.
        return (pagerAdapter?.getItem(viewPager?.currentItem ?: return null) ?: return null) as? DownloadLocalAdapter
    }

    /**
     * This method and the two below delegate to the visible page, so each returns null when
     * getCurrentLocalAdapter does.
     */
    override fun getCurrentVideo(): VideoBean? {
        return getCurrentLocalAdapter()?.getCurrentVideo()
    }

    override fun getVideos(flag: Boolean, otherFlag: Boolean): MutableMap<Int, VideoBean>? {
        return getCurrentLocalAdapter()?.getVideos(flag, otherFlag)
    }

    override fun getVideoMap(): MutableMap<Int, VideoBean>? {
        return getCurrentLocalAdapter()?.getVideoMap()
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(app, DownloadManager.DOWNLOAD_ALBUM_URI, null, null, null, null)
    }

    /**
     * The cursor itself is not read; any load result only triggers a refresh.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        refreshCurrentPage()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) { }

    override fun onDetach() {
        // This pairs with initLoader in onAttach. The loader lives in the activity's manager and
        // would keep calling this fragment after it has detached.
        activity?.supportLoaderManager?.destroyLoader(LOADER_ID)
        super.onDetach()
    }


}
