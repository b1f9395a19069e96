/*
 * Holds the ad ids used by the ad utilities, plus two builders of fixed sample data. The GDT ids
 * are mutable statics. init_gdtAppid rewrites all five from a pcode, choosing one set for a single
 * listed pcode and the default set for any other. Code that reads them, such as AdBannerUtil when
 * it creates its banner, therefore sees whichever set was written last. getAdvertisements and
 * getSearchHeadLines build fresh lists on every call.
 */
package com.letv.lesophoneclient.module.ad.util;

import android.util.Log;

import com.letv.lesophoneclient.module.search.model.Advertisement;
import com.letv.lesophoneclient.module.search.model.SearchHeadLine;

import java.util.ArrayList;
import java.util.List;

public class AdConstant {


    public static String AD_GIS = "ads_";
    /**
     * Not final, since init_gdtAppid reassigns it and the other GDT ids at run time.
     */
    public static String GDT_BANNER_POSID = "YOUR_GDT_BANNER_POS_ID";//GDT banner 广告位ID
    public static String GDT_APPID = "YOUR_GDT_APP_ID";//GDT app ID
    public static String GDT_NATIVE_DETAIL_POSID = "YOUR_GDT_NATIVE_DETAIL_POS_ID";//GDT 详情页 广告位ID
    public static String GDT_NATIVE_RESULT_POSID = "YOUR_GDT_NATIVE_RESULT_POS_ID";//GDT 搜索结果页 广告位ID
    public static String GDT_NATIVE_MAIN_POSID = "YOUR_GDT_NATIVE_MAIN_POS_ID";//GDT 首页 广告位ID

    public static final boolean IS_TEST = false;

    public static final String IFLY_NATIVE_RESULT_ID = "YOUR_IFLY_NATIVE_RESULT_ID"; // 结果
    public static final String IFLY_NATIVE_DETAIL_ID = "YOUR_IFLY_NATIVE_DETAIL_ID"; // 详情
    public static final String IFLY_BANNER_ID = "YOUR_IFLY_BANNER_ID"; // banner
    public static final String IFLY_APPID = "YOUR_IFLY_APP_ID";



    /**
     * Two entries in fixed order, kdxf then gdt; both have timeout 1000 and is_native "1", but
     * only gdt has ad_switch "1", and its priority "1" compares with kdxf's "2".
     */
    public static List<Advertisement> getAdvertisements() {
        List<Advertisement> datas = new ArrayList<>();
        Advertisement advertisement_kd = new Advertisement();
        advertisement_kd.setName("kdxf");
        advertisement_kd.setTimeout(1000);
        advertisement_kd.setPriority("2");
        advertisement_kd.setAd_switch("0");
        advertisement_kd.setIs_native("1");

        Advertisement advertisement_gdt = new Advertisement();
        advertisement_gdt.setName("gdt");
        advertisement_gdt.setTimeout(1000);
        advertisement_gdt.setPriority("1");
        advertisement_gdt.setAd_switch("1");
        advertisement_gdt.setIs_native("1");

        datas.add(advertisement_kd);
        datas.add(advertisement_gdt);
        return datas;
    }


    public static List<SearchHeadLine> getSearchHeadLines() {
        List<SearchHeadLine> datas = new ArrayList<>();
        // Six separate objects with identical field values.
        for (int i = 0; i < 6; i++) {
            SearchHeadLine searchHeadLine = new SearchHeadLine();
            searchHeadLine.setTitle("《美味奇缘》李雨哲思念过度，叶以澜趁机上位");
            searchHeadLine.setImage_url("http://p1.pstatp.com/list/3cbc0004b4c2cf5b47d1");
            searchHeadLine.setUrl("http://toutiao.com/item/6482998473045066253/");
            searchHeadLine.setVideo_duration("156");
            datas.add(searchHeadLine);
        }
        return datas;
    }
    /**
     * 按 pcode 设置gdt广告的ID，其他 pcode 使用默认ID
     * @param pcode
     */
    public static void init_gdtAppid(String pcode){
        Log.e("init_gdtAppid","pcode="+pcode);
        // Calling equals on the literal means a null pcode falls into the default branch instead
        // of throwing.
        if("010114048".equals(pcode)){
            GDT_APPID = "YOUR_GDT_APP_ID";
            GDT_NATIVE_RESULT_POSID = "YOUR_ALT_GDT_NATIVE_RESULT_POS_ID";
            GDT_NATIVE_DETAIL_POSID = "YOUR_ALT_GDT_NATIVE_DETAIL_POS_ID";
            GDT_NATIVE_MAIN_POSID = "YOUR_ALT_GDT_NATIVE_MAIN_POS_ID";
            GDT_BANNER_POSID = "YOUR_ALT_GDT_BANNER_POS_ID";
        }else{//默认为公版广告id
            // Rewrites the initial values, so a later call with another pcode undoes an earlier
            // switch.
            GDT_APPID = "YOUR_GDT_APP_ID";///公版
            GDT_NATIVE_RESULT_POSID = "YOUR_GDT_NATIVE_RESULT_POS_ID";
            GDT_NATIVE_DETAIL_POSID = "YOUR_GDT_NATIVE_DETAIL_POS_ID";
            GDT_NATIVE_MAIN_POSID = "YOUR_GDT_NATIVE_MAIN_POS_ID";
            GDT_BANNER_POSID = "YOUR_GDT_BANNER_POS_ID";
        }
        // Logs the resulting ids at error level after every call.
        Log.e("init_gdtAppid","GDT_APPID="+GDT_APPID);
        Log.e("init_gdtAppid","GDT_NATIVE_RESULT_POSID="+GDT_NATIVE_RESULT_POSID);
        Log.e("init_gdtAppid","GDT_NATIVE_DETAIL_POSID="+GDT_NATIVE_DETAIL_POSID);
        Log.e("init_gdtAppid","GDT_NATIVE_MAIN_POSID="+GDT_NATIVE_MAIN_POSID);
        Log.e("init_gdtAppid","GDT_BANNER_POSID="+GDT_BANNER_POSID);
    }
}
