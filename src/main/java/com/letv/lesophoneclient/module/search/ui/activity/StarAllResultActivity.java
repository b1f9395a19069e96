/*
 * Shows a paged grid of every album, or every clip, for one star category. The intent supplies the
 * category, report fields, a data type and an id. dt 1, the default, means albums. Pages come from
 * presenter.requestData(mPn) and return through showResultView. The first non-empty page becomes
 * mSearchMixResult and builds the adapter. Later pages are appended to its lists and bound as
 * well. Reaching the bottom asks for the next page until the held counts are used up. Load
 * failures show a NetStateViewImpl in the list's empty view, and its reload retries the current
 * page number.
 */
package com.letv.lesophoneclient.module.search.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.adapter.StarAllResultAdapter;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.lesophoneclient.module.search.presenter.StarAllResultPresenter;
import com.letv.lesophoneclient.module.search.ui.view.IBaseView;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultGridItemDecoration;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.letv.letvframework.servingBase.AlbumBean;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.malinskiy.superrecyclerview.OnRcvScrollListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

/**
 * 明星人物专辑和精彩片段全部的搜索结果
 */
public class StarAllResultActivity extends WrapActivity<StarAllResultPresenter> implements IBaseView, OnItemClickListener, NetStateViewImpl.OnReloadRequestListener, View.OnClickListener {

    /**
     * Aggregate type sent with every star report from this screen.
     */
    private static final String AGGREGATE_STAR_TYPE = "1";
    /**
     * Only a starting value; initAdapter always replaces it with 2, 3, 4 or 5.
     */
    private static final int DEFAULT_SPAN_SIZE = 1;

    public IdAndNameBean mCategory;

    private SearchMixResult mSearchMixResult;

    /**
     * isAlbum treats 1 as albums and any other value as clips.
     */
    public int mDataType;

    private StarAllReportBean mReportBean;

    public String mLeId;

    private NetStateViewImpl mNetStateView;

    private SuperRecyclerView mSuperRecyclerView;
    private StarAllResultAdapter mAdapter;

    // title bar
    private ImageButton mTitleBack;
    private TextView mTitleText;
    private ImageButton mTitleHome;

    // 请求数据相关的变量
    /** 每页的个数 */
    public int mPs = 18;
    /** 当前的页数 */
    private int mPn = 1;

    /**
     * Cleared once paging is exhausted, and no code in this class sets it back.
     */
    private boolean isLoadMore = true;

    /**
     * Built once, from showResultView when no adapter exists yet, around the first result. Albums
     * get 3 columns, or 5 in landscape. Clips get 2, or 4 in landscape, plus 5dp side padding on
     * the list. The span count is also passed to the item decoration.
     */
    private void initAdapter() {
        int spanSize = DEFAULT_SPAN_SIZE;
        // 专辑竖屏3列、横屏5列；精彩片段竖屏2列、横屏4列
        if (isAlbum()) {
            spanSize = 3;
            if (UIs.isLandOritation(this)) {
                spanSize = 5;
            }
        } else {
            spanSize = 2;
            if (UIs.isLandOritation(this)) {
                spanSize = 4;
            }
            mSuperRecyclerView.setPadding(UIs.dipToPx(getContext(), 5), 0, UIs.dipToPx(getContext(), 5), 0);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanSize, GridLayoutManager.VERTICAL, false);
        mSuperRecyclerView.setLayoutManager(layoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.dimen10);
        int lineFeedSpacing = getResources().getDimensionPixelSize(R.dimen.dimen5);

        SearchResultGridItemDecoration itemDecoration = new SearchResultGridItemDecoration(spacing, lineFeedSpacing, spacing, spanSize);
        itemDecoration.setbIgnoreFirst(false);
        mSuperRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new StarAllResultAdapter(layoutManager, this, mSearchMixResult, this);
        mSuperRecyclerView.setAdapter(mAdapter);
        // Attached to the inner RecyclerView, where onBottom drives paging.
        mSuperRecyclerView.getRecyclerView().addOnScrollListener(mOnRcvScrollListener);
    }

