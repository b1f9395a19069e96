/*
 * Shows one keyword's aggregated search results as a tabbed pager of album lists, with a header
 * that slides away and back. initData reads the keyword and report ids from the intent.
 * initPresenter sends the first request with those values. The presenter answers through
 * onFirstLoad or onRequestFailed. onFirstLoad builds an "all" tab plus one tab per returned
 * channel and binds pager and tabs. Album fragments call onHideView/onShowView to move the header,
 * and each page switch rebinds the tab layout to that page's list and sends a tab-switch report.
 */
package com.letv.lesophoneclient.module.search.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.http.api.Parameters;
import com.letv.lesophoneclient.module.search.adapter.MultipleTypesPagerAdapter;
import com.letv.lesophoneclient.module.search.callback.ReportCallback;
import com.letv.lesophoneclient.module.search.model.AlbumsTabItem;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchChannel;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.presenter.MultipleTypesPresenter;
import com.letv.lesophoneclient.module.search.ui.fragment.AlbumsFragment;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.widget.BetterSmartTabLayout;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频聚合title页面
 */
public class MultipleTypesActivity extends WrapActivity<MultipleTypesPresenter> implements NetStateViewImpl.OnReloadRequestListener, AlbumsFragment.OnViewVisibilityChangeListener {

    /**
     * Card type carried by every report this screen sends; initState copies it into mCardType.
     */
    private static final String CARD_TYPE_MUTIPLE_TYPES = "3";

    private ViewPager mViewPager;
    private MultipleTypesPagerAdapter mAdapter;
    private BetterSmartTabLayout mTabs;

    /**
     * Kept as a field so onFirstLoad can call onPageSelected itself for the initial page, because
     * ViewPager does not fire onPageSelected for the item shown when an adapter is first set.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private String mSearchKeyword;
    private String mAggregateType;
    private String mEid;
    private String mExperimentId;
    private String mIsTrigger;
    private String mCardType;

    private TextView mTitleText;
    private ImageButton mTitleBack, mTitleHome;
    private NetStateView mNetStateView;

    private LinearLayout mToolbar, mHeader;

    /**
     * Starts true; only onHideView and onShowView change it, and onPageSelected reads it to bring
     * a hidden header back.
     */
    private boolean mIsShowHeader = true;
    /**
     * Stays 0 until the first layout pass. If results arrive before that pass, pages get no top
     * padding.
     */
    private int mHeaderHeight;

