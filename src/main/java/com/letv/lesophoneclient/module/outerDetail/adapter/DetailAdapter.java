/*
 * Builds the section list of a video detail screen and manages the popups opened from those
 * sections. Each section is a binder stored under an index key, and its view type comes from the
 * TYPE constants. The setters store data and rebuild the list through setMainUI, except
 * setHeavyRecommendData, which only stores its data. The show*Popup callbacks create a popup
 * fragment, keep it in a field and hand it to the activity to display. Page requests deliver their
 * results to the episode or variety popup held at that moment, and onBackPress closes at most one
 * popup per call.
 */
package com.letv.lesophoneclient.module.outerDetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.module.ad.binder.LebzBannerBinder;
import com.letv.lesophoneclient.module.ad.binder.LesoAdNativeBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.EpisodeBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.EpisodeSourceBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.HeavyRecommendBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.RecommendVideoBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.VarietyBinder;
import com.letv.lesophoneclient.module.outerDetail.binder.VarietySourceBinder;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendBean;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnDetailPopupListener;
import com.letv.lesophoneclient.module.outerDetail.ui.interfaces.OnRecommendPopupListener;
import com.letv.lesophoneclient.module.outerDetail.ui.view.EpisodePopup;
import com.letv.lesophoneclient.module.outerDetail.ui.view.HeavyRecommendPopup;
import com.letv.lesophoneclient.module.outerDetail.ui.view.PagePopupBase;
import com.letv.lesophoneclient.module.outerDetail.ui.view.RecommendPopup;
import com.letv.lesophoneclient.module.outerDetail.ui.view.VarietyPopup;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.malinskiy.superadapter.ExRcvDataBindAdapter;
import com.malinskiy.superadapter.DataBinderWrapper;

import http.HttpCallback;
import http.HttpSubscriber;

public class DetailAdapter extends ExRcvDataBindAdapter implements OnDetailPopupListener, OnRecommendPopupListener {
    /**
     * View-type ids passed to DataBinderWrapper: 1 episode source, 2 variety source, 3 episode, 4
     * variety, 5 heavy recommend, 6 recommend, 7 native ad, 8 banner ad.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    private final int TYPE_3 = 3;
    private final int TYPE_4 = 4;
    private final int TYPE_5 = 5;
    private final int TYPE_6 = 6;
    private final int TYPE_7 = 7;
    private final int TYPE_8 = 8;

    /**
     * Supplies the presenter for page requests, the fragment manager for closing popups, a
     * fallback detail bean for ads, and dialog hosting.
     */
    VideoDetailActivity mActivity;

    private RecommendVideoBean mRecommendVideoBean;
    private VideoSourceBean    mVideoSourceBean;

    /**
     * Holds whichever episode or variety popup was opened last; page results go to it, and while
     * it is null they are dropped.
     */
    private PagePopupBase mPagePopupBase;
    private RecommendPopup mRecommendWindow;
    private HeavyRecommendPopup mHeavyRecommendPopup;

    /**
     * Set to GONE whenever onBackPress closes a popup.
     */
    RelativeLayout mLayoutFloatingContainer;
    private OuterDetailBean mOuterDetailBean;
    private HeavyRecommendBean mHeavyRecommendBean;

    public DetailAdapter(RecyclerView.LayoutManager layoutManager, VideoDetailActivity activity, RelativeLayout layoutFloatingContainer) {
        super(layoutManager);

        this.mActivity = activity;
        this.mLayoutFloatingContainer = layoutFloatingContainer;
    }

