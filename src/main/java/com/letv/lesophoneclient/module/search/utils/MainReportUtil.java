/*
 * Builds search-home analytics events and sends them through two channels. One is an
 * AgnesStatsEvent keyed by an eight-digit event code with an EventType of Click or Expose. The
 * other is a DataReport bound to the calling activity and tagged with a module, a click area and
 * other fields. Some methods send through both channels and others through only one. The
 * recommendation-card expose methods build their comma-joined gid and name lists with the two
 * private helpers, which share the same item-skipping and ad-suffix rules. The class holds no
 * mutable state of its own.
 */
package com.letv.lesophoneclient.module.search.utils;

import app.log.StringUtil2;

import android.text.TextUtils;
import android.util.SparseArray;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.ad.util.AdReportUtil;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.stats.AgnesStatsEvent;
import com.letv.lesophoneclient.module.stats.DataReport;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.SystemUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.util.ArrayList;
import java.util.List;

public class MainReportUtil {
    public static final String ENTRANCE_FROM_SECONDARY_PAGE = "1";
    /**
     * Module name that selects the richer payload (reid, bucket, area) in the recommend click
     * report and the card-list expose report.
     */
    public static final String MODULE_GUESS_LIKES = "guess_likes";

    /**
     * Joins the names of the first count items with commas, skipping null items and empty names.
     * It then appends an ad keyword unless acode is -1: "kdxf" when acode is 1, and "gdt" for any
     * other value. For example, names A, null, empty, B with count 4 and acode 1 give "A,B,kdxf",
     * while acode -1 gives "A,B". count must not exceed list.size(), because get(i) is called for
     * every i below it.
     */
    private static String getExposeList(List<MainCardInfoItemBean> list, int count, int acode) {
        String exposeList = "";
        if (ListUtil.isListEmpty(list)) {
            return exposeList;
        }
        // isFirst keeps the separator off the first name written, so skipped entries never leave
        // doubled commas between names.
        boolean isFirst = true;
        for (int i = 0; i < count; i++) {
            if (list.get(i) == null) {
                continue;
            }
            if (!StringUtil2.isEmpty(list.get(i).getName())) {
                if (!isFirst) {
                    exposeList += ",";
                }
                exposeList += list.get(i).getName();
                isFirst = false;
            }
        }
        /*
         * 如果是投放的广告,需要曝光广告关键字
         */
        String ad = "";
        if (acode == 1) {
            ad = "kdxf";
        } else {
            ad = "gdt";
        }
        if (acode != -1 && !TextUtils.isEmpty(ad)) {
            exposeList += "," + ad;
        }
        return exposeList;
    }

    /**
     * Walks the items the same way as getExposeList but collects global ids. The ad suffix here is
     * the id returned by AdReportUtil.getAdGid for the chosen keyword, not the keyword itself. For
     * example, acode 2 with ids g1 and g2 gives "g1,g2," followed by that ad gid.
     */
    private static String getGids(List<MainCardInfoItemBean> list, int count, int acode) {
        String gids = "";
        if (ListUtil.isListEmpty(list)) {
            return gids;
        }
        boolean isFirst = true;
        for (int i = 0; i < count; i++) {
            if (list.get(i) == null) {
                continue;
            }
            if (!StringUtil2.isEmpty(list.get(i).getGlobal_id())) {
                if (!isFirst) {
                    gids += ",";
                }
                gids += list.get(i).getGlobal_id();
                isFirst = false;
            }
        }
        /*
         * 如果是投放的广告,需要曝光广告关键字
         */
        String ad = "";
        if (acode == 1) {
            ad = "kdxf";
        } else {
            ad = "gdt";
        }
        if (acode != -1 && !TextUtils.isEmpty(ad)) {
            gids += "," + AdReportUtil.getAdGid("", ad);
        }
        return gids;
    }

    /**
     * 点击清除历史记录按钮(首页)
     */
    public static void reportClearAllHistory(WrapActivity activity) {
        AgnesStatsEvent.obtain("01010101", EventType.Click).report();
        DataReport.obtain(activity).addModule("search_history")
                .addClickArea("clear_button").report();
    }

    /**
     * The DataReport here is identical to the one in reportClearAllHistory, so only the Agnes code
     * 01010100 tells the two actions apart.
     */
    public static void reportClickDeleteHistoryIcon(WrapActivity activity) {
        AgnesStatsEvent.obtain("01010100", EventType.Click).report();
        DataReport.obtain(activity).addModule("search_history")
                .addClickArea("clear_button").report();
    }