    private OnRcvScrollListener mOnRcvScrollListener = new OnRcvScrollListener() {
        @Override
        public void onBottom() {
            // Does nothing before the first result arrives or after paging has been marked
            // exhausted.
            if (mSearchMixResult != null && isLoadMore) {
                // Loading stops only when the shown kind (albums or videos) is exhausted: its held list
                // must reach its total count, and mPn * mPs must reach that count too. Example:
                // album_count 30 with 30 albums held and mPn 2 gives 36 >= 30. Counts are checked
                // against the first result, which addAlbum and addVideo keep growing.
                if (isAlbum() ? (mSearchMixResult.getAlbum_count() <= mSearchMixResult.getAlbum_list().size()
                        && mPn * mPs >= mSearchMixResult.getAlbum_count())
                        : (mSearchMixResult.getVideo_count() <= mSearchMixResult.getVideo_list().size()
                        && mPn * mPs >= mSearchMixResult.getVideo_count())) {
                    mAdapter.showNoResult();
                    hideLoadMore();
                    isLoadMore = false;
                } else {
                    mSuperRecyclerView.showMoreProgress();//加载中。。。
                    // Asks for page mPn; the next accepted showResultView advances it.
                    presenter.requestData(mPn);
                }
            }
        }

        @Override
        public void onScrollDown() {
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onScrolled(int i, int i1, int i2, int i3) {
        }
    };

    /**
     * The state view is created once and reused; the empty view is made visible on each call so
     * the error replaces the list.
     */
    private void initNetStateView() {
        View emptyView = mSuperRecyclerView.getEmptyView();
        emptyView.setVisibility(View.VISIBLE);

        if (mNetStateView == null) {
            mNetStateView = new NetStateViewImpl(emptyView);
            mNetStateView.setOnReloadRequestListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // 获取从搜索传递过来的Category，eid
        Intent extra = getIntent();
        // Without an intent every field set here keeps its default.
        if (null != extra) {
            String id = extra.getStringExtra("id");
            String name = extra.getStringExtra("name");
            mCategory = new IdAndNameBean();
            mCategory.setId(id);
            mCategory.setName(name);

            String gid = extra.getStringExtra("gid");
            String query = extra.getStringExtra("query");
            String eid = extra.getStringExtra("eid");
            mReportBean = new StarAllReportBean(query, gid, eid);

            // A missing dt gives 1, so albums are shown.
            mDataType = extra.getIntExtra("dt", 1);

            mLeId = extra.getStringExtra("leId");
        }
    }

    @Override
    public void onBack() {
        SearchReportUtil.reportStarBackButtonClick(this, AGGREGATE_STAR_TYPE, mReportBean.query, mSearchMixResult);
        finish();
    }

    @Override
    protected void onBindUIView() {
        super.onBindUIView();

        mTitleBack = (ImageButton) findViewById(R.id.title_back);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mTitleHome = (ImageButton) findViewById(R.id.title_home);
        mSuperRecyclerView = (SuperRecyclerView) findViewById(R.id.list);

        // The title is set only for a non-empty category name; otherwise the layout's own text
        // stays.
        if (mCategory != null && !TextUtils.isEmpty(mCategory.getName())) {
            mTitleText.setText(mCategory.getName());
        }

        mTitleBack.setOnClickListener(this);
        mTitleHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBack();
        } else if (id == R.id.title_home) {
            SearchReportUtil.reportStarSearchButtonClick(this, AGGREGATE_STAR_TYPE, mReportBean.query, mSearchMixResult);
            // The search button reports, then opens the main screen without finishing this one.
            Route.openMainActivity(getActivity(), "1");
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        LeSoRouteParams params = null;
        if (data instanceof SearchAlbum) {
            params = LeSoRouteParamsAdapters.wrapAlbumData((AlbumBean) data, mSearchMixResult.getEvent_id(), mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());
        } else if (data instanceof VideoMetaData) {
            // 精彩片段
            params = LeSoRouteParamsAdapters.wrapVideoMetaData((VideoMetaData) data, mSearchMixResult.getEvent_id(), mSearchMixResult.getTrigger_str(), mSearchMixResult.getExperiment_str());
        }
        // Positions are reported 1-based: position 0 is sent as "1".
        SearchReportUtil.reportStarCoverClick(this, Integer.toString(position + 1), AGGREGATE_STAR_TYPE, mReportBean, mSearchMixResult, (VideoMetaData) data);
        Route.openPlayer(getActivity(), params);
    }

    // 按手机系统返回键时执行
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; key repeats and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoadFail() {
        // The progress view is replaced first, then the shared state view shows the error.
        hideLoading();
        initNetStateView();
        mNetStateView.showLoadFail();
    }

    @Override
    public void showNetError() {
        hideLoading();
        initNetStateView();
        mNetStateView.showNetError();
    }

    public void showResultView(SearchMixResult data) {
        // A null or empty page of the shown kind counts as a failure, including on later pages.
        // mPn is not advanced, so a reload asks for the same page.
        if (data == null || ListUtil.isListEmpty(isAlbum() ? data.getAlbum_list() : data.getVideo_list())) {
            showLoadFail();
            return;
        }
        if (mAdapter != null && data != null) {
            hideLoadMore();
            if (isAlbum()) {
                addAlbum(data.getAlbum_list());
                // The new page is appended to the held result, whose counts onBottom checks, and
                // is also given to the adapter.
                mAdapter.bindAlbum(data.getAlbum_list());
            } else {
                addVideo(data.getVideo_list());
                mAdapter.bindVideo(data.getVideo_list());
            }
        } else {
            hideLoading();
            // The first accepted result becomes the base that later pages append to and whose
            // counts limit paging.
            mSearchMixResult = data;
            initAdapter();
            mAdapter.notifyDataSetChanged();
        }
        // The page number advances on every call that reaches here.
        mPn++;
    }

    private void addAlbum(List<SearchAlbum> albumList) {
        // Appends to the held result's list. The first result passed the non-empty check for the
        // same kind, so that list exists.
        if (albumList != null) {
            mSearchMixResult.getAlbum_list().addAll(albumList);
        }
    }

    private void addVideo(List<VideoMetaData> videoList) {
        if (videoList != null) {
            mSearchMixResult.getVideo_list().addAll(videoList);
        }
    }

    public void toastNetError() {
        Toast.makeText(getContext(), getString(R.string.leso_net_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_activity_star_all_result;
    }

    @Override
    public void onReloadRequest(int code) {
        // Retries with the current mPn, which is the page that failed, or 1 before any success.
        presenter.requestData(mPn);
    }

    @Override
    protected void initPresenter() {
        presenter = new StarAllResultPresenter(this);
    }

    public boolean isAlbum() {
        // 1 is the value initData falls back to, so albums are the default.
        return mDataType == 1;
    }

    public void hideLoadMore() {
        // Posted to the view's queue, so it runs after the current callback, such as the
        // bottom-scroll handling, instead of inside it.
        mSuperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mSuperRecyclerView.hideMoreProgress();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Switches the list view from its progress state back to the list.
        mSuperRecyclerView.showRecycler();
    }

    @Override
    public void showLoading() {
        mSuperRecyclerView.showProgress();
    }
}
