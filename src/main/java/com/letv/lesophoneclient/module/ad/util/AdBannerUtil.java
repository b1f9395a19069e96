/*
 * Loads a banner ad into the leso_adbanner layout inside a caller-supplied container, then shows
 * or hides that container according to the banner callbacks. createBannerAD requests a banner only
 * when isShowFirtAD allows "gdt" and the global search listener reports isOpenMelraTiaEnable as
 * true. It then creates a UnifiedBannerView bound to mGDTListener, adds it to the layout and calls
 * loadAD. On receive, the listener sets isShow, reveals the container with 10dp margins and
 * notifies the item-changed listener. When no ad arrives or the ad is closed, the container is
 * hidden.
 */
package com.letv.lesophoneclient.module.ad.util;

import app.log.LogUtil2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.callback.MainRecyclerViewItemChangedListener;
import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.letv.lesophoneclient.utils.UIs;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class AdBannerUtil extends AdUtil {


    private WrapActivity mActivity;
    private ViewGroup mViewGroup;
    private UnifiedBannerView mGDTBannerView;
    private LinearLayout leso_adbanner;
    private MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener;

    public AdBannerUtil(WrapActivity mActivity, ViewGroup mViewGroup, List<Advertisement> mAdvertisements,
                        MainRecyclerViewItemChangedListener mainRecyclerViewItemChangedListener) {
        super(mAdvertisements);
        this.mActivity = mActivity;
        this.mViewGroup = mViewGroup;
        // Looked up once here, so mViewGroup must already contain a LinearLayout with this id.
        leso_adbanner = (LinearLayout) mViewGroup.findViewById(R.id.leso_adbanner);
        this.mainRecyclerViewItemChangedListener = mainRecyclerViewItemChangedListener;
    }

    private void createGDTBannerAd() {
        LogUtil2.log("AdUtil", "createGDTBannerAd");
        // GDT_BANNER_POSID is read at this point, so AdConstant.init_gdtAppid must run beforehand
        // for the pcode-specific id to apply.
        mGDTBannerView = new UnifiedBannerView(mActivity.getActivity(), AdConstant.GDT_BANNER_POSID, mGDTListener);
        leso_adbanner.addView(mGDTBannerView);
        mGDTBannerView.loadAD();
    }

    UnifiedBannerADListener mGDTListener = new UnifiedBannerADListener() {
        @Override
        public void onADReceive() {
            LogUtil2.log("AdUtil", "ONBannerReceive");
            isShow = true;
            mViewGroup.setVisibility(View.VISIBLE);
            AdReportUtil.mainExpose("gdt");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leso_adbanner.getLayoutParams();
            // Each side gets 10dp converted to pixels for the current density, e.g. 30px at a
            // density of 3.0; the cast requires leso_adbanner's parent to be a RelativeLayout.
            layoutParams.setMargins(UIs.dipToPx(mActivity.getContext(), 10), UIs.dipToPx(mActivity.getContext(), 10), UIs.dipToPx(mActivity.getContext(), 10), UIs.dipToPx(mActivity.getContext(), 10));
            leso_adbanner.setLayoutParams(layoutParams);
            // Lets the list owner react to the row's new content; this step is skipped when no
            // listener was given.
            if (mainRecyclerViewItemChangedListener != null) {
                mainRecyclerViewItemChangedListener.AdItemChanged();
            }
        }

        @Override
        public void onADExposure() {
            LogUtil2.log("AdUtil", "onADExposure");

        }

        @Override
        public void onADClosed() {
            LogUtil2.log("AdUtil", "onADClosed");
            mViewGroup.setVisibility(View.GONE);

        }

        @Override
        public void onADClicked() {
            if (LesoInitData.getmSearchListener() != null) {
                LesoInitData.getmSearchListener().setJumpAppTrue(mActivity);
            }
            AdReportUtil.mainClick("gdt");
            AdReportUtil.mainServiceClick(mActivity,"gdt");
        }

        @Override
        public void onADLeftApplication() {
            LogUtil2.log("AdUtil", "onADLeftApplication");
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtil2.log("AdUtil", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
            // A failed load hides the container the same way a close does.
            mViewGroup.setVisibility(View.GONE);
        }


    };

    public void createBannerAD() {

        if (isShowFirtAD("gdt") && LesoInitData.getmSearchListener()!=null && LesoInitData.getmSearchListener().isOpenMelraTiaEnable()) {
            createGDTBannerAd();
            mAdType = 2;
        }

        // The request time is stamped on every call, even when the checks above skip the request.
        mRequestTime = System.currentTimeMillis();
    }


}