    /**
     * 点击历史搜索记录的更多按钮(首页)
     */
    public static void reportClickHistoryMore(WrapActivity activity) {
        AgnesStatsEvent.obtain("01010300", EventType.Click).report();
        DataReport.obtain(activity).addModule("search_history").addClickArea("more_button")
                .report();
    }

    /**
     * 点击精彩推荐内容
     */
    public static void reportClickHotRecommend(WrapActivity activity, int position, MainCardInfoBean cardInfoBean,
            MainCardInfoItemBean itemInfoBean, String area) {
        // For guess-likes cards the Agnes click also carries reid, bucket and area; other cards
        // send only position, original id, card id and eid.
        if (MODULE_GUESS_LIKES.equals(cardInfoBean.getModule())) {
            AgnesStatsEvent.obtain("01030101", EventType.Click).addProp("reid", cardInfoBean.getReid())
                    .addProp("bucket", cardInfoBean.getBucket()).addProp("area", cardInfoBean.getArea())
                    .addProp("eid", cardInfoBean.getEvent_id()).addProp("position", String.valueOf(position))
                    .addProp("letv_original_id", itemInfoBean.getLetv_original_id())
                    .addProp("card_id", cardInfoBean.getCard_id()).report();
        } else {
            AgnesStatsEvent.obtain("01030101", EventType.Click).addProp("position", String.valueOf(position))
                    .addProp("letv_original_id", itemInfoBean.getLetv_original_id())
                    .addProp("card_id", cardInfoBean.getCard_id()).addProp("eid", cardInfoBean.getEvent_id()).report();
        }
        // position is sent unchanged here, whereas the hot-search and history reports add one to
        // it.
        DataReport.obtain(activity).addClickArea(area).addGid(itemInfoBean.getGlobal_id()).addPosition(position + "")
                .addEid(cardInfoBean.getEvent_id()).addExperimentId(cardInfoBean.getExperiment_bucket())
                .addIsTrigger(cardInfoBean.getTrigger()).addModule(cardInfoBean.getModule()).report();
    }

    /**
     * 点击精彩推荐的tab卡片
     */
    public static void reportClickHotRecommendTab(String cardId) {
        AgnesStatsEvent.obtain("01030100", EventType.Click).addProp("card_id", cardId).report();
    }

    /**
     * 点击热点搜索内容
     */
    public static void reportClickHotSearch(WrapActivity activity, int position, MainCardInfoBean cardInfoBean,
            MainCardInfoItemBean itemInfoBean) {
        // The item's name, not its global id, is what goes out as both content and query.
        String gid = itemInfoBean.getName();
        // Positions are reported one-based: index 0 is sent as "1".
        String pos = String.valueOf(position + 1);
        AgnesStatsEvent.obtain("01020100", EventType.Click).addProp(Key.Content, gid).addProp("position", pos).report();
        DataReport.obtain(activity).addModule("hot_search").addClickArea("text")
                .addQuery(gid).addEid(cardInfoBean.getEvent_id()).addExperimentId(cardInfoBean.getExperiment_bucket())
                .addIsTrigger(cardInfoBean.getTrigger()).addPosition(pos).addStatus("success").report();
    }

    /**
     * 编辑模式下点击历史搜索删除按钮
     */
    public static void reportDeleteHistory(WrapActivity activity, int position, String text) {
        // Uses the same one-based position rule, and text goes out as content on both channels.
        AgnesStatsEvent.obtain("01010103", EventType.Click).addProp(Key.Content, text)
                .addProp("position", String.valueOf(position + 1)).report();
        DataReport.obtain(activity).addModule("search_history")
                .addContent(text).addPosition(String.valueOf(position + 1)).report();
    }

    /**
     * 精彩推荐曝光
     */
    public static void reportHotRecommendExpose(WrapActivity activity, String cardId, int position,
            SparseArray<MainCardInfoBean> cardList) {
        // Sends only the card-level Agnes expose for cardId; per-item exposes go through the List
        // overloads below.
        AgnesStatsEvent.obtain("01030100", EventType.Expose).addProp("card_id", cardId).report();
    }

