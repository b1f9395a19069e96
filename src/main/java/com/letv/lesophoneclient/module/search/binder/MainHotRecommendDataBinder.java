/*
 * Shows the hot-recommend card as a single row holding a tab strip over a pager, with one
 * MainHotRecommendFragment and one tab title per entry in a SparseArray set through bindData.
 * bindData must run before the row is created, since newViewHolder sizes the row from the longest
 * entry list and bindViewHolder builds the fragments from the same data. Each bind replaces the
 * tab view, the pager listener and the fragments registered in MainAdapter's listener list. It
 * also binds a visible tab strip and a detached copy, returned by getStickyView, to the same
 * pager. Exposure reports go out for tab 0 on bind and for each page selected later.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.adapter.MainHotRecommendPageAdapter;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.MainHotRecommendFragment;
import com.letv.lesophoneclient.module.search.ui.view.MainComputeDimen;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.XViewPager;
import com.malinskiy.superadapter.DataBindAdapter;
import com.letv.lesophoneclient.widget.BetterSmartTabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MainHotRecommendDataBinder extends BaseDataBinder<MainHotRecommendDataBinder.ViewHolder> {
    private MainActivity mActivity;
    /**
     * Read by key from 0 to size()-1, so keys are expected to run contiguously from 0; a missing
     * key yields null and a NullPointerException on use.
     */
    private SparseArray<MainCardInfoBean> mData;
    private ViewGroup tab;
    /**
     * The tab strip added to the row, kept so the next bind can remove it first.
     */
    private View tabItem;
    /**
     * Same layout as tabItem but never added to the row here; callers get it through
     * getStickyView.
     */
    private View tabItemFake;
    private XViewPager viewPager;
    /**
     * Fragments of the latest bind, used to unregister them from MainAdapter's listener list and
     * to look up shown positions for exposure reports.
     */
    private List<MainHotRecommendFragment> fragments;
    MainAdapter mainAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public MainHotRecommendDataBinder(DataBindAdapter mAdapter, MainActivity activity) {
        super(mAdapter);
        mActivity = activity;
        mainAdapter = (MainAdapter) mAdapter;
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_hot_recommend_layout, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Row height follows the longest item list across all tabs, e.g. lists of 6, 20 and 9
        // items give 20, which the cap below cuts to 15.
        int maxSize = mData.get(0).getData_list().size();
        for (int i = 1; i < mData.size(); i++) {
            if (maxSize < mData.get(i).getData_list().size()) {
                maxSize = mData.get(i).getData_list().size();
            }
        }
        //强制控制最多展示5行
        if (maxSize > 15) {
            maxSize = 15;
        }
        int size = MainComputeDimen.getHotRecommendHeight(mActivity.getActivity(), maxSize);
        // The computed height plus 20dp, converted to pixels, becomes the inflated row's layout
        // height.
        layoutParams.height = size + UIs.dipToPx(mActivity.getContext(), 20);
        return new ViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        tab = holder.getTab();
        // tab already points at this holder's container, so the old strip is removed from that
        // container.
        if (tabItem != null) {
            tab.removeView(tabItem);
        }
        tabItem = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_custom_tab_text, tab, false);
        tabItemFake = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_custom_tab_text, tab, false);
        tab.addView(tabItem);
        // Removing the old listener before switching pagers keeps a rebind from leaving two
        // listeners reporting each page selection.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = holder.getViewPager();

        final BetterSmartTabLayout viewPagerTab = (BetterSmartTabLayout) tabItem.findViewById(R.id.viewpagertab);
        if (fragments != null) {
            mainAdapter.getListener().removeAll(fragments);
        }
        fragments = new ArrayList<>();
        List<String> tablelist = new ArrayList<>();
        // Tab index i becomes the fragment's "position" argument and its page; the entry itself
        // goes in as "bundle".
        for (int i = 0; i < mData.size(); i++) {
            MainCardInfoBean item = mData.get(i);
            MainHotRecommendFragment listFragment = new MainHotRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putSerializable("bundle", item);
            listFragment.setArguments(bundle);
            // Each bind adds new fragments to the adapter's listener list; those of the previous
            // bind are removed first.
            mainAdapter.getListener().add(listFragment);
            fragments.add(listFragment);
            tablelist.add(item.getChild_section());
        }

        viewPagerTab.setAutoScrollTab(true);
        viewPagerTab.setFontTypeface(Typeface.DEFAULT_BOLD);
        // Clicking a tab reports the click and an exposure for that tab's card id; the detached
        // strip below does the same.
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                String catID = mData.get(position).getCard_id();
                MainReportUtil.reportClickHotRecommendTab(catID);
                MainReportUtil.reportHotRecommendExpose(mActivity, catID, position, mData);
            }
        });

        final BetterSmartTabLayout fakeViewPagerTab = (BetterSmartTabLayout) tabItemFake.findViewById(R.id.viewpagertab);
        fakeViewPagerTab.setAutoScrollTab(true);
        fakeViewPagerTab.setFontTypeface(Typeface.DEFAULT_BOLD);
        fakeViewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                String catID = mData.get(position).getCard_id();
                MainReportUtil.reportClickHotRecommendTab(catID);
                MainReportUtil.reportHotRecommendExpose(mActivity, catID, position, mData);
            }
        });

        // Uses the activity's fragment manager with the fresh fragment and title lists, whose
        // indices match the keys of mData.
        final MainHotRecommendPageAdapter pageAdapter = new MainHotRecommendPageAdapter(mActivity.getSupportFragmentManager(), fragments, tablelist);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                reportExposedData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Swiping between pages starts disabled; addStickyView and removeStickyView switch it
        // later.
        viewPager.setScrollable(false);
        viewPager.setAdapter(pageAdapter);
        // Both strips are attached to the one pager, so either strip follows and drives the same
        // page.
        viewPagerTab.setViewPager(viewPager);
        fakeViewPagerTab.setViewPager(viewPager);

        //初次曝光
        if (mData != null && mData.get(0) != null) {
            // Reports tab 0 as exposed and, through reportExposedData, the items that tab 0's
            // fragment has shown.
            MainReportUtil.reportHotRecommendExpose(mActivity, mData.get(0).getCard_id(), 0, mData);
            reportExposedData(0);
        }
    }

    /**
     * Reports the items of the tab at position, using the last one its fragment has shown on
     * screen; with no fragments it does nothing. The position must be within fragments and a key
     * of mData.
     */
    private void reportExposedData(int position) {
        if (!ListUtil.isListEmpty(fragments)) {
            final MainHotRecommendFragment mainHotRecommendFragment = fragments.get(position);
            int tab = mainHotRecommendFragment.getShowInScreenLastPosition();
            //如果tab ＝ -1，表示该tab没有划到过
            if (tab == -1) {
                return;
            }
            final MainCardInfoBean mainCardInfoBean = mData.get(position);
            // Passes the card's module, id, tab index, full item list and the last shown position,
            // e.g. on tab 2 with last shown position 4, card 2's list goes out with 4.
            MainReportUtil.reportHotRecommendExpose(mActivity, mainCardInfoBean.getModule(), mainCardInfoBean.getCard_id(), position, mainCardInfoBean.getData_list(), tab, -1);
        }
    }

    public void bindData(SparseArray list) {
        this.mData = list;
    }

    @Override
    public int getItemCount() {
        // The binder contributes one row, whatever the number of tabs.
        return 1;
    }

    /**
     * Disables paging swipes on the current pager; does nothing before the first bind.
     */
    public void addStickyView() {
        if (viewPager != null) {
            viewPager.setScrollable(false);
        }
    }

    /**
     * Re-enables paging swipes on the current pager; does nothing before the first bind.
     */
    public void removeStickyView() {
        if (viewPager != null) {
            viewPager.setScrollable(true);
        }
    }

    /**
     * Null until the first bind has inflated it.
     */
    public View getStickyView() {
        return tabItemFake;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mTab;
        private XViewPager mViewPager;

        public ViewHolder(View itemView) {
            super(itemView);
            mTab = (ViewGroup) itemView.findViewById(R.id.tab);
            mViewPager = (XViewPager) itemView.findViewById(R.id.viewpager);
        }

        public ViewGroup getTab() {
            return mTab;
        }

        public XViewPager getViewPager() {
            return mViewPager;
        }
    }
}
