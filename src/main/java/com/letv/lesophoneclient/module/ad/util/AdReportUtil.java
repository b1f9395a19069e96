/*
 * Sends ad click and exposure events to two reporting back ends. AgnesStatsEvent receives a fixed
 * event code per screen with the ad type as a property. DataReport receives a module, a click
 * area, a position and an ad gid. getAdGid builds that gid from a search key, or from the ad type
 * when the key is empty, followed by the type in parentheses.
 */
package com.letv.lesophoneclient.module.ad.util;

import util.SearchWordUtil;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.stats.AgnesStatsEvent;
import com.letv.lesophoneclient.module.stats.DataReport;
import com.letv.tracker2.enums.EventType;

public class AdReportUtil {
    public static void mainClick(String type) {
        // The main, search-result and outer-detail events all use the "from_ad" property. The
        // click and expose events for one screen share the same code and differ only in EventType.
        AgnesStatsEvent.obtain("01040000", EventType.Click).addProp("from_ad", type).report();
    }

    public static void mainExpose(String type) {
        AgnesStatsEvent.obtain("01040000", EventType.Expose).addProp("from_ad", type).report();
    }

    public static void searchResultClick(String type) {
        AgnesStatsEvent.obtain("07070000", EventType.Click).addProp("from_ad", type).report();
    }

    public static void searchResultExpose(String type) {
        AgnesStatsEvent.obtain("07070000", EventType.Expose).addProp("from_ad", type).report();
    }

    public static void outerDetailClick(String type) {
        AgnesStatsEvent.obtain("03100000", EventType.Click).addProp("from_ad", type).report();
    }

    public static void outerDetailExpose(String type) {
        AgnesStatsEvent.obtain("03100000", EventType.Expose).addProp("from_ad", type).report();
    }

    /**
     * The lebz events use the "ac_from" property instead, and lebzClose is sent as a Click under
     * its own code.
     */
    public static void lebzClick(String type) {
        AgnesStatsEvent.obtain("15000000", EventType.Click).addProp("ac_from", type).report();
    }

    public static void lebzExpose(String type) {
        AgnesStatsEvent.obtain("15000000", EventType.Expose).addProp("ac_from", type).report();
    }

    public static void lebzClose(String type) {
        AgnesStatsEvent.obtain("15010000", EventType.Click).addProp("ac_from", type).report();
    }

    /**
     * Passes an empty key, so the gid is built from the ad type alone, and always reports position
     * "1".
     */
    public static void mainServiceClick(WrapActivity context, String type) {
        DataReport.obtain(context)
                .addModule("ads_list")
                .addClickArea("cover")
                .addGid(getAdGid("", type))
                .addPosition("1")
                .report();
    }

    /**
     * Exposure uses addGids with an empty expose list, not addGid, and sends action code "4".
     */
    public static void outerDetailServiceExpose(WrapActivity context, String type) {
        DataReport.obtain(context)
                .addModule("detail_page")
                .addClickArea("cover")
                .addActionCode("4")
                .addGids(getAdGid("", type))
                .addExposeList("")
                .report();
    }

    /**
     * result must not be null, since its event id, experiment string and trigger string are all
     * read here.
     */
    public static void searchResultServiceClick(WrapActivity context, String searchKey, SearchMixResult result, String from_type) {
        DataReport.obtain(context)
                .addModule("search_rst_page")
                .addQuery(searchKey)
                .addClickArea("cover")
                .addActionCode("7")
                .addEid(result.getEvent_id())
                .addExperimentId(result.getExperiment_str())
                .addIsTrigger(result.getTrigger_str())
                .addPosition("1")
                .addGid(getAdGid(searchKey, from_type))
                .report();
    }

    /**
     * An empty key encodes the ad type in its place, and the type is appended in parentheses, for
     * example key "" with type "gdt" gives AD_GIS + encode("gdt") + "(gdt)". A null key reaches
     * SearchWordUtil as null.
     */
    public static String getAdGid(String key, String adType) {
        return AdConstant.AD_GIS + SearchWordUtil.encode("".equals(key) ? adType : key) + "(" + adType + ")";
    }
}