    /**
     * With isSource the tags come from the first non-null website entry of the source data,
     * otherwise from the detail bean, so the matching data must be set before a popup opens.
     */
    private String getTagList(boolean isSource) {
        String tag_list = isSource ? DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean).getTag_list() : mOuterDetailBean.getTag_list();
        return tag_list;
    }

    /**
     * Requests one page for the site of the first non-null website entry, and sends no request
     * when there is no such entry.
     */
    private void loadSourceDataFromServer(int startPage) {
        final VideoSourceDataWebsite mData = DataUtil.getFirstNoNullWebsiteData(mVideoSourceBean);
        if(mData == null)
            return ;


        // Each page holds 30 items; startPage is passed through unchanged.
        mActivity.getPresenter().requestVideoSourceInfosByPage(startPage, 30, mData.getSite(),new HttpSubscriber<>(new HttpCallback<VideoSourceBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int statusID, String message) {
                // The popup may have been closed by a back press while the request was in flight;
                // the error is then ignored.
                if (mPagePopupBase != null)
                    mPagePopupBase.showLoadDataError();
            }

            @Override
            public void onSuccess(VideoSourceBean data) {
                // The popup receives the whole response bean and extracts its own page data.
                if (mPagePopupBase != null)
                    mPagePopupBase.updateDataGridViewData(data);
            }
        }));
    }

    /**
     * With the source data gone, setMainUI falls back to the episode or variety binder built from
     * mOuterDetailBean.
     */
    public void clearVideoSourceData(){
        this.mVideoSourceBean =  null;
        setMainUI();
    }

    /**
     * Same flow as loadSourceDataFromServer, but it pages the episodes of the main detail and
     * needs no site.
     */
    private void loadDataFromServer(int startPage) {
        mActivity.getPresenter().requestEpisodeByPage(startPage, 30,new HttpSubscriber<>(new HttpCallback<OuterDetailBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int statusID, String message) {
                if (mPagePopupBase != null)
                    mPagePopupBase.showLoadDataError();
            }

            @Override
            public void onSuccess(OuterDetailBean data) {
                if (mPagePopupBase != null)
                    mPagePopupBase.updateDataGridViewData(data);
            }
        }));
    }

    /**
     * Entry point for popups paging their grid; isSource picks between the source and detail
     * requests.
     */
    public void loadDataFromServer(int startPage, boolean isSource) {
        if (isSource) {
            loadSourceDataFromServer(startPage);
        } else {
            loadDataFromServer(startPage);
        }
    }

    /**
     * Closes one popup per call, in the order recommend, heavy recommend, then the page popup, and
     * returns true when it closed one. With the recommend and page popups both open, the first
     * call removes the recommend popup, the second removes the page popup and the third returns
     * false. The transaction is committed only in the branch that uses it.
     */
    public boolean onBackPress() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mRecommendWindow != null) {
            transaction.remove(mRecommendWindow).commitAllowingStateLoss();
            mRecommendWindow = null;
            mLayoutFloatingContainer.setVisibility(View.GONE);
            DetailReportUtil.reportRecommendPopupCloseEvent(mActivity);
            return true;
        }

        if (mHeavyRecommendPopup != null) {
            transaction.remove(mHeavyRecommendPopup).commitAllowingStateLoss();
            mHeavyRecommendPopup = null;
            mLayoutFloatingContainer.setVisibility(View.GONE);
            DetailReportUtil.reportRecommendPopupCloseEvent(mActivity);
            return true;
        }

        if (mPagePopupBase != null) {
            transaction.remove(mPagePopupBase).commitAllowingStateLoss();
            mPagePopupBase = null;
            mLayoutFloatingContainer.setVisibility(View.GONE);
            DetailReportUtil.reportEpisodeCloseEvent(mActivity);
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the section list from whatever data is set now. Index 0 goes to the ad if there is
     * one, otherwise to the first present section. So with no ad and no source data, the episode
     * or variety binder sits at index 0. Calling this again drops the earlier sections and fills
     * the slots afresh from 0.
     */
    public void setMainUI() {
        // Next free key, so the sections that are present occupy consecutive keys with no gaps.
        int idealBinderIndex = 0;
        int cid;
        // The header and footer (negative keys) stay.
        getBinderMap().keySet().removeIf(key -> key >= 0);

        // The ad can come from the activity's bean before the adapter has its own, but the episode
        // or variety section still needs mOuterDetailBean.
        OuterDetailBean outerDetailBean = mOuterDetailBean;
        if (outerDetailBean == null)
            outerDetailBean = mActivity.mOuterDetailBean;

        // A banner ad takes precedence over the native ad list, so at most one ad slot is filled.
        if (outerDetailBean != null && outerDetailBean.getLbg_advertisement() != null) {
            LebzBannerBinder mBinder = new LebzBannerBinder(this, mActivity, outerDetailBean.getLbg_advertisement());
            this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<LebzBannerBinder>(mBinder, TYPE_8));
            idealBinderIndex++;
        } else if (outerDetailBean != null && !ListUtil.isListEmpty(outerDetailBean.getAdvertisement())) {
            LesoAdNativeBinder mBinder = new LesoAdNativeBinder(this, mActivity, outerDetailBean.getAdvertisement(), 3,null);
            this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<LesoAdNativeBinder>(mBinder, TYPE_7));
            idealBinderIndex++;
        }

        // Source data takes precedence over detail data, so only one episode-style section is ever
        // built.
        if (mVideoSourceBean != null) {
            String cidStr = getCid(mVideoSourceBean);
            // An empty id, which also results when getCid fails, becomes 0 and therefore takes the
            // variety branch; an id of "2" gives EpisodeSourceBinder with type 1.
            cid = TextUtils.isEmpty(cidStr) ? 0 : Integer.parseInt(cidStr);

            // categories 2 and 5 are shown as episodes, all others as variety
            if (cid != 2 && cid != 5) {
                VarietySourceBinder mBinder = new VarietySourceBinder(this, mActivity, mVideoSourceBean, this);
                this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<VarietySourceBinder>(mBinder, TYPE_2));
                idealBinderIndex++;
            } else {
                EpisodeSourceBinder mBinder = new EpisodeSourceBinder(this, mActivity, mVideoSourceBean, this);
                this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<EpisodeSourceBinder>(mBinder, TYPE_1));
                idealBinderIndex++;
            }
        } else if (mOuterDetailBean != null) {

            // Stays empty when there is no category, which selects the variety binder.
            String cidStr = "";

            if (mOuterDetailBean.getCategory() != null) {
                cidStr = mOuterDetailBean.getCategory().getId();
            }

            cid = TextUtils.isEmpty(cidStr) ? 0 : Integer.parseInt(cidStr);

            if (cid != 2 && cid != 5) {
                VarietyBinder mBinder = new VarietyBinder(this, mActivity, mOuterDetailBean, this);
                this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<VarietyBinder>(mBinder, TYPE_4));
                idealBinderIndex++;
            } else {
                EpisodeBinder mBinder = new EpisodeBinder(this, mActivity, mOuterDetailBean, this);
                this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<EpisodeBinder>(mBinder, TYPE_3));
                idealBinderIndex++;
            }
        }

        if (mRecommendVideoBean != null) {
            RecommendVideoBinder mBinder = new RecommendVideoBinder(this, mActivity, mRecommendVideoBean, this);
            this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<RecommendVideoBinder>(mBinder, TYPE_6));
            idealBinderIndex++;
        }

        // Heavy recommend always comes last, so the index is not advanced after it.
        if(mHeavyRecommendBean != null){
            HeavyRecommendBinder mBinder = new HeavyRecommendBinder(this, mActivity, mHeavyRecommendBean, this);
            this.putBinderWrapper(new Integer(idealBinderIndex), new DataBinderWrapper<HeavyRecommendBinder>(mBinder, TYPE_5));
        }

        // A single full refresh, because the keys and types may all have shifted.
        notifyDataSetChanged();
    }

    /**
     * Closes at most one popup and discards the result of onBackPress.
     */
    public void adjustAdapterStatus() {
        onBackPress();
    }

    public OuterDetailBean getOuterDetailData() {
        return mOuterDetailBean;
    }

    public void setOuterDetailBean(OuterDetailBean mOuterDetailBean) {
        this.mOuterDetailBean = mOuterDetailBean;
        setMainUI();
    }

    /**
     * Does not rebuild; the section appears the next time another setter or clearVideoSourceData
     * calls setMainUI.
     */
    public void setHeavyRecommendData(HeavyRecommendBean mHeavyRecommendBean){
        this.mHeavyRecommendBean = mHeavyRecommendBean;
    }

    public void setVideoRecommendData(RecommendVideoBean mRecommendVideoBean) {
        this.mRecommendVideoBean = mRecommendVideoBean;
        setMainUI();
    }

    public void setVideoSourceData(VideoSourceBean mVideoSourceBean) {
        this.mVideoSourceBean = mVideoSourceBean;
        setMainUI();
    }

    /**
     * Reads the category id of the first website entry; any exception on the way, such as a null
     * or empty list, yields "".
     */
    private String getCid(VideoSourceBean mData) {
        String cid = "";
        try {
            cid = mData.getWebsite().get(0).getCategory().getId();
        } catch (Exception e) {
        }

        return cid;
    }

    private void showDialog(Fragment fragment) {
        mActivity.showDialog(fragment);
    }

    @Override
    public void showEpisodePopup(View view, boolean isSource) {
        String tagList = getTagList(isSource);

        // Replaces any earlier page popup reference, so only the newest episode or variety popup
        // receives pages and is closed by a back press.
        mPagePopupBase = EpisodePopup.obtainEpisodePopup(mActivity, this, view, tagList, isSource);

        showDialog(mPagePopupBase);
    }

    @Override
    public void showHeavyRecommendPopup(View view) {
        // Called before the popup is created.
        UIs.avoidDoubleClick(view);
        mHeavyRecommendPopup = HeavyRecommendPopup.obtainHeavyRecommendPopup(mActivity, mHeavyRecommendBean);
        showDialog(mHeavyRecommendPopup);
    }

    @Override
    public void showRecommendPopup(View view) {
        UIs.avoidDoubleClick(view);
        // Takes the recommend data held at the moment of opening, not data set later.
        mRecommendWindow = RecommendPopup.obtainRecommendPopup(mActivity, mRecommendVideoBean);
        showDialog(mRecommendWindow);
    }

    @Override
    public void showVarietyPopup(View view, boolean isSource) {
        String tagList = getTagList(isSource);

        // Variety counterpart of showEpisodePopup, sharing the same mPagePopupBase field.
        mPagePopupBase = VarietyPopup.obtainVarietyPopup(mActivity, this, view, tagList, isSource);

        showDialog(mPagePopupBase);
    }
}