    /**
     * 热点搜索曝光
     */
    public static void reportHotSearchExpose(WrapActivity activity, List<MainCardInfoItemBean> list) {
        // The module-level expose is sent even for a null list; the item expose and the DataReport
        // need a non-null list.
        AgnesStatsEvent.obtain("01020000", EventType.Expose).report();
        if (list != null) {
            ArrayList<String> array = new ArrayList<String>();
            // Null items are skipped, so the JSON-style content holds only the names of present
            // items, in list order.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    continue;
                }
                array.add(list.get(i).getName());
            }
            AgnesStatsEvent.obtain("01020100", EventType.Expose).addProp(Key.Content, UIs.stringToJsonStyle(array))
                    .report();
            // Every expose report in this class passes action code "4" to DataReport, while the
            // search-button click uses "0".
            DataReport.obtain(activity).addModule("hot_search").addActionCode("4")
                    .report();
        }
    }

    public static void reportLZXClick() {
        // Shares its event code with reportLZXExpose; the two are told apart by EventType and the
        // fixed acode of 17.
        AgnesStatsEvent.obtain("01050100", EventType.Click).addProp("acode", "17").report();
    }

    public static void reportLZXExpose() {
        AgnesStatsEvent.obtain("01050100", EventType.Expose).report();
    }

    /**
     * 主页曝光
     */
    public static void reportMainExpose(String code) {
        // code is sent as ac_from; reportMainExposeFromSuggest passes a fixed value here.
        AgnesStatsEvent.obtain("01000000", EventType.Expose).addProp("ac_from", code).report();
    }

    /**
     * 主页浏览量
     */
    public static void reportMainPv(WrapActivity activity, String code) {
        // A null or empty code skips the Agnes expose, but the home-page DataReport is still sent
        // with entrance "0".
        if (!TextUtils.isEmpty(code)) {
            reportMainExpose(code);
        }
        DataReport.obtain(activity).addModule("home_page").addEntrance("0")
                .report();
    }

    /**
     * 主页浏览量
     */
    public static void reportMainPvInner(WrapActivity activity, String code, String entrance) {
        // Differs from reportMainPv only in that the caller supplies the entrance instead of the
        // fixed "0".
        if (!TextUtils.isEmpty(code)) {
            reportMainExpose(code);
        }
        DataReport.obtain(activity).addModule("home_page")
                .addEntrance(entrance).report();
    }

    /**
     * 历史搜索记录曝光
     */
    public static void reportMainSearchHistoryExpose(
            MainActivity activity, ArrayList<String> data, boolean isLoadMore) {
        // Sends the module-level expose first, then the per-keyword expose.
        AgnesStatsEvent.obtain("01010000", EventType.Expose).report();
        reportMainSearchKeyExpose(activity, data, isLoadMore);
    }

    public static void reportMainSearchKeyExpose(
            MainActivity activity, ArrayList<String> data, boolean isLoadMore) {
        if (data != null) {
            // Without load-more only the first three entries count, so 5 entries give 3 and 2
            // entries give 2; with load-more all entries count. A null entry is skipped but still
            // uses one of the slots.
            int count = 3;
            if (isLoadMore) {
                count = data.size();
            } else {
                if (data.size() < count) {
                    count = data.size();
                }
            }
            ArrayList<String> array = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                if (data.get(i) == null) {
                    continue;
                }
                array.add(data.get(i).toString());
            }
            AgnesStatsEvent.obtain("01010200", EventType.Expose).addProp(Key.Content, UIs.stringToJsonStyle(array))
                    .report();
            DataReport.obtain(activity).addModule("search_history")
                    .addActionCode("4").report();
        }
    }

    /**
     * 点击搜索框
     */
    public static void reportSearchBox(String code, String code1, String keyWord) {
        // Unlike the other methods, the caller chooses the Agnes event code here; code1 becomes
        // ac_from and keyWord becomes the content.
        AgnesStatsEvent.obtain(code, EventType.Click).addProp("ac_from", code1).addProp(Key.Content, keyWord).report();
    }

    public static void reportSearchBoxClick(WrapActivity activity, String eid,
            String exp_id, String isTrigger) {
        DataReport.obtain(activity).addModule("home_page")
                .addClickArea("search_box").addEid(eid).addExperimentId(exp_id)
                .addIsTrigger(isTrigger).report();
    }

    public static void reportSearchButtonClick(WrapActivity activity, String query, String eid,
            String exp_id, String isTrigger, String isDefaultQuery) {
        // The entrance is read from the activity's mEntrance at send time, and this is the only
        // report that attaches the OS version.
        DataReport.obtain(activity).addModule("home_page")
                .addClickArea("search_button").addQuery(query)
                .addActionCode("0")
                .addEid(eid).addStatus("success").addIsDefaultQuery(isDefaultQuery)
                .addExperimentId(exp_id).addIsTrigger(isTrigger)
                .addEntrance(activity.mEntrance).addOSversion(SystemUtil.getOSVersion()).report();
    }

    /**
     * 点击历史记录内容(首页)
     */
    public static void reportSearchHistory(WrapActivity activity, int position, String text) {
        // Reuses event code 01010200, which reportMainSearchKeyExpose sends as an Expose; the
        // EventType distinguishes the two.
        AgnesStatsEvent.obtain("01010200", EventType.Click).addProp(Key.Content, text)
                .addProp("position", String.valueOf(position + 1)).report();
        DataReport.obtain(activity).addModule("search_history")
                .addContent(text).addPosition(String.valueOf(position + 1)).report();
    }

    // 影视推荐/猜你喜欢曝光
    public static void reportHotRecommendExpose(WrapActivity activity, String module, String cardId, int position,
            List<MainCardInfoItemBean> list, int count, int acode) {
        // A null list sends nothing. getGids runs once for the DataReport and again for the Agnes
        // content, so both carry the same string.
        if (list != null) {
            if (MODULE_GUESS_LIKES.equals(module)) {
                DataReport.obtain(activity).addModule(module).addExperimentId("").addActionCode("4")
                        .addGids(getGids(list, count, acode))
                        .addExposeList(getExposeList(list, count, acode)).report();
            } else {
                DataReport.obtain(activity).addModule(module).addExperimentId("").addActionCode("4")
                        .addGids(getGids(list, count, acode))
                        .addExposeList(getExposeList(list, count, acode)).report();
            }
            AgnesStatsEvent.obtain("01030101", EventType.Expose).addProp("card_id", cardId)
                    .addProp(Key.Content, getGids(list, count, acode)).report();
        }
    }

    /**
     * 影视推荐曝光
     */
    public static void reportHotRecommendExpose(WrapActivity activity, String cardId, int position,
            List<MainCardInfoBean> cardList, int count, int acode) {
        // position must be a valid index into cardList; the card at that index supplies the items,
        // module, trigger and event id.
        List<MainCardInfoItemBean> list = cardList.get(position).getData_list();
        String module = cardList.get(position).getModule();
        String isTrigger = cardList.get(position).getTrigger();
        String eid = cardList.get(position).getEvent_id();
        if (list != null) {
            // Guess-likes cards add area, bucket and reid to the DataReport; the experiment id is
            // sent empty in both branches.
            if (MODULE_GUESS_LIKES.equals(module)) {
                DataReport.obtain(activity).addModule(module).addIsTrigger(isTrigger).addEid(eid)
                        .addExperimentId("").addActionCode("4")
                        .addGids(getGids(list, count, acode)).addArea(cardList.get(position).getArea())
                        .addBucket(cardList.get(position).getBucket()).addReid(cardList.get(position).getReid())
                        .addExposeList(getExposeList(list, count, acode))
                        .report();
            } else {
                DataReport.obtain(activity).addModule(module).addIsTrigger(isTrigger).addEid(eid)
                        .addExperimentId("").addActionCode("4")
                        .addGids(getGids(list, count, acode))
                        .addExposeList(getExposeList(list, count, acode)).report();
            }
            // Unlike the overload above, this Agnes expose also carries the card's eid.
            AgnesStatsEvent.obtain("01030101", EventType.Expose).addProp("card_id", cardId)
                    .addProp("eid", eid).addProp(Key.Content, getGids(list, count, acode)).report();
        }
    }

    /**
     * 完成
     */
    public static void reportClickHistoryDone() {
        // Sends only an Agnes click, with no DataReport counterpart.
        AgnesStatsEvent.obtain("01010102", EventType.Click).report();
    }

    /**
     * 点击下拉列表中的提示发起的请求
     */
    public static void reportMainExposeFromSuggest() {
        // Reuses the home-page expose with a fixed ac_from code instead of one passed in by the
        // caller.
        reportMainExpose("09000000");
    }
}