    private void bindListener() {

        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is read once; later size changes of
                // the header are not picked up.
                mHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeaderHeight = mHeader.getHeight();
            }
        });

        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MultipleTypesActivity.this.onBackPressed();
            }
        });

        mTitleHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report is sent before navigating, and this activity is not finished here.
                SearchReportUtil.reportAggregateSearchButtonClick(MultipleTypesActivity.this, mCardType, mSearchKeyword, mEid, mExperimentId, mIsTrigger);
                Route.openMainActivity(getActivity(), "1");
            }
        });

        mTabs.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });

        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A null fragment skips tab binding, header restore and the report for this
                // selection.
                final AlbumsFragment currentFragment = mAdapter.getAlbumsFragment(i);
                if (currentFragment == null) {
                    return;
                }

                // Points the tab layout at the selected page's list in place of the previous
                // page's list.
                mTabs.setRecyclerView(currentFragment.getRecyclerView());

                // 头部被隐藏时，切换页面后重新显示
                if (!mIsShowHeader) {
                    onShowView();
                }

                // 初始化当前Fragment控制器的状态
                currentFragment.resetControlsVisible();

                // eid尚未获取到时，等Fragment回调后再上报
                if (!TextUtils.isEmpty(currentFragment.getChildEid())) {
                    doReportTabSwitch(currentFragment);
                } else {
                    currentFragment.setReportCallback(new ReportCallback() {
                        @Override
                        public void onReport() {
                            doReportTabSwitch(currentFragment);
                        }
                    });
                }
            }

            // Mixes the activity's keyword and eid with the fragment's own child eid, experiment
            // id and trigger.
            private void doReportTabSwitch(AlbumsFragment fragment) {
                SearchReportUtil.reportAggregateTabSwitch(MultipleTypesActivity.this, mCardType,
                        mSearchKeyword, mEid, fragment.getChildEid(), fragment.getChildExperimentId(), fragment.getChildIsTrigger());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        mNetStateView.setOnReloadRequestListener(this);
    }

    @NonNull
    private List<AlbumsTabItem> buildTabs(List<SearchChannel> mSearchChannels) {
        List<AlbumsTabItem> mTabItems = new ArrayList<>();

        // 基础数据
        AlbumsTabItem prototype = new AlbumsTabItem.Builder()
                .keyword(mSearchKeyword)
                .aggregate_type(mAggregateType)
                .eid(mEid)
                .experimentId(mExperimentId)
                .isTrigger(mIsTrigger)
                .cardType(mCardType)
                .build();

        // 第一项:全部
        mTabItems.add(new AlbumsTabItem.Builder()
                .fromPrototype(prototype)
                .title(getString(R.string.leso_all))
                .build());

        // 其他Channel
        for (SearchChannel channel : mSearchChannels) {
            IdAndNameBean category = channel.getCategory();

            mTabItems.add(new AlbumsTabItem.Builder()
                    .fromPrototype(prototype)
                    .title(category.getName())
                    .cg(category.getId())
                    .build());
        }
        return mTabItems;
    }

    private void initState() {
        mCardType = CARD_TYPE_MUTIPLE_TYPES;

        mTitleText.setText(mSearchKeyword);
        // The progress view stays until onFirstLoad hides it or onRequestFailed swaps in an error
        // view.
        mNetStateView.showProgress(0);
    }

    @Override
    protected void initData() {
        super.initData();
        mSearchKeyword = getIntent().getStringExtra(Parameters.KEYWORD);
        mAggregateType = getIntent().getStringExtra(Parameters.AGGREGATE_TYPE);
        mEid = getIntent().getStringExtra("eid");
        mExperimentId = getIntent().getStringExtra("experiment_id");
        // Any missing extra stays null and is passed on unchanged to requests and reports.
        mIsTrigger = getIntent().getStringExtra("trigger");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new MultipleTypesPresenter(this);

        // The request goes out as soon as the presenter exists, using whatever keyword, type and
        // eid initData has already stored.
        firstLoad();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed, so the report is still sent while the activity finishes.
        SearchReportUtil.reportAggregateBackButtonClick(this, mCardType, mSearchKeyword, mEid, mExperimentId, mIsTrigger);
    }

    @Override
    protected void onBindUIView() {
        super.onBindUIView();
        mHeader = (LinearLayout) findViewById(R.id.header);
        mToolbar = (LinearLayout) findViewById(R.id.toolbar);
        mTitleBack = (ImageButton) findViewById(R.id.title_back);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mTitleHome = (ImageButton) findViewById(R.id.title_home);
        mTabs = (BetterSmartTabLayout) findViewById(R.id.multiple_types_tabs);
        mViewPager = (ViewPager) findViewById(R.id.multiple_types_viewpager);
        mNetStateView = (NetStateView) findViewById(R.id.net_state);

        // Both calls use the views found above, so they must come after the lookups.
        initState();
        bindListener();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_activity_multiple_types;
    }

    public void onFirstLoad(SearchMixResult result) {
        List<SearchAlbum> albumList = result.getAlbum_list();
        // A reply with no albums is shown as error type 0, the network-error view, even though the
        // request returned.
        if (albumList == null || albumList.size() == 0) {
            onRequestFailed(0);
            return;
        }

        mNetStateView.hide();

        // A new adapter is built on each successful load, so a reload replaces all tabs and pages.
        mAdapter = new MultipleTypesPagerAdapter(getSupportFragmentManager());

        List<SearchChannel> statistics = result.getStatistics();
        if (statistics == null) {
            // With no statistics only the "all" tab is built.
            statistics = new ArrayList<>();
        }
        mAdapter.setTabItems(buildTabs(statistics));

        // 页面顶部留出头部的高度
        mAdapter.setPagePaddingTop(mHeaderHeight);
        mAdapter.setSearchMixResult(result);

        mViewPager.setAdapter(mAdapter);

        mTabs.setViewPager(mViewPager);

        // 显示第一个Tab的Fragment
        mOnPageChangeListener.onPageSelected(mViewPager.getCurrentItem());
    }

    @Override
    public void onHideView() {
        // Moves the header up by the toolbar's height, not its own, so only that much slides off
        // screen.
        mHeader.animate().translationY(-mToolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        mIsShowHeader = false;
    }

    public void onRequestFailed(int type) {
        // Type 0 shows the network-error view. Every other value, 1 included, shows the load-fail
        // view.
        switch (type) {
            case 0:
                mNetStateView.showNetError();
                break;
            case 1:
                mNetStateView.showLoadFail();
                break;
            default:
                mNetStateView.showLoadFail();
                break;
        }
    }

    @Override
    public void onReloadRequest(int code) {
        // A reload resends the same first request; the code argument is not used.
        firstLoad();
    }

    @Override
    public void onShowView() {
        mHeader.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        mIsShowHeader = true;
    }

    private void firstLoad() {
        presenter.firstLoad(mSearchKeyword, mAggregateType, mEid);
    }
}
