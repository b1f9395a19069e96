/*
 * Holds the ad configuration list and the request timing state shared by ad loaders such as
 * AdNativeUtil. The first entry of the list supplies the timeout. isShowFirtAD checks whether a
 * named ad is switched on, and isOverTime compares the time elapsed since mRequestTime against
 * that timeout.
 */
package com.letv.lesophoneclient.module.ad.util;

import app.log.LogUtil2;

import com.letv.lesophoneclient.module.search.model.Advertisement;

import java.util.List;

public class AdUtil {
    public static final String TAG = "AdUtil";
    public static final String GDT_NAME = "gdt";
    public static final String IFLY_NAME = "kdxf";

    private List<Advertisement> mAdvertisements;
    /**
     * Timeout in milliseconds, since it is compared with differences of System.currentTimeMillis.
     * It stays 300 unless setOverTime replaces it with the first entry's timeout.
     */
    private int over_time = 300;//超时时间

    public long mRequestTime = 0;//请求广告的时间
    public int mAdType = 0;// 2代表广点通广告
    public boolean isShow = false;//是否显示广告
    public static final String FIRST_SHOW_AD_NAME = "first_show_ad_name";
    public static final String SHOW_AD_SWITCH = "1";//广告开关开

    /**
     * A null list leaves mAdvertisements null, so isShowFirtAD returns false and the timeout stays
     * 300.
     */
    public AdUtil(List<Advertisement> list) {
        if (list != null) {
            mAdvertisements = list;
            setOverTime();
        }
    }

    /**
     * Returns true only when a request time has been recorded and more than over_time has passed.
     * For example, with 300, a request 301 ms ago is over time and one 300 ms ago is not. Before
     * any request, mRequestTime is 0 and the result is false.
     */
    public boolean isOverTime() {
        LogUtil2.log(TAG, "" + (System.currentTimeMillis() - mRequestTime));
        if (System.currentTimeMillis() - mRequestTime > over_time) {
            if (mRequestTime == 0) {
                LogUtil2.log(TAG, "" + mRequestTime);
                return false;
            }
            LogUtil2.log(TAG, "OverTime");
            return true;
        }
        return false;
    }

    public boolean isShowFirtAD(String type) {
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            for (int i = 0; i < mAdvertisements.size(); i++) {
                Advertisement ads = mAdvertisements.get(i);
                // One matching entry is enough; its switch must equal "1" and its name must equal
                // type exactly.
                if (SHOW_AD_SWITCH.equals(ads.getAd_switch()) && type.equals(ads.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOverTime() {
        if (mAdvertisements != null && mAdvertisements.size() > 0) {
            // Only the first entry's timeout is used, even if later entries carry different
            // values.
            this.over_time = mAdvertisements.get(0).getTimeout();
        }
    }
}
