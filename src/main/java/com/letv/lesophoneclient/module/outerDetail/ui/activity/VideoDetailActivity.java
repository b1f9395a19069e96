/*
 * Shows the detail page of one outer video. It reads its launch parameters from a URI or from
 * intent extras, builds a header view and a recycler adapter, and exposes public callbacks that
 * the presenter uses to fill them: base info, video sources, episodes, recommendations and load
 * states. The play cover, play button, back and net-state views come from the activity layout in
 * portrait and from the header view in landscape. On a configuration change the content view is
 * rebuilt, but the same adapter and header objects are kept, so loaded data survives.
 * mCurrentSite, mDefaultSite and mCurrentGid are shared by the source strip, the per-site request,
 * playback and the report getters.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.activity;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteOuter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.adapter.DetailAdapter;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.presenter.VideoDetailPresenter;
import com.letv.lesophoneclient.module.outerDetail.ui.view.DetailHeadView;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.outerDetail.util.VideoSourceMap;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import http.HttpCallback;
import http.HttpSubscriber;

import java.util.HashSet;
import java.util.Set;

public class VideoDetailActivity extends WrapActivity implements NetStateViewImpl.OnReloadRequestListener, View.OnClickListener, DetailHeadView.OnVideoSourceChoiceListener {
    private static final String TAG = "VideoDetailActivity";
    /**
     * Views of the source strip. The collapsed row shows the chosen source's icon, and the
     * expanded horizontal list holds one item per website; showAllSourceVisible switches the two
     * groups to opposite visibility.
     */
    private RelativeLayout rl_source_unexpanded;
    private ImageView iv_source_unexpanded_choice;
    private View iv_source_unexpanded_choice_cover;
    private ImageView iv_video_unexpanded_lead;
    private ImageView iv_source_expanded_shadow;
    private LinearLayout ly_source_select;
    private TextView tv_source_expended_retract;
    private HorizontalScrollView hsv_source_expanded;
    private RelativeLayout rl_source_expanded_retract;
    /**
     * Created once and only reinitialised after rotation, so its chosen source index
     * mCurrentSource and its loaded data survive a layout rebuild.
     */
    DetailHeadView mDetailHeadView;
    /**
     * Stays null until the first bind; initVarietyListAdapter uses that to tell a first start from
     * a rebuild after rotation.
     */
    DetailAdapter mDetailAdapter = null;
    RelativeLayout mBack;
    SuperRecyclerView mSuperRecyclerView;
    /**
     * Reassigned by initVideoPlayView on every rebuild, from the activity layout in portrait or
     * from the header view in landscape.
     */
    ImageView mScaleVideoCover;
    TextView mTvNetError;
    TextView mTvRefresh;
    ImageView mVideoPlay;
    NetStateView mNetStateView;
    /**
     * Adapter position and top pixel offset of the first visible row, stored separately per
     * orientation when scrolling stops and applied again in onResume.
     */
    private int mLastPortraitPosition;
    private int mLastPortraitOffset;
    private int mLastLandscapePosition;
    private int mLastLandscapeOffset;

    /**
     * Copied from the loaded detail bean by fillVideoView; used when the default source is played.
     */
    String mVideoTitle;
    String mVideoSource;
    String mSrc;
    String mPlayUrl;

    /**
     * Launch parameters; mWebsiteIdList is handed to the presenter, and the others feed routing
     * and the report getters.
     */
    String mTrigger;
    String mEid;
    String mAid;
    String mExperimentId;
    String mWebsiteIdList;

    /**
     * These start empty, but initData and getBundleData assign the raw query or extra values,
     * which are null when the key is absent.
     */
    String mCurrentSite = "";
    String mCurrentGid = "";
    String mDefaultSite = "";
    String mPlayType = "";

    /**
     * Gids added through addReportGids; being a set, a gid added twice is stored once.
     */
    public Set<String> mGids = new HashSet<>();
    /**
     * Website list last passed to addVideoSourceToUI; showOneSource indexes into it by position.
     */
    public VideoSourceBean mVideoSourceBean;
    /**
     * True while the expanded source strip is showing; onClick uses it to choose between expanding
     * and collapsing.
     */
    private boolean isShowAllSource = false;
    /**
     * Index of the first website whose site matches mCurrentSite; assigned only while it is still
     * -1, so later matches do not move it.
     */
    private int mDefaultPosition = -1;

    private ImageView iv_video_expanded_lead;
    /**
     * Handed to the adapter, and made visible by showDialog in portrait when an album fragment is
     * placed in play_album_fragment_contain.
     */
    public RelativeLayout mLayoutFloatingContainer;
    /**
     * Detail set by setVideoBaseInfo; its first video supplies the ids for the in-app imgo route.
     */
    public OuterDetailBean mOuterDetailBean;

    /**
     * Fallback reader for the same keys as the URI. sub_src fills both the current and the default
     * site, and gid is stored as given, without the site_ prefix that setCurrentGid adds.
     */
    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAid = extras.getString("aid");
            mEid = extras.getString("eid");
            mTrigger = extras.getString("trigger");
            mExperimentId = extras.getString("experiment_id");
            mWebsiteIdList = extras.getString("website_id_list");
            mCurrentGid = extras.getString("gid");
            mCurrentSite = extras.getString("sub_src");
            mPlayType = extras.getString("play_type");
            mDefaultSite = extras.getString("sub_src");
        }
    }

    /**
     * On the first call the header is created. On later calls it is the rebuild after rotation:
     * the new recycler's children are cleared and the existing header is reinitialised with the
     * current context, keeping its data. initVideoPlayView must run before initVarietyListAdapter,
     * because the rebuild branch there fills the cover image and switches load-state views that it
     * looks up.
     */
    private void initRecycleListAdapter() {
        if (mDetailHeadView == null) {
            mDetailHeadView = new DetailHeadView(getContext());
        } else {
            if (mSuperRecyclerView != null
                    && mSuperRecyclerView.getRecyclerView() != null) {
                mSuperRecyclerView.getRecyclerView().removeAllViews();
            }
            mDetailHeadView.reInit(getContext());
        }
        mDetailHeadView.setVideoSourceChoiceListener(this);
        mDetailHeadView.setHost(this);
        initVideoPlayView(mDetailHeadView);
        this.initVarietyListAdapter();
        mDetailAdapter.setHeaderView(mDetailHeadView);
    }

    /**
     * The recycler is looked up again each time because setContentView in reInit replaces the
     * whole view tree.
     */
    private void initVarietyListAdapter() {
        mSuperRecyclerView = (SuperRecyclerView) findViewById(R.id.video_recycle_list);
        mSuperRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is recorded. For example, if row 3 stops 40 px above the
                // top, position 3 and offset -40 are stored for the current orientation, and
                // onResume later calls scrollToPositionWithOffset(3, -40).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = mSuperRecyclerView.getRecyclerView().getLayoutManager();
                    View firstVisibleItem = manager.getChildAt(0);
                    int orientation = getResources().getConfiguration().orientation;
                    if (firstVisibleItem != null) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            mLastPortraitOffset = firstVisibleItem.getTop();
                            mLastPortraitPosition = manager.getPosition(firstVisibleItem);
                        } else {
                            mLastLandscapeOffset = firstVisibleItem.getTop();
                            mLastLandscapePosition = manager.getPosition(firstVisibleItem);
                        }
                    }
                }
            }
        });
        // A new vertical manager is needed because the recycler is new after every rebuild;
        // onResume casts the manager to LinearLayoutManager.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperRecyclerView.setLayoutManager(manager);
        // The first bind creates the adapter. On a rebuild the adapter already holds the detail,
        // so its status is adjusted, the cover and title are refilled from its data, the header
        // restores its chosen source, and the success view is shown without a new request.
        if (mDetailAdapter == null) {
            mDetailAdapter = new DetailAdapter(manager, this, mLayoutFloatingContainer);
        } else {
            mDetailAdapter.adjustAdapterStatus();
            fillVideoView(mDetailAdapter.getOuterDetailData());
            mDetailHeadView.restoreVideoSource();
            showLoadDataSuccessView();
        }
        mSuperRecyclerView.setAdapter(mDetailAdapter);
    }

    /**
     * The parameter hides the field of the same name. Play, cover, back, refresh and net-state
     * listeners all point back to this activity.
     */
    private void initVideoPlayView(View mDetailHeadView) {
        final int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mNetStateView = (NetStateView) findViewById(R.id.net_state);
            mScaleVideoCover = (ImageView) findViewById(R.id.sim_video_cover);
            mVideoPlay = (ImageView) findViewById(R.id.iv_video_play);
            mBack = (RelativeLayout) findViewById(R.id.rl_back);
            mTvNetError = (TextView) findViewById(R.id.tv_net_error);
            mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        } else {
            // In landscape the lookups run only with a non-null header. Any other orientation
            // value skips them, and the fields keep their previous views.
            if (mDetailHeadView != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mScaleVideoCover = (ImageView) mDetailHeadView.findViewById(R.id.sim_video_cover);
                mVideoPlay = (ImageView) mDetailHeadView.findViewById(R.id.iv_video_play);
                mBack = (RelativeLayout) mDetailHeadView.findViewById(R.id.rl_back);
                mTvNetError = (TextView) mDetailHeadView.findViewById(R.id.tv_net_error);
                mTvRefresh = (TextView) mDetailHeadView.findViewById(R.id.tv_refresh);
                mNetStateView = (NetStateView) mDetailHeadView.findViewById(R.id.net_state);
            }
        }
        if (mNetStateView != null) {
            mNetStateView.setOnReloadRequestListener(this);

        }
        if (mBack != null) {
            mBack.setOnClickListener(this);
        }
        if (mTvRefresh != null) {
            mTvRefresh.setOnClickListener(this);
        }
        // These two are used without a null check, so both ids must resolve in whichever layout
        // was searched.
        mVideoPlay.setOnClickListener(this);
        mScaleVideoCover.setOnClickListener(this);
    }

    /**
     * Query parameters win: when the URI carries a non-empty aid, the extras are not read.
     * Otherwise getBundleData runs, and if extras exist it overwrites every field, including ones
     * the URI set, with the extra's value or null.
     */
    @Override
    protected void initData() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            mAid = uri.getQueryParameter("aid");
            mEid = uri.getQueryParameter("eid");
            mTrigger = uri.getQueryParameter("trigger");
            mExperimentId = uri.getQueryParameter("experiment_id");
            mWebsiteIdList = uri.getQueryParameter("website_id_list");
            mCurrentSite = uri.getQueryParameter("sub_src");
            mPlayType = uri.getQueryParameter("play_type");
            mDefaultSite = uri.getQueryParameter("sub_src");
            mCurrentGid = uri.getQueryParameter("gid");
            if (!TextUtils.isEmpty(mAid)) {
                return;
            }
        }
        getBundleData();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_activity_detail;
    }

    /**
     * Passes whatever mWebsiteIdList holds when it runs, so it needs the launch parameters read
     * first.
     */
    @Override
    protected void initPresenter() {
        presenter = new VideoDetailPresenter(this, mWebsiteIdList);
    }

    /**
     * initView runs first because the adapter constructor receives mLayoutFloatingContainer, which
     * initView looks up.
     */
    @Override
    protected void onBindUIView() {
        initView();
        initRecycleListAdapter();
    }

    /**
     * Both the collapsed row and the retract text send their clicks to onClick, where they toggle
     * the strip.
     */
    public void initView() {
        mLayoutFloatingContainer = (RelativeLayout) findViewById(R.id.layout_floating_container);
        rl_source_unexpanded = (RelativeLayout) findViewById(R.id.rl_source_unexpanded);
        hsv_source_expanded = (HorizontalScrollView) findViewById(R.id.hsv_source_expanded);
        rl_source_expanded_retract = (RelativeLayout) findViewById(R.id.rl_source_expanded_retract);
        tv_source_expended_retract = (TextView) findViewById(R.id.tv_source_expended_retract);
        iv_source_unexpanded_choice_cover = findViewById(R.id.iv_source_unexpanded_choice_cover);
        iv_source_unexpanded_choice = (ImageView) findViewById(R.id.iv_source_unexpanded_choice);
        iv_video_unexpanded_lead = (ImageView) findViewById(R.id.iv_video_unexpanded_lead);
        iv_source_expanded_shadow = (ImageView) findViewById(R.id.iv_source_expanded_shadow);
        ly_source_select = (LinearLayout) findViewById(R.id.ly_source_select);
        rl_source_unexpanded.setOnClickListener(this);
        tv_source_expended_retract.setOnClickListener(this);
    }

    /**
     * Dispatch is by view id, so the same ids work whether the views came from the activity layout
     * or from the header. Refresh restarts the presenter, as a reload request does.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            DetailReportUtil.reportExitClick(this);
            this.finish();
        } else if (v.getId() == R.id.iv_video_play
                || v.getId() == R.id.sim_video_cover) {
            playCurrentVideo();
        } else if (v.getId() == R.id.tv_refresh) {
            presenter.onCreate();
        } else if (v.getId() == R.id.rl_source_unexpanded || v.getId() == R.id.tv_source_expended_retract) {
            // While collapsed, the click expands the strip. While expanded, showOneSource with the
            // header's current index collapses it and re-selects that same source.
            if (!isShowAllSource) {
                showAllSource();
            } else {
                showOneSource(mDetailHeadView.mCurrentSource);
            }
        }
    }

    private void playCurrentVideo() {
        // Any exception while building the play request is only logged. The click then does
        // nothing.
        try {
            DetailReportUtil.reportPlayVideoClick(this);
            // The current site matches the default site only while the user has not switched
            // source, or has switched back to it. Then the play data comes from the detail bean
            // loaded first. Otherwise it comes from the website chosen in the head view. Without a
            // sub_src at launch, the default site is the source of that detail.
            String defaultSite = mDefaultSite != null ? mDefaultSite : mVideoSource;
            // Null-safe, case-insensitive comparison. For example, a default of "imgo" with a
            // current site of "IMGO" takes the default branch, and both being null also counts as
            // equal.
            if (defaultSite == null ? mCurrentSite == null : defaultSite.equalsIgnoreCase(mCurrentSite)) {
                // For imgo with play type "1", the video opens inside the app through jumpToLetv.
                // Every other default-source case opens the detail's play URL in a web view, and
                // nothing happens when that URL is null.
                if("imgo".equalsIgnoreCase(mCurrentSite)&&"1".equalsIgnoreCase(mPlayType)){
                    LeSoRouteParams params = new LeSoRouteParams();
                    // Without a detail or a video list, the ids stay unset and the route is still
                    // taken with the other parameters.
                    if (mOuterDetailBean == null || ListUtil.isListEmpty(mOuterDetailBean.getVideo_list())) {
                    } else {
                        params.video_id = mOuterDetailBean.getVideo_list().get(0).vid;
                        params.album_id = mOuterDetailBean.getVideo_list().get(0).getAlbum_id();
                    }
                    params.eid = mEid;
                    params.isTrigger = mTrigger;
                    params.experimentId = mExperimentId;
                    params.gid = mCurrentGid;
                    params.sub_source = mVideoSource;
                    params.extraPlayType = "1";
                    LeSoRouteOuter.jumpToLetv(VideoDetailActivity.this.getActivity(),
                            params);
                }else{
                    if (mPlayUrl != null) {
                        Route.openWebView(getActivity(), mVideoTitle,
                                mVideoSource, mSrc, mPlayUrl);
                    }
                }
            } else { // 激活第三方源
                // Play data comes from the website that the header marks as chosen, not from the
                // first detail.
                VideoSourceDataWebsite mVideoSourceDataWebsite = mDetailHeadView.getCurrentVideoSource();
                if ("imgo".equalsIgnoreCase(mCurrentSite)) {
                    com.letv.letvframework.servingBase.ExtraData mDataVideo = mVideoSourceDataWebsite.ext_data;
                    // The in-app route needs ext_data with play type "1" and a non-empty video
                    // list. In that case it routes with the website object and returns, skipping
                    // the web view.
                    if (mDataVideo != null && !TextUtils.isEmpty(mDataVideo.playType) && mDataVideo.playType.equals("1") && !ListUtil.isListEmpty(mVideoSourceDataWebsite.getVideo_list())) {
                        LeSoRouteParams params = new LeSoRouteParams();
                        if (mVideoSourceDataWebsite.getVideo_list().get(0) != null) {
                            params.video_id = mVideoSourceDataWebsite.getVideo_list().get(0).svid;
                        }
                        params.sub_source = mCurrentSite;
                        params.extraPlayType = "1";
                        LeSoRouteOuter.jumpToLetv(VideoDetailActivity.this.getActivity(), mVideoSourceDataWebsite);
                        return;
                    }
                }
                // Otherwise the web view gets the website's own site and play URL; a null URL
                // leaves the click without effect.
                if (mVideoSourceDataWebsite.getVideo_play_url() != null) {
                    Route.openWebView(getActivity(), mVideoTitle, mVideoSourceDataWebsite.getSite(), mSrc, mVideoSourceDataWebsite.getVideo_play_url());
                }
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "play error !");
        }
    }

    @Override
    public void onReloadRequest(int type) {
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the slot for the current orientation. Before any idle scroll both values are 0,
        // which scrolls to the top.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((LinearLayoutManager) mSuperRecyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(mLastLandscapePosition, mLastLandscapeOffset);
        } else {
            ((LinearLayoutManager) mSuperRecyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(mLastPortraitPosition, mLastPortraitOffset);
        }
        // Reports "1" here, while a successful per-site source load reports "0".
        DetailReportUtil.reportShowTimes(this, "1");
        DetailReportUtil.reportAfterLoadData(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Director and actor names are reported only while the header is expanded.
        reportActorNameExpose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered first to the adapter and then to the header; the first one that returns
        // true consumes the key. The header is asked only when the adapter exists.
        if (keyCode == event.KEYCODE_BACK) {
            if (mDetailAdapter != null) {
                if (mDetailAdapter.onBackPress()) {
                    return true;
                } else if (mDetailHeadView.onBackPress()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setCurrentStyle();
        reInit();
    }

    private void setCurrentStyle() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Full screen is on in landscape and off in portrait.
            UIs.full(getActivity(), true);
        } else {
            UIs.full(getActivity(), false);
        }
    }

    private void reInit() {
        // setContentView discards the old views, so initView and initRecycleListAdapter must find
        // every view again. A new request is made only when the adapter still has no detail, for
        // example after a failed first load.
        setContentView(getLayoutResID());
        initView();
        initRecycleListAdapter();
        if (mDetailAdapter.getOuterDetailData() == null) {
            getPresenter().requestData();
        }
    }

    @Override
    public void requestVideoSourceDetail(final int position, final String site) {
        ((VideoDetailPresenter) presenter).requestVideoSourceInfosByPage(0, 30, site, new HttpSubscriber<VideoSourceBean>(new HttpCallback<VideoSourceBean>() {
            @Override
            public void onSuccess(VideoSourceBean videoSourceDetailBean) {
                if (videoSourceDetailBean != null) {
                    mDetailAdapter.setVideoSourceData(videoSourceDetailBean);
                    mDetailHeadView.setCurrentSourcePosition(position);
                    setCurrentSite(site);
                    setCurrentGid("");
                    DetailReportUtil.reportShowTimes(VideoDetailActivity.this, "0");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * The failure view hides the list and the play button and shows the net error and refresh
     * views.
     */
    public void showLoadFail() {
        mSuperRecyclerView.setVisibility(View.GONE);
        mNetStateView.showLoadFail();
        mTvNetError.setVisibility(View.VISIBLE);
        mTvRefresh.setVisibility(View.VISIBLE);
        mVideoPlay.setVisibility(View.GONE);
        // In landscape these views are looked up inside the header, which is the list's header, so
        // the list is kept visible for them to show.
        processRecycleOrientation();
    }

    public void showLoadingStatus() {
        // Loading shows progress and hides the list and the error views but keeps the play button
        // visible.
        mNetStateView.showProgress(0);
        mSuperRecyclerView.setVisibility(View.GONE);
        mTvNetError.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.GONE);
        mVideoPlay.setVisibility(View.VISIBLE);
        processRecycleOrientation();
    }


    /**
     * Called on a rebuild that already has data and whenever recommendation data arrives.
     */
    public void showLoadDataSuccessView() {
        mNetStateView.hide();
        mSuperRecyclerView.setVisibility(View.VISIBLE);
        mTvNetError.setVisibility(View.GONE);
        mTvRefresh.setVisibility(View.GONE);
        mVideoPlay.setVisibility(View.VISIBLE);
        processRecycleOrientation();
    }

    public void processRecycleOrientation() {
        // Only forces the list visible in landscape; in portrait the caller's setting stands.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSuperRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public String getCategory() {
        // Any exception on the path, such as a missing adapter, detail or category, yields an
        // empty string.
        try {
            return mDetailAdapter.getOuterDetailData().getCategory().getId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Empty when no detail has loaded yet.
     */
    public String getLetvOriginalId() {
        if (mDetailAdapter != null
                && mDetailAdapter.getOuterDetailData() != null) {
            return mDetailAdapter.getOuterDetailData()
                    .getLetv_original_id();
        } else {
            return "";
        }
    }

    public String getExperimentId() {
        return mExperimentId;
    }


    public void setVideoBaseInfo(OuterDetailBean outerDetailBean) {
        // A null bean is ignored. The current site and gid are taken from the bean, so its sub_src
        // replaces the launch value; episodes are added only when DataUtil says the series view
        // applies.
        if (outerDetailBean != null) {
            mOuterDetailBean = outerDetailBean;
            setCurrentSite(outerDetailBean.getSub_src());
            setCurrentGid(outerDetailBean.getGid());
            fillVideoView(outerDetailBean);

            if (DataUtil.isShowSerialView(outerDetailBean)) {
                addVideoEpisodeDataToList(outerDetailBean); // 视频剧集
            }
        }
    }

    public void addVideoEpisodeDataToList(OuterDetailBean mDetailBean) {
        if (mDetailBean != null) {
            mDetailAdapter.setOuterDetailBean(mDetailBean);
        }
    }

    public void addVideoRecommendDataToList(RecommendVideoBean mVideoRecommendBean) {
        if (mVideoRecommendBean != null) {
            mDetailAdapter.setVideoRecommendData(mVideoRecommendBean);
            // Recommendation data is what switches the page from loading to the success view.
            showLoadDataSuccessView();
        }
    }

    /**
     * The header always receives the data, even null. With more than one website, the last
     * matching site sets mCurrentSource and the first sets mDefaultPosition: for sites a, b, b and
     * current b, mCurrentSource is 2 and mDefaultPosition is 1.
     */
    public void addVideoSourceToUI(VideoSourceBean mData) {
        this.mVideoSourceBean = mData;
        mDetailHeadView.addVideoSourceToUI(mData);

        if (mVideoSourceBean != null && mVideoSourceBean.getWebsite() != null && mVideoSourceBean.getWebsite().size() > 1) {
            for (int i = 0; i < mVideoSourceBean.getWebsite().size(); i++) {
                if (mCurrentSite.equalsIgnoreCase(mVideoSourceBean.getWebsite().get(i).getSite())) {
                    mDetailHeadView.mCurrentSource = i;
                    if (mDefaultPosition == -1) {
                        mDefaultPosition = i;
                    }
                }
            }
            // The lead arrow and the plain background mark the strip as expandable; with zero or
            // one website the choice cover and corner background are shown instead, matching the
            // size check in showAllSource.
            iv_video_unexpanded_lead.setVisibility(View.VISIBLE);
            iv_source_unexpanded_choice_cover.setVisibility(View.GONE);
            rl_source_unexpanded.setBackgroundDrawable(getResources().getDrawable(R.drawable.leso_detail_source_bg));
        } else {
            iv_video_unexpanded_lead.setVisibility(View.GONE);
            iv_source_unexpanded_choice_cover.setVisibility(View.VISIBLE);
            rl_source_unexpanded.setBackgroundDrawable(getResources().getDrawable(R.drawable.leso_detail_source_corner_bg));
        }
    }

    /**
     * 强行关闭专辑选集的弹窗
     */
    public void disMissDialog() {
        // Both back handlers are called, whatever either one returns.
        mDetailAdapter.onBackPress();
        mDetailHeadView.onBackPress();
    }

    public void fillVideoView(OuterDetailBean getData) {
        if (getData != null) {
            // These values serve the default-source branch of playCurrentVideo.
            mPlayUrl = getData.getUrl();
            mVideoTitle = getData.getName();
            mVideoSource = getData.getSub_src();
            mSrc = getData.getSrc() + "";
            // The horizontal poster is loaded into the cover, with the banner drawable as
            // placeholder.
            String url = PosterUtil.getHPoster(getData.getPoster());
            GlideImageLoader.getInstance().loadImagePlaceholder(url, mScaleVideoCover, ContextCompat.getDrawable(getContext(), R.drawable.leso_video_banner));
            mDetailHeadView.fillVideoView(this, getData);

            // The source icon is loaded only when sub_src is a key in the site map.
            if (getData.getSub_src() != null && VideoSourceMap.getSiteMap(getContext()).get(getData.getSub_src()) != null) {
                GlideImageLoader.getInstance().loadImage(getData.getSource_icon(), iv_source_unexpanded_choice);
            }
        }
    }

    /**
     * 显示并加载当专辑选集详情
     */
    public void showDialog(Fragment fragment) {
        // In landscape the fragment is added over detail_root. In portrait it replaces the album
        // container's content and the floating container is shown. commitAllowingStateLoss does
        // not throw if the state has already been saved.
        int orientation = getContext().getResources().getConfiguration().orientation;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //处理全屏下的弹窗
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.add(R.id.detail_root, fragment).commitAllowingStateLoss();
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.replace(R.id.play_album_fragment_contain, fragment).commitAllowingStateLoss();
            mLayoutFloatingContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrentGid(String mGid) {
        // For example, "123" is stored as "site_123", while null or empty is stored as "".
        if (TextUtils.isEmpty(mGid)) {
            mCurrentGid = "";
        } else {
            mCurrentGid = "site_" + mGid;
        }
    }

    /**
     * Needs mVideoSourceBean with a website at the given position. The strip collapses and its
     * items are cleared, the chosen icon is loaded when present, and the header switches to that
     * position.
     */
    public void showOneSource(int position) {
        isShowAllSource = false;
        showAllSourceVisible(false);
        VideoSourceDataWebsite sourceDataWebsite = mVideoSourceBean.getWebsite().get(position);
        if (sourceDataWebsite == null || TextUtils.isEmpty(sourceDataWebsite.getSource_icon())) {
        } else {
            GlideImageLoader.getInstance().loadImage(sourceDataWebsite.getSource_icon(), iv_source_unexpanded_choice);
        }
        mDetailHeadView.onVideoSourceChoice(position);
    }

    /**
     * Runs only with more than one website. It builds a 10 dp handle that collapses the strip,
     * then one 60 by 67 dp item per website, tagged with its index.
     */
    public void showAllSource() {
        if (mVideoSourceBean != null && mVideoSourceBean.getWebsite() != null && mVideoSourceBean.getWebsite().size() > 1) {
            isShowAllSource = true;
            showAllSourceVisible(true);
            ImageView img = new ImageView(getContext());
            img.setBackgroundDrawable(getResources().getDrawable(R.drawable.leso_pic_outer_video_source_expand));
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(UIs.dipToPx(getContext(), 10), LinearLayout.LayoutParams.MATCH_PARENT);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOneSource(mDetailHeadView.mCurrentSource);
                }
            });
            img.setLayoutParams(imgParams);
            // showAllSourceVisible has just removed the old items, so opening the strip again does
            // not duplicate them.
            ly_source_select.addView(img);
            for (int i = 0; i < mVideoSourceBean.getWebsite().size(); i++) {
                VideoSourceDataWebsite sourceDataWebsite = mVideoSourceBean.getWebsite().get(i);
                final View sourceLayout = LayoutInflater.from(getContext()).inflate(R.layout.leso_item_detail_source, null);
                ImageView source_icon = (ImageView) sourceLayout.findViewById(R.id.iv_detail_source);
                ImageView source_choice = (ImageView) sourceLayout.findViewById(R.id.iv_detail_source_choice);
                TextView tv_source_name = (TextView) sourceLayout.findViewById(R.id.item_detail_source);
                sourceLayout.setTag(i);
                // The site matching mCurrentSite gets the check mark and updates the header's
                // current index, the same way addVideoSourceToUI does.
                if (mCurrentSite.equalsIgnoreCase(sourceDataWebsite.getSite())) {
                    source_choice.setVisibility(View.VISIBLE);
                    mDetailHeadView.mCurrentSource = i;
                    if (mDefaultPosition == -1) {
                        mDefaultPosition = i;
                    }
                } else {
                    source_choice.setVisibility(View.GONE);
                }
                String source_name = VideoSourceMap.getSiteMap(getContext()).get(sourceDataWebsite.getSite());
                GlideImageLoader.getInstance().loadImage(sourceDataWebsite.getSource_icon(), source_icon);
                sourceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isShowAllSource = false;
                        // The index comes back from the tag set on this item, and showOneSource
                        // resolves it against mVideoSourceBean.
                        int position = Integer.valueOf(v.getTag().toString());
                        showOneSource(position);
                    }
                });
                tv_source_name.setText(source_name);
                ly_source_select.addView(sourceLayout, UIs.dipToPx(getContext(), 60), UIs.dipToPx(getContext(), 67));
            }
        }
    }

    /**
     * The item list is cleared on every call, in both directions.
     */
    private void showAllSourceVisible(boolean isShow) {
        int expandVisible = isShow ? View.VISIBLE : View.GONE;
        int unexpandVisible = isShow ? View.GONE : View.VISIBLE;
        ly_source_select.removeAllViews();
        ly_source_select.setVisibility(expandVisible);
        hsv_source_expanded.setVisibility(expandVisible);
        rl_source_expanded_retract.setVisibility(expandVisible);
        iv_source_expanded_shadow.setVisibility(expandVisible);
        rl_source_unexpanded.setVisibility(unexpandVisible);
        iv_video_unexpanded_lead.setVisibility(unexpandVisible);
    }

    public void addHeavyRecommendDataToList(HeavyRecommendBean response) {
        if (response != null) {
            mDetailAdapter.setHeavyRecommendData(response);
        }
    }

    /**
     * 设置当前请求源
     */
    public void setCurrentSite(String src) {
        mCurrentSite = src;
    }

    public void addReportGids(String gid) {
        // A set, so repeated gids are kept once.
        mGids.add(gid);
    }


    public VideoDetailPresenter getPresenter() {
        return (VideoDetailPresenter) presenter;
    }

    public DetailAdapter getVideoListAdapter() {
        return this.mDetailAdapter;
    }

    public String getVideoAid() {
        // A missing aid is returned as an empty string.
        return mAid == null ? "" : mAid;
    }

    public String getGid() {
        return mCurrentGid;
    }

    public String getSubSrc() {
        return mCurrentSite;
    }

    public String getEid() {
        return mEid;
    }

    public String getTrigger() {
        return mTrigger;
    }

    public boolean isDefaultSource() {
        // Case-insensitive comparison of the launch sub_src with the site now shown.
        return mDefaultSite.equalsIgnoreCase(mCurrentSite);
    }

    private void reportActorNameExpose() {
        if (mDetailHeadView != null && mDetailHeadView.isExpand()) {// 上报导演和主演
            DetailReportUtil.reportActorNameExpose(this, mDetailHeadView.getAllNames());
        }
    }
}
