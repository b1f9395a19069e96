/*
 * Drives the collection card in the album half screen. In collapsed form each CollectionListBean
 * is a row whose colours follow black mode, and tapping a row stores its index as currentPosition
 * and opens the expanded card. The expanded view built by createFullView and initView pairs a
 * ViewPager, with one lazily loaded ExpandRecyclerFragment per collection, with a horizontal tab
 * strip; tapping a tab changes the page and swiping a page moves the tab selection.
 * setCollectionCard feeds new data and calls refreshPages, which may rebuild the pages, then
 * selects the page at currentPosition. When a page first loads, fragmentLoadListener fills its
 * adapter with that collection's items, title, index and style.
 */
package com.letv.android.client.album.half.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.adapter.AlbumExpandCollectionAdapter;
import com.letv.android.client.album.half.adapter.AlbumHalfPagerAdapter;
import com.letv.android.client.album.half.adapter.ExpandCollectionAdapter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.EpisodeRecyclerAdapter;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.fragement.LazyLoadBaseFragment;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.CollectionListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each row of the collapsed card is a CollectionListBean, bound through a CollectionItemHolder
 * built from the page-card layout parser.
 */
public class AlbumHalfCollectionController extends AlbumHalfListController<CollectionListBean, AlbumHalfCollectionController.CollectionItemHolder> {
    protected RecyclerView recyclerView3;
    protected AlbumExpandCollectionAdapter expandAdapter2;
    protected ViewPager viewPager;
    protected AlbumHalfPagerAdapter pagerAdapter;
    private int lastPosition = 0;
    public Set<String> selectedKeys = new HashSet<>();
    /**
     * Index of the collection to show on expansion; set by a row tap and reset to 0 by
     * refreshPages when no page has that index.
     */
    private int currentPosition = 0;
    /**
     * Card title sent with the click and exposure statistics.
     */
    public String collectionTitle = "";

