/*
 * Loads one native unified ad for the main, search-result or detail screen and draws it into a
 * layout that the caller supplies. createNativeAD records which screen is asking. Only when the ad
 * list switches "gdt" on and the search listener allows it does it build a NativeUnifiedAD with
 * that screen's position id and ask for one ad. The listener takes the first ad it gets back and
 * picks the three-image or single-image layout by pattern type. It then binds the container with
 * the whole layout as the clickable view and routes exposure and click events to reporting that
 * branches on the same screen value. setReportData must be called before a search-screen exposure,
 * because that path reads the stored adapter.
 */
package com.letv.lesophoneclient.module.ad.util;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class AdNativeUtil extends AdUtil {
    /**
     * These are the screen values stored in ad_from, and they choose both the position id and the
     * reporting branch. Any other value, including the default 0, loads with the result position
     * id and reports nothing.
     */
    public static final int AD_MAIN = 1;
    public static final int AD_SEARCH = 2;
    public static final int AD_DETAIL = 3;
    private int ad_from = 0;
    private WrapActivity mContext;
    private NativeUnifiedAD mAdManager;
    private NativeUnifiedADData mNativeUnifiedADData;
    /**
     * The SDK container that bindAdToView attaches the ad to; the close button hides it together
     * with the layout.
     */
    private NativeAdContainer mNativeAdContainer;
    /**
     * Root of the ad layout. Every view field below is looked up inside it, and it is the only
     * view registered as clickable for the ad.
     */
    private View mViewGroup;
    private TextView ad_name;
    private ImageView ad_poster;
    private LinearLayout ad_vg_gdt;
    private RelativeLayout ad_vg_xf;
    private View ad_top_line;
    private View ad_line;
    private TextView leso_ad_close_textview;
    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;

    //为了上报数据 start
    private SearchMixResult mReportResult;
    /**
     * These three fields are set by setReportData and are read only by the AD_SEARCH branches of
     * click and exposure reporting.
     */
    private String mReportSearchKey;
    private SearchResultAdapter mReportAdapter;
    //为了上报数据 end

    public AdNativeUtil(WrapActivity context, View viewGroup, List<Advertisement> advertisements, MainRecyclerViewItemChangedListener listener, NativeAdContainer nativeAdContainer) {
        super(advertisements);
        this.mContext = context;
        this.mNativeAdContainer = nativeAdContainer;
        // When viewGroup is null, no views are looked up, so every view field stays null and the
        // close button is not wired.
        if (viewGroup != null) {
            this.mViewGroup = viewGroup;
            this.ad_name = (TextView) mViewGroup.findViewById(R.id.ad_name);
            this.ad_poster = (ImageView) mViewGroup.findViewById(R.id.ad_poster);
            this.ad_vg_xf = (RelativeLayout) mViewGroup.findViewById(R.id.ad_vg_xf);
            this.ad_vg_gdt = (LinearLayout) mViewGroup.findViewById(R.id.ad_vg_gdt);
            this.ad_line = mViewGroup.findViewById(R.id.ad_line);
            this.ad_top_line = mViewGroup.findViewById(R.id.ad_top_line);
            this.leso_ad_close_textview = (TextView) mViewGroup.findViewById(R.id.leso_ad_close_textview);
            // Closing hides both the ad layout and the SDK container; it does not release the
            // loaded ad data.
            this.leso_ad_close_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewGroup.setVisibility(View.GONE);
                    mNativeAdContainer.setVisibility(View.GONE);
                }
            });
        }
        this.mainRecyclerViewItemChangedListener = listener;
    }

    /**
     * from should be AD_MAIN, AD_SEARCH or AD_DETAIL. mAdType becomes 2 only when a request is
     * actually started, but mRequestTime is stamped on every call, so isOverTime counts from this
     * call either way.
     */
    public void createNativeAD(int from) {
        this.ad_from = from;
        // Both checks must pass: some Advertisement named "gdt" has its switch set to "1", and a
        // non-null search listener returns true from isOpenMelraTiaEnable.
        if (isShowFirtAD(GDT_NAME) && LesoInitData.getmSearchListener() != null && LesoInitData.getmSearchListener().isOpenMelraTiaEnable()) {
            createGDTNativeUnifiedAD();
            mAdType = 2;
        }
        mRequestTime = System.currentTimeMillis();
    }

    /**
     * Drops the activity, manager and listener references. A load callback that arrives afterwards
     * sees mContext as null and returns early.
     */
    public void onDestory() {
        mContext = null;
        mAdManager = null;
        mNativeADUnifiedListener = null;
    }

    /**
     * Passed to NativeUnifiedAD in createGDTNativeUnifiedAD. Being a field initializer, it is
     * assigned during construction, before createNativeAD can run.
     */
    NativeADUnifiedListener mNativeADUnifiedListener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            LogUtil2.log(TAG, "onADLoaded-Unified-" + list.size());
            if (mContext == null) {
                return;
            }
            // Only the first ad is used, which matches the request for one ad; an empty list
            // leaves isShow unchanged and shows nothing.
            if (list.size() > 0) {
                mNativeUnifiedADData = list.get(0);
                isShow = true;
                // Pattern type 3 uses the three-image layout and types 1 and 2 use the
                // single-image layout. Any other type shows no layout, but it is still bound to
                // the container and still gets the event listener.
                if (mNativeUnifiedADData.getAdPatternType() == 3) {
                    show3AD();
                } else if (mNativeUnifiedADData.getAdPatternType() == 1 || mNativeUnifiedADData.getAdPatternType() == 2) {
                    showAD();
                }
                LogUtil2.log(TAG, "原生广告加载成功");
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mViewGroup);
                if (mContext != null) {
                    mNativeUnifiedADData.bindAdToView(mContext.getApplicationContext(), mNativeAdContainer, null, clickableViews);
                }
                mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        Log.e(TAG, "广告曝光");
                        reportADExpose(GDT_NAME);
                    }

                    @Override
                    public void onADClicked() {
                        Log.e(TAG, "广告被点击");
                        // The search listener is flagged through setJumpAppTrue before the click
                        // is reported.
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().setJumpAppTrue(mContext);
                        }
                        reportADClick(GDT_NAME);
                        // Only SearchResultActivity gets onPauseToOpenPlayer; other activities
                        // only report the click.
                        if (mContext instanceof SearchResultActivity) {
                            ((SearchResultActivity) mContext).onPauseToOpenPlayer();
                        }
                    }

                    @Override
                    public void onADError(AdError error) {
                        Log.e(TAG, "错误回调 error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                    }

                    @Override
                    public void onADStatusChanged() {
                        Log.e(TAG, "广告状态变化");
                    }
                });
            }
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtil2.log(TAG, String.format("onNoAD-Unified, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg()));
        }
    };

    /**
     * Chooses the position id from ad_from: AD_DETAIL and AD_MAIN have their own ids, and every
     * other value falls through to the result id. For example, AD_SEARCH (2) loads with
     * GDT_NATIVE_RESULT_POSID. loadData(1) requests one ad, which is delivered to
     * mNativeADUnifiedListener.
     */
    private void createGDTNativeUnifiedAD() {
        String id = "";
        if (ad_from == AD_DETAIL) {
            id = AdConstant.GDT_NATIVE_DETAIL_POSID;
        } else if (ad_from == AD_MAIN) {
            id = AdConstant.GDT_NATIVE_MAIN_POSID;
        } else {
            id = AdConstant.GDT_NATIVE_RESULT_POSID;
        }
        LogUtil2.log(TAG, "createGDTNativeUnifiedAD--" + id);
        mAdManager = new NativeUnifiedAD(mContext.getApplicationContext(), id, mNativeADUnifiedListener);
        mAdManager.loadData(1);
    }

    /**
     * Sends a stats event and a service report for the current screen; the search branch reads the
     * key and result stored by setReportData.
     */
    private void reportADClick(String from_type) {
        if (ad_from == AD_DETAIL) {
            AdReportUtil.outerDetailClick(from_type);
            DetailReportUtil.outerDetailServiceClick(mContext, from_type);
        } else if (ad_from == AD_MAIN) {
            AdReportUtil.mainClick(GDT_NAME);
            AdReportUtil.mainServiceClick(mContext, GDT_NAME);
        } else if (ad_from == AD_SEARCH) {
            AdReportUtil.searchResultClick(from_type);
            AdReportUtil.searchResultServiceClick(mContext, mReportSearchKey, mReportResult, from_type);
        }
    }

    /**
     * Besides reporting, this makes the screen's separator visible: ad_top_line on detail and
     * main, ad_line on search. On search, the gid is handed to the adapter rather than reported
     * here. For example, key "abc" with type "gdt" gives AD_GIS + encode("abc") + "(gdt)".
     */
    private void reportADExpose(String type) {
        if (ad_from == AD_DETAIL) {
            ad_top_line.setVisibility(View.VISIBLE);
            AdReportUtil.outerDetailExpose(type);
            AdReportUtil.outerDetailServiceExpose(mContext, type);
        } else if (ad_from == AD_MAIN) {
            AdReportUtil.mainExpose(GDT_NAME);
            ad_top_line.setVisibility(View.VISIBLE);
        } else if (ad_from == AD_SEARCH) {
            ad_line.setVisibility(View.VISIBLE);
            AdReportUtil.searchResultExpose(type);
            String gid = AdReportUtil.getAdGid(mReportSearchKey, type);
            mReportAdapter.addReportGid(gid);
        }
    }

    /**
     * When the ad lists three or more images, the first three go to the three image views;
     * otherwise its single image URL is shown in all three. Every image uses the square default
     * picture as a placeholder. Any exception while loading is printed and swallowed, so the
     * layout stays visible with its title.
     */
    private void show3AD() {
        mViewGroup.setVisibility(View.VISIBLE);
        ad_vg_gdt.setVisibility(View.VISIBLE);
        TextView name = (TextView) mViewGroup.findViewById(R.id.gdt3ad_name);
        ImageView img1 = (ImageView) mViewGroup.findViewById(R.id.gdt3ad_img_1);
        ImageView img2 = (ImageView) mViewGroup.findViewById(R.id.gdt3ad_img_2);
        ImageView img3 = (ImageView) mViewGroup.findViewById(R.id.gdt3ad_img_3);
        mViewGroup.setVisibility(View.VISIBLE);
        ad_vg_gdt.setVisibility(View.VISIBLE);
        name.setText(mNativeUnifiedADData.getTitle());
        try {
            if (mNativeUnifiedADData.getImgList() != null && mNativeUnifiedADData.getImgList().size() >= 3) {
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgList().get(0), img1, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgList().get(1), img2, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgList().get(2), img3, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
            } else {
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgUrl(), img1, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgUrl(), img2, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
                GlideImageLoader.getInstance().loadImagePlaceholder(mNativeUnifiedADData.getImgUrl(), img3, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to empty title and URL strings when no ad data is held. Unlike show3AD, it then
     * notifies the item-changed listener, if one was given, through AdItemChanged.
     */
    private void showAD() {
        mViewGroup.setVisibility(View.VISIBLE);
        ad_vg_xf.setVisibility(View.VISIBLE);
        String title = "";
        String imgUrl = "";
        if (mNativeUnifiedADData != null) {
            title = mNativeUnifiedADData.getTitle();
            imgUrl = mNativeUnifiedADData.getImgUrl();
        }

        ad_name.setText(title);
        try {
            GlideImageLoader.getInstance().loadImagePlaceholder(imgUrl, ad_poster, DefaultImageUtil.getLesoDefaultPictureSquareDrawable(mContext.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mainRecyclerViewItemChangedListener != null) {
            mainRecyclerViewItemChangedListener.AdItemChanged();
        }
    }

    /**
     * Call this before an AD_SEARCH exposure or click, because both read these fields.
     */
    public void setReportData(SearchResultAdapter adapter, String searchKey, SearchMixResult result) {
        mReportAdapter = adapter;
        mReportSearchKey = searchKey;
        mReportResult = result;
    }
}
