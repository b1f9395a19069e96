/*
 * Shows a sports star picked in search. The header is filled from a SearchStar bean, the star's
 * works are fetched through LeSoSportStarDetailPresenter, and the result becomes a ViewPager with
 * at most one tab. The presenter answers through onRequestSuccess or onRequestFailed. As the
 * page's list scrolls, onScrolled slides the header up or down by changing its top padding,
 * switches the title between logo and star name, and scales the title's elevation.
 */
package com.letv.lesophoneclient.module.star.ui.activity;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.star.adapter.LeSoSportStarCategoryAdapter;
import com.letv.lesophoneclient.module.star.callback.OnRecyclerViewScrolledListener;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;
import com.letv.lesophoneclient.module.star.model.SportVideo;
import com.letv.lesophoneclient.module.star.presenter.LeSoSportStarDetailPresenter;
import com.letv.lesophoneclient.utils.BeanManager;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.LeSoTitle;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import bean.BaseBean;

public class LeSoSearchSportStarActivity extends WrapActivity<LeSoSportStarDetailPresenter> implements LeSoTitle.OnTitleButtonClickListener,
        NetStateViewImpl.OnReloadRequestListener, OnRecyclerViewScrolledListener {
    private static final String LOG_TAG = "LeSoSearchSportStarActivity";

    /**
     * Reused buffers for getLocationInWindow, refilled with x and y on every scroll callback.
     */
    private int mTitleBarCoords[] = {0, 0};
    private int mStarNameCoords[] = {0, 0};
    private int mTabsCoords[] = {0, 0};

    private SearchStar mStar;
    private LinearLayout mSportStarDetailLayout;
    private TextView mStarNameTextView;
    private SmartTabLayout mTabs;
    private ViewPager mViewPager;
    private LeSoSportStarCategoryAdapter mSportStarCategoryAdapter;
    private LeSoTitle mTitleView;
    private NetStateView mNetStateView;
    private int mCurrentTab;
    /**
     * Measured header height, 0 until the first global layout pass; it limits how far the header
     * may slide up and sizes the space given to the pages.
     */
    private int mSportStarDetailLayoutHeight;
    private int mAQuarterOfStarDetailLayoutHeight;
    /**
     * Resource padding used as the upper limit when the header slides back down.
     */
    private int mDefaultStarDetailLayoutPaddingTop;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_leso_sport_star_detail;
    }

    @Override
    protected void initData() {
        // The star the search screen stored under this key; if it is null, no request is sent and
        // the header keeps its layout defaults.
        mStar = BeanManager.getBeanManager().getSearchStar("search_sport_star");
        mDefaultStarDetailLayoutPaddingTop = getResources().getDimensionPixelSize(R.dimen.star_profile_padding_top);
    }

    @Override
    protected void initPresenter() {
        presenter = new LeSoSportStarDetailPresenter(this);
        fetchData();
    }

    private void fetchData() {
        // With no star or an empty name the request is skipped, and the progress view stays up.
        if (mStar != null && !TextUtils.isEmpty(mStar.getName())) {
            // The raw name is sent, not the cleaned text shown in the header, and the sport id is
            // always "1".
            presenter.fetchSportStarHotWorkDetail(mStar.getName() , "1");
        }
    }

    @Override
    protected void onBindUIView() {
        mTabs = (SmartTabLayout) findViewById(R.id.star_tabs);
        mTabs.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // A tap on the tab that is already selected scrolls that page back to the top
                // through the adapter's listener; the index is then recorded either way.
                if (position == mCurrentTab) {
                    mSportStarCategoryAdapter.getBackToTopListener(position).backToTop();
                    LogUtil2.debug(LOG_TAG, "Back To Top");
                }
                mCurrentTab = position;
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.sport_star_detail_view_pager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentTab in step with swipes, so the tap check compares against the
                // visible page.
                mCurrentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTitleView = (LeSoTitle) findViewById(R.id.result_star_title);
        mTitleView.setOnTitleButtonClickListener(this);
        // LinearLayout包含所有StarProfile信息
        mSportStarDetailLayout = (LinearLayout) findViewById(R.id.sport_star_detail);
        mSportStarDetailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the height is measured once and later layout
                // passes caused by padding changes do not overwrite it.
                mSportStarDetailLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSportStarDetailLayoutHeight = mSportStarDetailLayout.getHeight();
                // Integer division, so a 402 px header gives 100.
                mAQuarterOfStarDetailLayoutHeight = mSportStarDetailLayoutHeight / 4;
            }
        });
        mStarNameTextView = (TextView) findViewById(R.id.textv_star_name);
        TextView textv_star_team = (TextView) findViewById(R.id.textv_star_team);
        TextView textv_star_position = (TextView) findViewById(R.id.textv_star_position);
        TextView textv_star_num = (TextView) findViewById(R.id.textv_star_num);
        ImageView imagv_star_icon = (ImageView) findViewById(R.id.imagev_star_icon);
        mNetStateView = (NetStateView) findViewById(R.id.net_state);
        // Progress stays up until onRequestSuccess hides it or onRequestFailed replaces it with an
        // error view.
        mNetStateView.showProgress(0);
        mNetStateView.setOnReloadRequestListener(this);
        if (mStar != null) {
            // Characters with codes 1 and 2 become spaces, and the result is trimmed before
            // display.
            mStarNameTextView.setText(mStar.getName().replace((char) 1, ' ').replace((char) 2, ' ').trim());
            // Each optional field is made visible only when it is non-empty, and is prefixed with
            // its label string.
            if (!TextUtils.isEmpty(mStar.getTeam_name())) {
                textv_star_team.setVisibility(View.VISIBLE);
                textv_star_team.setText(getString(R.string.leso_team_tag) + mStar.getTeam_name());
            }
            if (!TextUtils.isEmpty(mStar.getPosition())) {
                textv_star_position.setVisibility(View.VISIBLE);
                textv_star_position.setText(getString(R.string.leso_star_position) + mStar.getPosition());
            }
            if (!TextUtils.isEmpty(mStar.getPlayer_num())) {
                textv_star_num.setVisibility(View.VISIBLE);
                textv_star_num.setText(getString(R.string.leso_star_num) + mStar.getPlayer_num());
            }
            String imageUrl = mStar.getImage();
            GlideImageLoader.getInstance().loadImage(imageUrl, imagv_star_icon);
        }
    }

    private void initTabView(SportStarHotWork tSportStarHotWork) {
        List<String> titles = new ArrayList<>();
        ArrayList<SportVideo> video_list = tSportStarHotWork.video_list;
        SparseArray<BaseBean> videoListSparseArray = new SparseArray<>();
        // When the response has a video list, the whole bean goes in at key 0 under the
        // popular-works title; otherwise both collections stay empty and the pager has no pages.
        if (video_list != null) {
            titles.add(getString(R.string.leso_star_pop));
            videoListSparseArray.put(0, tSportStarHotWork);
        }
        // The last argument is header height plus tab height, so it depends on the layout listener
        // having run first. Passing this activity as the listener is how onScrolled gets called.
        mSportStarCategoryAdapter = new LeSoSportStarCategoryAdapter(getSupportFragmentManager(), titles.toArray(new String[titles.size()]),
                videoListSparseArray, mStar.getName(), this, mSportStarDetailLayoutHeight + mTabs.getHeight());
        mViewPager.setAdapter(mSportStarCategoryAdapter);
        mTabs.setViewPager(mViewPager);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onReloadRequest(int paramType) {
        // Clears the existing pages before refetching; the null check covers a reload that happens
        // before any success has built an adapter.
        if (mSportStarCategoryAdapter != null) {
            mSportStarCategoryAdapter.clear();
        }
        fetchData();
    }

    public void onRequestFailed(int errorCode) {
        switch (errorCode){
            case  0 :
                mNetStateView.showNetError();
                break ;
            case  1 :
                mNetStateView.showLoadFail();
                break ;
            default :
                mNetStateView.showLoadFail();
        }
    }

    public void onRequestSuccess(SportStarHotWork tSportStarHotWork) {
        // Each success builds a new adapter, which replaces any earlier one on the pager.
        initTabView(tSportStarHotWork);
        mNetStateView.hide();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {
        LogUtil2.debug(LOG_TAG, "dy = " + dy);
        // New top padding is the current padding minus the scroll delta, so padding 20 with dy 30
        // gives -10.
        int i = mSportStarDetailLayout.getPaddingTop() - dy;
        if (dy > 0) {// 上滑
            // Keeps the header from rising past its own height: with a 400 px header, -390 minus
            // 30 is clamped to -400.
            if (i <= -mSportStarDetailLayoutHeight) {
                i = -mSportStarDetailLayoutHeight;
            }
            mSportStarDetailLayout.setPadding(mSportStarDetailLayout.getPaddingLeft(), i, mSportStarDetailLayout.getPaddingRight(), mSportStarDetailLayout
                    .getPaddingBottom());
        } else {// 下滑
            // On downward or zero scroll the padding is capped at the default; with a default of
            // 20, -10 and dy -50 give 40, which is cut back to 20.
            if (i >= mDefaultStarDetailLayoutPaddingTop) {
                i = mDefaultStarDetailLayoutPaddingTop;
            }
            mSportStarDetailLayout.setPadding(mSportStarDetailLayout.getPaddingLeft(), i, mSportStarDetailLayout.getPaddingRight(), mSportStarDetailLayout
                    .getPaddingBottom());
        }
        mStarNameTextView.getLocationInWindow(mStarNameCoords);
        int nameHalfY = mStarNameCoords[1] + mStarNameTextView.getHeight() / 2;
        mTitleView.getLocationInWindow(mTitleBarCoords);
        int titlebottom = mTitleBarCoords[1] + mTitleView.getHeight();
        // Once the title bar's bottom lies below the vertical middle of the star name, the title
        // shows the name; otherwise it shows the logo.
        if (titlebottom > nameHalfY) {
            mTitleView.setTitle(mStar.getName());
        } else {
            mTitleView.showLogo();
        }
        mTabs.getLocationInWindow(mTabsCoords);
        // Absolute gap in window pixels between the title's bottom and the tabs' top.
        int upperSpanHeight = Math.abs(titlebottom - mTabsCoords[1]);
        int range = mSportStarDetailLayoutHeight - upperSpanHeight;
        LogUtil2.debug(LOG_TAG, "range = " + range);
        float mTitleLogoMinElevation = getResources().getInteger(R.integer.star_title_elevation);
        // Pixels of range per dp of elevation: a 100 px quarter and a resource value of 4 give 25.
        float offset = mAQuarterOfStarDetailLayoutHeight / mTitleLogoMinElevation;
        // Below the quarter, elevation is range / offset dp converted to px, so range 50 gives 2
        // dp with those numbers; at or above it, the full resource value is used.
        if (range < mAQuarterOfStarDetailLayoutHeight) {
            float elevation = UIs.dp2px(getContext(), range / offset);
            ViewCompat.setElevation(mTitleView, elevation);
        } else {
            float elevation = UIs.dp2px(getContext(), mTitleLogoMinElevation);
            ViewCompat.setElevation(mTitleView, elevation);
        }
    }

}