    public AlbumHalfCollectionController(Context context, AlbumHalfFragment fragment, AlbumPlayManager albumPlayManager) {
        super(context, fragment, albumPlayManager);
        // Header taps are handled by an empty listener, so they do nothing.
        headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };
    }

    private void bindCollectionItem(CollectionItemHolder holder, CollectionListBean collectionBean) {
        holder.titleView.setText(collectionBean.title);
        // Black mode switches the title colour, background, icon and arrow together to the dark
        // set of resources.
        if (fragment.isBlackMode()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffdab176));
            holder.itemBgView.setBackgroundResource(R.drawable.collection_black_shape);
            holder.iconView.setImageResource(R.drawable.collection_icon_black);
            holder.arrowView.setImageResource(R.drawable.collection_into_black);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.letv_color_995B00));
            holder.itemBgView.setBackgroundResource(R.drawable.collection_default_shape);
            holder.iconView.setImageResource(R.drawable.collection_icon);
            holder.arrowView.setImageResource(R.drawable.collection_into);
        }
    }


    /**
     * 初始化展开后的合集标签栏和分页
     */

    private void initView(View view, boolean fullMode) {
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The pages are built from beanList as it is now; pagerAdapter is only assigned in
        // refreshPages, which createFullView calls right after this method.
        AlbumHalfPagerAdapter adapter = new AlbumHalfPagerAdapter(fragment.getCardExpandFragment().getChildFragmentManager(), createFragments());
        viewPager.setAdapter(adapter);

        recyclerView3 = (RecyclerView) view.findViewById(R.id.recy);
        int padding = UIsUtils.dipToPx(3);
        recyclerView3.setPadding(padding,0,padding,0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView3.setLayoutManager(layoutManager);
        expandAdapter2 = new AlbumExpandCollectionAdapter(getHostContext());
        expandAdapter2.setOnTabSelectedListener(new AlbumExpandCollectionAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // A tab index with no page behind it is ignored; pagerAdapter must already be
                // assigned by refreshPages when a tab is tapped.
                if (viewPager != null && index < pagerAdapter.getCount()) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        if (!BaseTypeUtils.isListEmpty(beanList)) {
            // The selected tab is set before the tabs, so the first tab is drawn as selected.
            expandAdapter2.setSelectedTab(0);
            expandAdapter2.setTabs(beanList);
        }
        recyclerView3.setAdapter(expandAdapter2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                LogInfo.log("leiting", "onPageSelected ----> " + position);
                // A page swipe moves the tab selection, redraws the strip and scrolls it so the
                // selected tab is visible; a position beyond the tab count is ignored.
                if (recyclerView3 != null && position < expandAdapter2.getItemCount()) {
                    expandAdapter2.setSelectedTab(position);
                    expandAdapter2.notifyDataSetChanged();
                    recyclerView3.scrollToPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                LogInfo.log("leiting", "onPageScrolled ----> " + arg0);

            }

        });

    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        int padding = UIsUtils.dipToPx(2);
        int padding2 = UIsUtils.dipToPx(10);
        // Only the "609" style gets the uneven padding of 2dp on the left and 10dp on the right.
        if (recyclerView != null && "609".equals(styleKey)) {
            recyclerView.setPadding(padding, 0, padding2, 0);
        }
    }

    /**
     * One page per collection, in beanList order; each page carries its collection's title and
     * shares fragmentLoadListener, and an empty beanList gives no pages.
     */
    List<LazyLoadBaseFragment> createFragments() {
        List<LazyLoadBaseFragment> fragmentList = new ArrayList<LazyLoadBaseFragment>();
        if (!BaseTypeUtils.isListEmpty(beanList)) {
            for (int i = 0; i < beanList.size(); i++) {
                String title = beanList.get(i).title;

                LazyLoadBaseFragment<RecyclerView, EpisodeRecyclerAdapter> fragment = createFragment(i);
                fragment.setOnLoadDataListener(fragmentLoadListener);
                fragment.setTitle(title);
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    protected LazyLoadBaseFragment<RecyclerView, EpisodeRecyclerAdapter> createFragment(int position) {
        ExpandRecyclerFragment fragment = new ExpandRecyclerFragment(this);
        Bundle bundle = new Bundle();
        // The page index is stored in the arguments so that onCreateAdapter can find this page's
        // collection.
        bundle.putInt("expand_collection_page_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View createFullView() {
        // The expanded view is built once and then reused; later calls only refresh it.
        if (footerView == null) {
            View view = UIsUtils.inflate(context, R.layout.album_half_expend_collection_layout, null);
            footerView = view;
            initView(view, true);
        }
        refreshPages(false);
        return footerView;
    }

    @SuppressLint("ValidFragment")
    public static class ExpandRecyclerFragment extends LazyLoadBaseFragment<RecyclerView, EpisodeRecyclerAdapter> {

        private AlbumHalfCollectionController controller;
        private AlbumHalfFragment halfFragment;

        // For the fragment manager, which re-creates a page on restore; such a page has no
        // controller and shows nothing.
        public ExpandRecyclerFragment() {
        }

        /**
         * Pages created through this constructor keep the controller and its host fragment, which
         * the adapter and click handlers read later.
         */
        public ExpandRecyclerFragment(AlbumHalfCollectionController controller) {
            this.controller = controller;
            this.halfFragment = controller.fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A page without a controller returns no view instead of building its list.
            return controller == null ? null : super.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public ExpandCollectionAdapter onCreateAdapter() {
            ExpandCollectionAdapter adapter = new ExpandCollectionAdapter(getContext());
            Bundle arguments = getArguments();
            // Missing arguments fall back to the first collection.
            int position = arguments == null ? 0 : arguments.getInt("expand_collection_page_position");
            ArrayList<CollectionListBean.CollectionBean> beanList = controller.beanList.get(position).mList;

            adapter.setNumberVisible(halfFragment.isBlackMode());
            adapter.setItemListener(new ExpandCollectionAdapter.ItemClickListener<CollectionListBean.CollectionBean>() {
                @Override
                public void onItemClick(CollectionListBean.CollectionBean mdl, int i,String tabTitle, int tabIndex) {
                    // Statistics use 1-based positions: a tap on the first item of the second tab
                    // sends tab 2 and "wzl=1".
                    String wzl = String.valueOf(i + 1);
                    LogInfo.log("leiting123", "onClickItem   ---> " + tabTitle + ",tabIndex  --> " + tabIndex + ",position  --> " + i);
                    controller.sendPlayStatistics(true, "17", tabIndex + 1, tabTitle, "wzl=" + wzl, false, true);
                    // Playback is requested only for a non-null item; its pid is converted to a
                    // long and sent as an album-play message.
                    if(mdl!=null){
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1,
                                new AlbumPlayActivityConfig(getActivity()).create(BaseTypeUtils.stol(mdl.pid), 0, 0, false)));
                    }
                }

                @Override
                public void onItemExpose(CollectionListBean.CollectionBean mdl, int i,String tabTitle, int tabIndex) {
                    LogInfo.log("leiting123", "onExpose   ---> " + tabTitle + ",tabIndex  --> " + tabIndex  + "视频："  + mdl.nameCn);
                    String wzl = String.valueOf(i + 1);
                    controller.sendPlayStatistics(false, "17", tabIndex + 1, tabTitle, "wzl=" + wzl, false, true);
                }
            });
            return adapter;
        }

        @Override
        public RecyclerView onCreateRecyclerView() {
            // Each page shows its collection as a vertical list built by the controller.
            return controller.createListRecyclerView(AlbumHalfBaseController.ListStyle.LIST_VERTICAL);
        }

        @Override
        public View.OnClickListener getBlankClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on blank space closes the expanded card only in landscape.
                    if (UIsUtils.isLandscape() && halfFragment != null) {
                        halfFragment.closeCardExpand();
                    }
                }
            };
        }

    }

    private LazyLoadBaseFragment.OnLoadDataListener fragmentLoadListener = new LazyLoadBaseFragment.OnLoadDataListener() {

        @Override
        public void onLoadData() {

            // Reads the pager's current page, so it fills whichever page is showing when the load
            // is triggered.
            int pageIndex = viewPager.getCurrentItem();
            LazyLoadBaseFragment fragment = pagerAdapter.getItem(pageIndex);
            ArrayList<CollectionListBean.CollectionBean> beanList = AlbumHalfCollectionController.this.beanList.get(pageIndex).mList;
            ExpandCollectionAdapter adapter = (ExpandCollectionAdapter) fragment.getListAdapter();
            adapter.setItems(beanList);
            adapter.setTabInfo(AlbumHalfCollectionController.this.beanList.get(pageIndex).title, pageIndex);
            // The collection's style becomes the adapter's source code, which decides whether rank
            // badges are shown.
            adapter.sourceCode = AlbumHalfCollectionController.this.beanList.get(pageIndex).style;
        }
    };


    void refreshPages(boolean reload) {
        // Only the view for the current orientation is checked; if it is missing, or the expand
        // fragment has no activity, nothing is refreshed.
        View view = UIsUtils.isLandscape(context) ? sideView : footerView;
        if (view == null || fragment.getCardExpandFragment().getActivity() == null) {
            return;
        }
        pagerAdapter = (AlbumHalfPagerAdapter) viewPager.getAdapter();
        // On reload, the view for the other orientation is dropped so that it is built again, and
        // the pager gets new fragments for the current beanList.
        if (reload) {
            if (UIsUtils.isLandscape(context)) {
                footerView = null;
            } else {
                sideView = null;
            }
            pagerAdapter.setFragments(createFragments());
            viewPager.setAdapter(pagerAdapter);
        }

        // The stored index is clamped to the page count: with 3 pages, a currentPosition of 5
        // becomes 0.
        if (currentPosition >= pagerAdapter.getCount()) {
            currentPosition = 0;
        }
        int pageIndex = currentPosition;
        viewPager.setCurrentItem(pageIndex);
        LazyLoadBaseFragment fragment = pagerAdapter.getItem(pageIndex);
        if (fragment != null) {
            EpisodeRecyclerAdapter currentAdapter = (EpisodeRecyclerAdapter) fragment.getListAdapter();
            // A page whose adapter is not yet created has not loaded; the method returns here,
            // before the tab strip is updated.
            if (currentAdapter == null) {
                return;
            }
            currentAdapter.notifyDataSetChanged();
        }
        if (!BaseTypeUtils.isListEmpty(beanList)) {
            expandAdapter2.setSelectedTab(currentPosition);
            expandAdapter2.setTabs(beanList);
        }
    }

    @Override
    protected void onItemClick(CollectionListBean item, int position) {
        if (item == null) {
            return;
        }
        currentPosition = position;
        fragment.openPlayCardExpand(this);
        sendPlayStatistics(true, "17", position + 1, collectionTitle, "", false, true);
    }

    @Override
    protected boolean shouldShowBorder() {
        return false;
    }

    /**
     * Finds each collapsed-row view by name within the layout key through the parser, passing a
     * new view of the expected type along with each name.
     */
    public static class CollectionItemHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView arrowView;
        public LinearLayout itemBgView;

        public CollectionItemHolder(Context context, LayoutParser parser, String uniqKey) {
            titleView = parser.getViewByName(uniqKey, "title", new TextView(context));
            iconView = parser.getViewByName(uniqKey, "collection_icon", new ImageView(context));
            arrowView = parser.getViewByName(uniqKey, "collection_arrow", new ImageView(context));
            itemBgView = parser.getViewByName(uniqKey, "collection_item_bg", new LinearLayout(context));
        }
    }


    public void setCollectionCard(AlbumCardList.CardArrayList<CollectionListBean> collectionCard, AlbumPageCard card, boolean fullMode) {
        // rank is reset first, so an empty card leaves it at -1 and keeps the earlier beanList.
        rank = -1;
        if (BaseTypeUtils.isListEmpty(collectionCard)) {
            return;
        }
        beanList = collectionCard;
        rank = card.collection.position;
        // "518" is passed as the fallback when the card has no style.
        String styleKey = StringUtils.getString(collectionCard.cardStyle, "518");
        collectionTitle = collectionCard.cardTitle;
        setPageInfo(collectionCard.cardRows, styleKey, "榜单");
        setCardLayout(card, card.collection, collectionCard.size());
        // fullMode is passed as the reload flag, so only a full-mode update rebuilds the pages.
        refreshPages(fullMode);
    }

    @Override
    public void reportExposure() {
        // Exposure is reported only while the card is expanded, with -1 as the position.
        if (!expanded) {
            return;
        }
        sendPlayStatistics(false, "17", -1, collectionTitle, "", false, false);
    }

    @Override
    public CollectionItemHolder createCard(LayoutParser parser, String uniqKey) {
        return new CollectionItemHolder(context, parser, uniqKey);
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<CollectionItemHolder> holder, CollectionListBean item, int position) {
        bindCollectionItem(holder.card, item);

    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<CollectionItemHolder> holder, CollectionListBean item, int position, int size) {

    }
}
