/*
 * Hosts the paged search results for one keyword. showResultData hides the activity's loading
 * state, decides whether to show a floating advertisement image, and rebuilds the channel pager.
 * The pager, its adapter, a MagicIndicator navigator and a page-change listener are rebuilt
 * together on each result. The navigator reads titles and counts from whatever mPagerAdapter holds
 * when it asks. initData must set mActivity and onBindView must look up the views before a result
 * arrives, because showResultData uses both without checks. Item clicks are forwarded to the
 * adapter's current page fragment.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import app.log.LogUtil2;
import app.log.SharedPrefsUtil;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.ad.util.AdReportUtil;
import com.letv.lesophoneclient.module.search.adapter.SearchResultPagerAdapter;
import com.letv.lesophoneclient.module.search.model.SearchChannel;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.presenter.SearchResultPresenter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import pager.IPagerAdapter;
import pager.IPagerIndicator;
import pager.IPagerTitleView;
import widget.indicator.PagerIndicatorBinder;

public class SearchResultFragment extends BaseFragment<SearchResultPresenter> implements
        OnItemClickListener {
    private final static String TAG = SearchResultFragment.class.getSimpleName();
    private SearchResultActivity mActivity;
    private ViewGroup mTabGroup;
    private SearchResultFilter mSearchResultFilter;
    private ViewPager mViewPager;
    /**
     * Set in onPageSelected to the fragment at the newly selected position, so it stays null until
     * the user first changes page.
     */
    private SearchResultPageFragment mCurrentFragment;
    private SearchResultPagerAdapter mPagerAdapter;
    private List<SearchChannel> mSearchStatistics;
    /**
     * Holds the latest result, which showChannelList reads for its query info and hands to the
     * pager adapter.
     */
    public SearchMixResult mSearchMix;
    private ImageView mFloatIvBg;
    private ImageView mFloatIvClose;
    private RelativeLayout mFloatLayout;
    /**
     * Kept so the next showChannelList call can detach it before attaching a new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_result;
    }

    /**
     * The given root must contain a viewpagertab view, otherwise setAutoScrollTab throws a
     * NullPointerException.
     */
    private com.letv.lesophoneclient.widget.BetterSmartTabLayout getTabView(View view) {
        com . letv . lesophoneclient . widget . BetterSmartTabLayout smartTabLayout ;
        smartTabLayout = view.findViewById(R.id.viewpagertab);
        smartTabLayout.setAutoScrollTab(true);
        return smartTabLayout;
    }

    @Override
    protected void initData() {
        // Throws ClassCastException if the wrapping activity is not a SearchResultActivity; the
        // rest of the fragment relies on its isMix flag and loading, player and filter methods.
        mActivity = (SearchResultActivity) (getWrapActivity());
    }

    @Override
    protected void onBindView() {
        // Uses the inherited root view, so this runs only after the layout from getLayoutResID has
        // been inflated.
        mTabGroup = (ViewGroup) view.findViewById(R.id.tab);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mFloatLayout = view.findViewById(R.id.float_layout);
        mFloatIvBg = view.findViewById(R.id.float_iv_bg);
        mFloatIvClose = view.findViewById(R.id.float_iv_close);
        search_magic_indicator = view.findViewById(R.id.search_magic_indicator);
    }

    private MagicIndicator search_magic_indicator;

    public void showResultData(String keyWord, SearchMixResult data) {
        // Must be stored before showChannelList, which reads mSearchMix rather than its argument;
        // data must be non-null here because getStatistics is called on it even though
        // setFloatData tolerates null.
        this.mSearchMix = data;
        mActivity.hideLoading();
        setFloatData(data);
        showChannelList(data.getStatistics(), keyWord);
    }

    private void setFloatData(SearchMixResult data) {
        // Hidden first so that every early return below leaves a float from an earlier result
        // hidden.
        mFloatLayout.setVisibility(View.GONE);
        if (data == null) {
            return;
        } else {
            if (data.getLbg_advertisement() == null) {
                return;
            } else {
                // Only when getIsPersis is 0 is a close remembered; any other value shows the
                // float on every qualifying result. Example: closed at time T, a result at T plus
                // one hour returns here, one at T plus 25 hours shows it again. With no stored
                // time the default 0 gives a huge difference, so it shows.
                if (data.getLbg_advertisement().getIsPersis() == 0) {
                    // a closed float stays hidden for one day
                    long closetimeL = SharedPrefsUtil.getLong2(getWrapActivity(),
                            "float_close_time", 0L);
                    if ((System.currentTimeMillis() - closetimeL) < 86400000L) {
                        return;
                    }
                }
            }
        }
        LogUtil2.log(TAG, "setFloatData");
        mFloatLayout.setVisibility(View.VISIBLE);
        // Exposure is reported each time the float is made visible, that is once per qualifying
        // result.
        AdReportUtil.lebzExpose("07000000");
        // The same drawable serves as the placeholder while loading and as the image on load
        // failure.
        Glide.with(mActivity).load(data.getLbg_advertisement().getFloatPic()).placeholder(R
                .drawable.leso_icon_game_bg).error(R.drawable.leso_icon_game_bg).into(mFloatIvBg);
        // Both listeners capture this call's data and are replaced on every qualifying result, so
        // they always act on the latest advertisement.
        mFloatIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.log(TAG, "\u8df3\u8f6c\u4e50\u5fc5\u4e2d");
                AdReportUtil.lebzClick("07000000");
                // Redirect type 0 opens a web view on the float redirect URL, 1 jumps through the
                // search listener with the servlet path and user name, and any other value jumps
                // through the SDK path with the float redirect URL.
                if (data.getLbg_advertisement().getRedirectType() == 0) {
                    Route.openWebView(mActivity, data.getLbg_advertisement().getTitle(), "", "2",
                            data.getLbg_advertisement().getFloatPicRedirctUrl());
                } else if (data.getLbg_advertisement().getRedirectType() == 1) {
                    LesoInitData.getmSearchListener().onJumpToLebzSmall(getWrapActivity(), data
                            .getLbg_advertisement().getServletRedirectPath(), data.getLbg_advertisement()
                            .getServletUserName());
                } else {
                    LesoInitData.getmSearchListener().onJumpToLebzSDK(getWrapActivity(), data
                            .getLbg_advertisement().getFloatPicRedirctUrl());
                }
            }
        });
        mFloatIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFloatLayout.setVisibility(View.GONE);
                AdReportUtil.lebzClose("07000000");
                // The close time is saved only under the same getIsPersis rule that setFloatData
                // checks, so other floats reappear on the next result.
                if (data.getLbg_advertisement().getIsPersis() == 0) {
                    SharedPrefsUtil.putLong(getWrapActivity(), "float_close_time", System
                            .currentTimeMillis());
                }
            }
        });
    }

    /**
     * Rebuilds the adapter, navigator and listeners on every result. Each call replaces the page
     * change listener it added before, so only the latest one fires.
     */
    private void showChannelList(List<SearchChannel> data, String keyWord) {
        getTabItem();
        // The tab group is hidden only when the query is generalized and the activity is not in
        // mix mode; every other combination shows it.
        if (Boolean.valueOf(mSearchMix.getQuery_info().getIs_generalized())) {
            if (mActivity.isMix) {
                mTabGroup.setVisibility(View.VISIBLE);
            } else {
                mTabGroup.setVisibility(View.GONE);
            }
        } else {
            mTabGroup.setVisibility(View.VISIBLE);
        }
        mPagerAdapter = null;
        mPagerAdapter = new SearchResultPagerAdapter(getChildFragmentManager(), mActivity,
                data, keyWord, mSearchMix, mSearchResultFilter);
        mViewPager.setAdapter(mPagerAdapter);

        // The navigator's callbacks read the mPagerAdapter field rather than a local, so titles
        // and count come from the adapter that is current when the navigator asks.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new IPagerAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new
                        ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mPagerAdapter.getPageTitle(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setPadding(UIs.dipToPx(context, 10), 0, UIs.dipToPx(context, 10), 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0B0B0B"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the indicator follows through the
                        // binding made below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                return mPagerAdapter.getCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator returned, the navigator draws only the titles.
                return null;
            }

        });
        search_magic_indicator.setNavigator(commonNavigator);

        if (mActivity.isMix) {
            // The filter is recreated only in mix mode; otherwise the activity receives whatever
            // filter the field already holds.
            mSearchResultFilter = new SearchResultFilter(mActivity, "NO_CATEGORY", null, view, this);
        }
        mActivity.setSearchResultFilter(mSearchResultFilter);
        // Bound after the navigator is set, so the indicator tracks the pager's scrolling and
        // selection.
        PagerIndicatorBinder.bindIndicator(search_magic_indicator, mViewPager);

        // The reset to the first page happens before the new listener is attached, so the new
        // listener does not see it.
        mViewPager.setCurrentItem(0);
        // Without this removal each new result would stack another listener and every page change
        // would report several times.
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int offset) {
                // Runs on every scroll frame, so the player is paused as soon as a swipe starts.
                if (mActivity != null) {
                    mActivity.onPauseToOpenPlayer();
                }
            }

            @Override
            public void onPageSelected(int position) {
                mActivity.onPauseToOpenPlayer();
                // Asks the adapter for the fragment at the selected position; the cast requires
                // every page to be a SearchResultPageFragment.
                mCurrentFragment = (SearchResultPageFragment) mPagerAdapter.instantiateItem
                        (mViewPager, position);
                if (mActivity.isMix) {
                    // In mix mode the shared filter is rebound to the selected page's adapter and
                    // filter lines, then shows or hides its suggestion according to whether that
                    // page's filter found nothing.
                    mSearchResultFilter.setSearchResultAdapter(mCurrentFragment
                            .getSearchResultAdapter());
                    mSearchResultFilter.setmFilterFirstLine(mCurrentFragment.mFilterFirstLine);
                    mSearchResultFilter.setmFilterSecondLine(mCurrentFragment
                            .mFilterSecondLine);
                    mSearchResultFilter.setmFilterThirdLine(mCurrentFragment.mFilterThirdLine);
                    if (mSearchResultFilter != null) {
                        if (mCurrentFragment.isFilterNoResult) {
                            mSearchResultFilter.showFilterSugguest();
                        } else {
                            mSearchResultFilter.hideFilterSugguest();
                        }
                    }
                }
                if (mPagerAdapter == null) {
                    return;
                } else {
                    if (mActivity != null) {
                        mActivity.onPauseToOpenPlayer();
                    }
                    // The handler posts to the current thread's looper, and the runnable reads the
                    // adapter's current fragment only after 2000 ms. Example: selecting tab 1 and
                    // then tab 2 within two seconds queues two reports, and both go to tab 2.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SearchResultPageFragment selectFragment = mPagerAdapter
                                    .getCurrentFragment();
                            if (selectFragment != null) {
                                selectFragment.reportSearchClickTab();
                            }
                        }
                    }, 2000);
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private View getTabItem() {
        // Inflated with mTabGroup only for layout parameters and not attached, since attachToRoot
        // is false.
        View lessonView = LayoutInflater.from(getWrapActivity().getContext()).inflate(R.layout
                .leso_search_result_custom_tab_text, mTabGroup, false);
        return lessonView;
    }

    @Override
    public void onItemClick(View itemView, int position, Object actionData) {
        // Requires showChannelList to have set mPagerAdapter first.
        mPagerAdapter.getCurrentFragment().onItemClick(itemView, position, actionData);
    }

    public static final SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }
}
