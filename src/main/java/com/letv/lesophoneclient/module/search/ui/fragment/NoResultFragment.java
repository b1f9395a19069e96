/*
 * Shows the no-result state of a search: an image and a message, plus a "guess you like" grid of
 * recommended videos that open the player when tapped. SearchResultActivity, taken as the host in
 * initData, drives it by calling showNoResultData, which also reports a page view. mIsFirstLoad
 * records whether that call has happened, so onResume repeats the page view on later returns but
 * not before the first result arrives.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.search.adapter.GuessYouLikeAdapter;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.view.ScrollGridLayoutManager;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultGridItemDecoration;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.UIs;

/**
 * 搜索-没有结果
 */
public class NoResultFragment extends BaseFragment implements OnItemClickListener {

    private static final String TAG = NoResultFragment.class.getSimpleName();
    /**
     * Host cast in initData. Most methods here use it without a null check, so the host has to be
     * a SearchResultActivity.
     */
    private SearchResultActivity mActivity;
    private RelativeLayout mGuess_you_love;
    private RecyclerView mGuessYouLoveGridview;
    /**
     * Created once and reused, because each addItemDecoration call would otherwise stack another
     * set of spacing on the grid.
     */
    private SearchResultGridItemDecoration mDecoration;

    /**
     * Last recommendation data, which may be null. It is sent again with each page view on resume.
     */
    private RecommendVideoBean mVideoRecommendData;
    private TextView tvNoResultContent;
    private ImageView ivNoResultImage;
    /* 是否首次加载 */
    private boolean mIsFirstLoad = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_noresult;
    }

    @Override
    protected void initData() {
        mActivity = (SearchResultActivity) getWrapActivity();
    }

    @Override
    protected void onBindView() {
        initView();
    }

    private void initView() {
        mGuess_you_love = (RelativeLayout) view.findViewById(R.id.guess_you_love);
        mGuessYouLoveGridview = (RecyclerView) view.findViewById(R.id.guess_you_love_gridview);
        tvNoResultContent = (TextView) view.findViewById(R.id.tv_no_result_content);
        ivNoResultImage = (ImageView)view.findViewById(R.id.iv_result_no_data);
    }

    private void showContent(RecommendVideoBean videoRecommendData) {
        // Picks between the filtered-results notice and the plain no-data message, based only on
        // the host's flag.
        if (mActivity != null && mActivity.ismIsIllegal()) {
            ivNoResultImage.setBackgroundResource(R.drawable.leso_result_illeagl);
            tvNoResultContent.setText("根据相关法律法规和政策\n部分结果未予显示");
        } else {
            ivNoResultImage.setBackgroundResource(R.drawable.leso_result_no_data);

            String content = mActivity.getResources().getString(R.string.leso_search_result_no_data);
            tvNoResultContent.setText(content);
        }
    }

    public void requestSearchNoResultNotifyReturnTask(String keyword) {
        // Shows a toast built from a string resource through the host's application context.
        UIs.showToast(mActivity.getContext().getString(R.string.leso_no_result_notify_le), mActivity.getApplicationContext());
    }

    public void showGuessYouLoveCommand(RecommendVideoBean videoRecommendData) {
        mGuess_you_love.setVisibility(View.VISIBLE);
        // Three columns in portrait, or five in landscape with 5 dp of padding on each side.
        int spanCount = 3;
        if (UIs.isLandOritation(mActivity)) {
            spanCount = 5;
            mGuessYouLoveGridview.setPadding(UIs.dipToPx(mActivity.getContext(), 5), 0, UIs.dipToPx(mActivity.getContext(), 5), 0);
        }
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(mActivity.getContext(), spanCount);
        mGuessYouLoveGridview.setLayoutManager(layoutManager);
        // The decoration keeps the span count of the call that created it.
        if (mDecoration == null) {
            int top = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen10);
            int bottom = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen5);
            int begin = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen10);
            mDecoration = new SearchResultGridItemDecoration(top,  bottom,begin, spanCount);
            mDecoration.setbIgnoreFirst(false);
            mGuessYouLoveGridview.addItemDecoration(mDecoration);
        }

        // A new layout manager and adapter are set on every call, replacing the previous grid.
        GuessYouLikeAdapter guessYouLike = new GuessYouLikeAdapter(layoutManager, mActivity, videoRecommendData, this);
        mGuessYouLoveGridview.setAdapter(guessYouLike);
    }
    @Override
    public void onItemClick(View view, int position, Object data) {
        // 搜索没有结果时，点击猜你喜欢
        if (data instanceof VideoRecommendDataRec) {
            // Only recommendation records open the player, and other data types are ignored.
            LeSoRouteParams params = LeSoRouteParamsAdapters.wrapRecommendData((VideoRecommendDataRec) data);
            Route.openPlayer(mActivity.getActivity(), params);
        }
    }

    public static final NoResultFragment newInstance() {

        return new NoResultFragment();
    }

    public void showNoResultData(String keyWord, RecommendVideoBean videoRecommendData) {
        mActivity.hideLoading();
        mVideoRecommendData = videoRecommendData;
        // With null data the grid is hidden and showContent is skipped, so the message keeps its
        // previous text. A page view is reported in both cases.
        if (videoRecommendData != null) {
            showGuessYouLoveCommand(videoRecommendData);
            showContent(videoRecommendData);
        } else {
            mGuess_you_love.setVisibility(View.GONE);
        }

        SearchReportUtil.reportNoResultPV(mVideoRecommendData);

        // From here on, onResume reports page views as well.
        mIsFirstLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first showNoResultData call, so the first page view is counted only
        // once.
        if (!mIsFirstLoad) {
            SearchReportUtil.reportNoResultPV(mVideoRecommendData);
        }
    }
}
