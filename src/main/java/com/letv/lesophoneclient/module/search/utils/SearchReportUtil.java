/*
 * Turns user actions on the search result, aggregate, star, recommendation and suggestion screens
 * into statistics reports. Many are sent twice: once as an AgnesStatsEvent built from an event
 * code, an event type and key-value props, and once as a DataReport built from the activity with
 * module, click area, query, action code, eid, experiment and trigger fields. Event, experiment
 * and trigger values mostly come from a SearchMixResult, SearchSuggestTotalData or
 * RecommendVideoBean that the caller passes in. Many public methods funnel into reportService,
 * reportSearch, reportSearchService and reportSuggest, which do the shared field mapping. Four
 * static fields carry suggestion state from the suggestion screen to the result screen, so
 * reportSuggestBtnOne must run before reportSuggestBtnTwo for the follow-up report to be sent.
 */
package com.letv.lesophoneclient.module.search.utils;

import app.log.LogUtil2;

import android.text.TextUtils;
import android.view.View;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoRecommendDataRec;
import com.letv.lesophoneclient.module.search.adapter.SearchResultAdapter;
import com.letv.lesophoneclient.module.search.model.RelatedSearch;
import com.letv.lesophoneclient.module.search.model.SearchAggregate;
import com.letv.lesophoneclient.module.search.model.SearchAlbum;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.module.stats.AgnesStatsEvent;
import com.letv.lesophoneclient.module.stats.DataReport;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.SystemUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.SidelightsVideoListBean;
import com.letv.letvframework.servingBase.StarringBean;
import com.letv.letvframework.servingBase.VideoMetaData;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.util.List;
import java.util.Set;

/**
 * 搜索上报工具类
 */
public class SearchReportUtil {
    /**
     * Last suggestion position clicked. reportSuggestText writes it with the raw value it
     * received, so it is not made one-based.
     */
    public static int suggestPosition;
    /**
     * Suggestion response shared between screens. reportSuggestBtnOne and reportSuggestText store
     * it, and reportSuggestBtnTwo reads its event id as the parent eid. Nothing here resets it, so
     * a later reportSuggestBtnTwo reads whatever value was stored last.
     */
    public static SearchSuggestTotalData searchSuggestTotalData;
    /**
     * reportSuggestBtnOne sets this to true and reportSuggestBtnTwo clears it after reporting. As
     * a result, each search button press on the suggestion screen yields at most one follow-up
     * report on the result screen.
     */
    public static boolean isSuggestSearch;
    /**
     * Holds "1" when the query given to reportSuggestBtnOne was null or empty, and "0" otherwise.
     * reportSuggestBtnTwo sends it as the is-default-query field.
     */
    public static String isDefaultQuery = "0";

    /**
     * Returns the event id of the activity's current SearchMixResult. It returns an empty string
     * when the activity or that result is null. A non-null activity must be a
     * SearchResultActivity, or the cast throws ClassCastException.
     */
    private static String getParent_event_id(WrapActivity activity){
        if(activity != null && ((SearchResultActivity) activity).mSearchMixResult != null){
            return ((SearchResultActivity) activity).mSearchMixResult.getEvent_id();
        }
        return "";
    }

    /**
     * Lets callers chain getters without a null check. With a null adapter it returns a newly
     * created SearchMixResult, so what eid, experiment and trigger read as then depends on that
     * class's defaults.
     */
    private static SearchMixResult getSearchMixResult(SearchResultAdapter adapter){
        if (adapter != null) {
            return adapter.getSearchMixResult();
        }
        return new SearchMixResult();
    }

    /**
     * 点击广告上报
     *
     * @param activity
     * @param position
     * @param eventMixResult
     */
    public static void reportAdvertiseClick(SearchResultActivity activity, int position,
                                            SearchMixResult eventMixResult) {

        String pageId = "search_rst_page";
        String queryString = activity.getQueryString();
        // The ad id is the query's String.hashCode with "ads_" in front. hashCode can be negative,
        // so a query hashing to -5 gives "ads_-5". A null query string makes this line throw.
        String queryString2 = "ads_" + queryString.hashCode();
        String clickArea = "cover";
        String eid = eventMixResult.getEvent_id();
        String experiment = eventMixResult.getExperiment_str();
        String isTrigger = eventMixResult.getTrigger_str();

        // position is an int, so it reaches reportService boxed as an Integer rather than a
        // String, and reportService sends position + 1. For example, position 0 is reported as
        // "1".
        reportService(activity, pageId, queryString, clickArea, "7", position, queryString2, "", "", eid, experiment,
                isTrigger);
    }

    /**
     * 聚合分类页-返回按钮点击数据
     *
     * @param activity
     * @param mTabId
     * @param tab_Content
     * @param eid
     * @param experiment
     * @param isTrigger
     */
    public static void reportAggregateBackButtonClick(WrapActivity activity, String mTabId, String tab_Content,
                                                      String eid, String experiment, String isTrigger) {
        // The AgnesStatsEvent carries only its event code and type. The tab, query and experiment
        // details go only into the DataReport that follows.
        AgnesStatsEvent.obtain("07050400", EventType.Click).report();

        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("back_button")
                .addAggregateType(mTabId).addQuery(tab_Content).addActionCode("2").addEid(eid)
                .addExperimentId(experiment).addIsTrigger(isTrigger).report();

    }

    /**
     * 聚合分类页-点击封面图上报
     *
     * @param activity
     * @param childPosition
     * @param mTabId
     * @param tab_Content
     * @param eid
     * @param letvOriginalId
     * @param experiment
     * @param isTrigger
     * @param metaData
     */
    public static void reportAggregateCoverClick(WrapActivity activity, String childPosition, String mTabId,
                                                 String tab_Content, String eid, String letvOriginalId, String experiment, String isTrigger, VideoMetaData metaData) {
        // metaData must be non-null. Its int data type and src are turned into strings with
        // Integer.toString, while sub_src is sent as returned. letvOriginalId reaches only this
        // event, not the DataReport.
        AgnesStatsEvent.obtain("07050100", EventType.Click)
                .addProp("dt", Integer.toString(metaData.getData_type()))
                .addProp("query", tab_Content)
                .addProp("child_position", childPosition)
                .addProp("src", Integer.toString(metaData.getSrc()))
                .addProp("sub_src", metaData.getSub_src())
                .addProp("eid", eid)
                .addProp("letv_original_id", letvOriginalId)
                .report();

        // Position is fixed at "1" and childPosition is sent as the caller formatted it. The gid
        // is the metadata's global id, and the video type falls back to an empty string when
        // metaData has none.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("cover")
                .addPosition("1").addChildPosition(childPosition).addAggregateType(mTabId)
                .addQuery(tab_Content).addActionCode("1").addGid(metaData.getGlobal_id())
                .addVideoType(metaData.getVideo_type() != null ? metaData.getVideo_type().getId() : "").addEid(eid).addExperimentId(experiment)
                .addIsTrigger(isTrigger).report();

    }

    /**
     * 聚合卡片点击“更多”按钮数据上报
     *
     * @param activity
     * @param query
     * @param eventMixResult
     * @param category
     */
    public static void reportAggregateMore(WrapActivity activity, String query, SearchMixResult eventMixResult,
                                           String category) {
        // eventMixResult must be non-null. Only the first aggregate type is used, and the rest of
        // the array is ignored.
        int[] aggregate_types = eventMixResult.getAggregate_types();
        int type = -1;
        int typeGoAgnes = -1;
        // The DataReport gets the first aggregate type as it is, and the AgnesStatsEvent gets a
        // card type derived from it: 3 becomes 1, 2 becomes 0. Any other value, or a null or empty
        // array, leaves the card type at -1. For example, {2, 3} gives type 2 and card type 0.
        if (aggregate_types != null && aggregate_types.length > 0) {
            type = aggregate_types[0];
            switch (type) {
                case 3:
                    typeGoAgnes = 1;
                    break;
                case 2:
                    typeGoAgnes = 0;
                    break;
            }
        }

        // type + "" turns the int into text, so a missing aggregate type is reported as "-1"
        // rather than an empty string.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("more_button").addQuery(query)
                .addActionCode("2").addPosition("1").addEid(eventMixResult.getEvent_id())
                .addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str())
                .addAggregateType(type + "").addCategory(category).report();

        // Position is fixed at "1" and card_type carries the derived value, so type 3 reports
        // card_type "1".
        AgnesStatsEvent.obtain("07040200", EventType.Click)
                .addProp("query", query)
                .addProp("eid", eventMixResult.getEvent_id())
                .addProp("card_type", typeGoAgnes + "")
                .addProp("position", "1")
                .report();
    }

    /**
     * 聚合详情页按钮点击事件
     *
     * @param activity
     * @param query
     * @param childPosition
     * @param eventMixResult
     * @param searchAggregate
     */
    public static void reportAggregateSearch(WrapActivity activity, String query, int childPosition,
                                             SearchMixResult eventMixResult, SearchAggregate searchAggregate) {
        // searchAggregate must be non-null. Its video type may be null, and the video type field
        // then goes out as an empty string.
        IdAndNameBean video_type = searchAggregate.getVideo_type();
        String videoType = video_type != null ? video_type.getId() : "";

        String pageID = "search_rst_page";
        String clickArea = "cover";
        String query2 = query;
        String action = "1";
        String gid = searchAggregate.getGlobal_id();
        String position = "1";
        // The caller passes childPosition zero-based and it is reported one-based, so 0 becomes
        // "1". The AgnesStatsEvent below applies the same + 1 inline.
        String child_position = (childPosition + 1) + "";
        String eventID = eventMixResult.getEvent_id();
        String experimentStr = eventMixResult.getExperiment_str();
        String isTrigger = eventMixResult.getTrigger_str();
        int[] aggregate_types = eventMixResult.getAggregate_types();
        int type = -1;
        int typeGoAgnes = -1;
        // Uses the same card type mapping as reportAggregateMore: type 3 gives 1, type 2 gives 0,
        // and any other or missing type gives -1. The raw type goes to the DataReport and the
        // mapped value to card_type.
        if (aggregate_types != null && aggregate_types.length > 0) {
            type = aggregate_types[0];
            switch (type) {
                case 3:
                    typeGoAgnes = 1;
                    break;
                case 2:
                    typeGoAgnes = 0;
                    break;
            }
        }

        DataReport.obtain(activity).addModule(pageID).addClickArea(clickArea).addQuery(query2)
                .addActionCode(action).addGid(gid).addPosition(position).addChildPosition(child_position)
                .addEid(eventID).addExperimentId(experimentStr).addIsTrigger(isTrigger)
                .addVideoType(videoType).addAggregateType(type + "").report();

        // letv_original_id and src come from the aggregate item, while eid comes from the result.
        // eventMixResult must therefore be non-null as well.
        AgnesStatsEvent.obtain("07040100", EventType.Click).addProp("dt", searchAggregate.getData_type() + "")
                .addProp("query", query).addProp("child_position", childPosition + 1 + "")
                .addProp("src", searchAggregate.getSrc() + "").addProp("sub_src", searchAggregate.getSub_src())
                .addProp("eid", eventMixResult.getEvent_id()).addProp("letv_original_id", searchAggregate.getLetv_original_id())
                .addProp("card_type", typeGoAgnes + "")
                .addProp("position", "1").report();
    }

    /**
     * 聚合分类页-搜索按钮点击事件
     *
     * @param activity
     * @param mTabId
     * @param tab_Content
     * @param eid
     * @param experiment
     * @param isTrigger
     */
    public static void reportAggregateSearchButtonClick(WrapActivity activity, String mTabId, String tab_Content,
                                                        String eid, String experiment, String isTrigger) {
        // The click event has no props. The tab, query and experiment values are reported only
        // through the DataReport.
        AgnesStatsEvent.obtain("07050500", EventType.Click).report();

        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("search_button")
                .addAggregateType(mTabId).addQuery(tab_Content).addActionCode("2").addEid(eid)
                .addExperimentId(experiment).addIsTrigger(isTrigger).report();

    }

    /**
     * 进入聚合详情页，默认显示tab的PV（曝光量）
     *
     * @param content
     */
    public static void reportAggregateShow(WrapActivity activity, String content, SearchMixResult eventMixResult, String category) {
        // eventMixResult must be non-null. The first aggregate type and the derived card type are
        // computed as in reportAggregateMore.
        int[] aggregate_types = eventMixResult.getAggregate_types();
        int type = -1;
        int typeGoAgnes = -1;
        if (aggregate_types != null && aggregate_types.length > 0) {
            type = aggregate_types[0];
            switch (type) {
                case 3:
                    typeGoAgnes = 1;
                    break;
                case 2:
                    typeGoAgnes = 0;
                    break;
            }
        }

        // This exposure report carries no click area, and the raw type goes out as the aggregate
        // type. The derived card type is then passed to the shared Agnes exposure.
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(content).addActionCode("8").addEid(eventMixResult.getEvent_id())
                .addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str()).addAggregateType(type + "").report();
        reportAgnesAggregateShow(typeGoAgnes, content, eventMixResult);
    }

    /**
     * 聚合分类页-不同聚合内容tab切换按钮点击数据
     *
     * @param activity
     * @param mTabId
     * @param tab_Content
     * @param eventId
     *            eventID
     */
    public static void reportAggregateTabSwitch(WrapActivity activity, String mTabId, String tab_Content,
                                                String parent_eid, String eventId, String exid, String isTrigger) {
        // The tab switch event has no props of its own.
        AgnesStatsEvent.obtain("07050200", EventType.Click).report();

        // parent_eid and eventId are independent values supplied by the caller. exid goes in as
        // the experiment id.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("tab_text")
                .addAggregateType(mTabId).addQuery(tab_Content).addActionCode("0").addParent_eid(parent_eid).addEid(eventId)
                .addExperimentId(exid).addIsTrigger(isTrigger).report();

    }

    /**
     * Shared exposure for an aggregate card. type is a card type the caller has already mapped:
     * reportAggregateShow passes 1, 0 or -1, and reportStarShow passes 1. Position is fixed at
     * "1", and eventMixResult must be non-null.
     */
    public static void reportAgnesAggregateShow(int type, String query, SearchMixResult eventMixResult) {
        AgnesStatsEvent.obtain("07040000", EventType.Expose)
                .addProp("query", query)
                .addProp("eid", eventMixResult.getEvent_id())
                .addProp("card_type", type + "")
                .addProp("position", "1")
                .report();
    }


    /**
     * 合集进入页面
     */
    public static void reportAlbumCollectionPageExpose(String sug_id,String search_content,String query,String eid) {
        // Sends the same event code as reportAlbumCollectionPageClick but with the Expose type.
        // search_content is placed under the sub_src key.
        AgnesStatsEvent.obtain("07100100", EventType.Expose)
                .addProp("sug_id", sug_id)
                .addProp("sub_src",search_content)
                .addProp("query", query)
                .addProp("eid", eid).report();
    }

    /**
     * 合集底部导航点击事件
     */
    public static void reportAlbumCollectionPageClick(String sug_id,String search_content,String query,String eid) {
        // Carries the same props as the exposure above; only the event type differs.
        AgnesStatsEvent.obtain("07100100", EventType.Click)
                .addProp("sug_id", sug_id)
                .addProp("sub_src",search_content)
                .addProp("query", query)
                .addProp("eid", eid).report();
    }
    /**
     * 合集影视剧播放列表点击上报
     *
     * @param sugType
     * @param sug_id
     * @param search_content
     * @param videType
     * @param search_result
     * @param clickCount
     * @param eid
     * @param letvOriginalId
     */
    public static void reportAlbumCollectionRankClick(String sugType, String sug_id, String search_content, String videType, String search_result, String clickCount,String eid,String letvOriginalId) {
        // clickCount is sent unchanged as position, so the caller decides whether it is zero- or
        // one-based. search_result goes under the query key and search_content under sub_src.
        AgnesStatsEvent.obtain("07021100", EventType.Click)
                .addProp("sug_type", sugType)
                .addProp("sug_id", sug_id)
                .addProp("sub_src", search_content)
                .addProp("video_type", videType)
                .addProp("query", search_result)
                .addProp("position",clickCount)
                .addProp("eid", eid)
                .addProp("letv_original_id",letvOriginalId).report();
    }
    /**
     * 合集影视剧播放列表曝光上报
     * @param sugType
     * @param sug_id
     * @param search_content
     * @param videType
     * @param search_result
     * @param clickCount
     * @param eid
     * @param letvOriginalId
     */
    public static void reportAlbumCollectionRankExpose(String sugType, String sug_id, String search_content, String videType, String search_result, String clickCount ,String eid,String letvOriginalId) {
        // Mirrors reportAlbumCollectionRankClick with the Expose type and the same event code and
        // props.
        AgnesStatsEvent.obtain("07021100", EventType.Expose)
                .addProp("sug_type", sugType)
                .addProp("sug_id", sug_id)
                .addProp("sub_src", search_content)
                .addProp("video_type", videType)
                .addProp("query", search_result)
                .addProp("position",clickCount)
                .addProp("eid", eid)
                .addProp("letv_original_id",letvOriginalId).report();
    }


    /**
     * 点击其他分类的视频上报
     *
     * @param activity
     * @param query
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickAlbum(WrapActivity activity, String query, int position, SearchMixResult
            eventMixResult, SearchAlbum searchAlbum) {
        // reportSearch is given a null event id. Its non-empty check fails, so no buttonName prop
        // is added.
        reportSearch("07020100", query, position, eventMixResult, searchAlbum, null);

        String pageId = "search_rst_page";
        String clickArea = "cover";
        String query2 = query;
        String position2 = "1";
        // The child position joins the album's data type with the one-based position. Data type 1
        // at position 2 gives "1_3". Because it is a String, reportService passes it through
        // without adding 1 again.
        String childPosition = searchAlbum.getData_type() + "_" + (position + 1);

        // The literal "1" fills reportSearchService's action slot and the child position fills its
        // position slot.
        reportSearchService(activity, pageId, query2, clickArea, position2, childPosition, eventMixResult,
                searchAlbum);
    }

    /**
     * 点击下载
     *
     * @param activity
     * @param searchAlbum
     * @param position
     * @param eventMixResult
     */
    public static void reportClickDownloadButton(SearchResultActivity activity, SearchAlbum searchAlbum, int position, SearchMixResult eventMixResult) {
        // searchAlbum must be non-null. Category and video type may be null and then go out as
        // empty strings.
        IdAndNameBean category = searchAlbum.getCategory();
        IdAndNameBean videoType = searchAlbum.getVideo_type();
        String categoryId = category != null ? category.getId() : "";
        String videoTypeId = videoType != null ? videoType.getId() : "";

        String pageId = "search_rst_page";
        String clickArea = "download_button";
        String query = activity.getQueryString();
        String action = "1";
        String gid = searchAlbum.getGlobal_id();
        // Position is made one-based directly here, because this DataReport is built in place
        // rather than through reportService.
        String position2 = (position + 1) + "";
        String event_id = eventMixResult.getEvent_id();
        String experiment_str = eventMixResult.getExperiment_str();
        String trigger_str = eventMixResult.getTrigger_str();

        DataReport.obtain(activity).addModule(pageId).addClickArea(clickArea).addQuery(query)
                .addActionCode(action)
                .addGid(gid).addPosition(position2).addEid(event_id).addExperimentId(experiment_str)
                .addIsTrigger(trigger_str).addCategory(categoryId).addVideoType(videoTypeId).report();

        // The query is read again from the activity, so both reports carry the same query text. dt
        // and letv_original_id come from the album.
        AgnesStatsEvent.obtain("07020300", EventType.Click)
                .addProp("query", activity.getQueryString())
                .addProp("dt", searchAlbum.getData_type() + "")
                .addProp("sub_src", searchAlbum.getSub_src())
                .addProp("eid", eventMixResult.getEvent_id())
                .addProp("letv_original_id", searchAlbum.getLetv_original_id())
                .report();
    }

    /**
     * 点击筛选按钮
     *
     * @param activity
     */
    public static void reportClickFilterButton(WrapActivity activity, SearchResultAdapter adapter) {
        // Each getSearchMixResult call reads the adapter again. getQueryString casts the activity
        // to SearchResultActivity, and gives an empty string when the activity is null.
        AgnesStatsEvent.obtain("07030000", EventType.Click)
                .addProp("eid", getSearchMixResult(adapter).getEvent_id())
                .addProp("query", getQueryString(activity))
                .addProp("experiment", getSearchMixResult(adapter).getExperiment_str())
                .addProp("is_trigger", getSearchMixResult(adapter).getTrigger_str())
                .report();
        // The DataReport uses the sort_type click area and carries no action code or position.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("sort_type")
                .addQuery(getQueryString(activity)).addEid(getSearchMixResult(adapter).getEvent_id())
                .addExperimentId(getSearchMixResult(adapter).getExperiment_str())
                .addIsTrigger(getSearchMixResult(adapter).getTrigger_str())
                .report();
    }

    /**
     * 点击筛选-部分条目
     *
     * @param activity
     * @param clickArea
     * @param eventName
     */
    public static void reportClickFilterOption(WrapActivity activity, String clickArea, String eventName, int position, SearchResultAdapter adapter, String eventMixResultEventId) {
        // The eid comes from the caller's eventMixResultEventId, experiment and trigger from the
        // adapter's result, and the parent eid from the activity's current result, so the three
        // are read from separate sources. Position is reported one-based.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea(clickArea)
                .addPosition(position + 1 + "").addQuery(getQueryString(activity)).addActionCode("0")
                .addEid(eventMixResultEventId)
                .addExperimentId(getSearchMixResult(adapter).getExperiment_str())
                .addParent_eid(getParent_event_id(activity))
                .addIsTrigger(getSearchMixResult(adapter).getTrigger_str())
                .report();
        // Debug logs under the "shaixuan" tag for the one-based position, the experiment and the
        // parent eid.
        LogUtil2.log("shaixuan",position+1+"");
        LogUtil2.log("shaixuan",getSearchMixResult(adapter).getExperiment_str());
        if (getParent_event_id(activity)!=null){
            LogUtil2.log("shaixuan",getParent_event_id(activity));
        }
        // The AgnesStatsEvent uses the event code the caller passes, carries no props, and is sent
        // after the DataReport.
        AgnesStatsEvent.obtain(eventName, EventType.Click).report();

    }

    /**
     * 点击播放
     *
     * @param activity
     * @param query
     * @param eventId
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickPlay(WrapActivity activity, String query, String eventId, int position,
                                       SearchMixResult eventMixResult, SearchAlbum searchAlbum) {
        // eventId is passed on to reportSearch, which adds it as the buttonName prop only when it
        // is non-empty.
        reportSearch("07020200", query, position, eventMixResult, searchAlbum, eventId);

        // 乐搜服务器数据上报
        String pageId = "search_rst_page";
        String clickArea = "play_button";
        String query2 = query;
        String position2 = "1";
        // The child position is built as in reportClickAlbum: data type, underscore, one-based
        // position.
        String childPosition = searchAlbum.getData_type() + "_" + (position + 1);

        reportSearchService(activity, pageId, query2, clickArea, position2, childPosition, eventMixResult,
                searchAlbum);
    }

    /**
     * 点击按钮上报
     *
     * @param activity
     * @param eventName
     * @param dataType
     * @param subSrc
     * @param position
     * @param eventId
     * @param buttonName
     * @param letvOriginalId
     */
    public static void reportClickSearch(WrapActivity activity, String eventName, String dataType, String subSrc,
                                         int position, String eventId, String buttonName, String letvOriginalId, SearchMixResult eventMixResult) {
        // Position is reported one-based. eventMixResult must be non-null because its experiment
        // and trigger are read without a check, while the eid comes separately from eventId.
        AgnesStatsEvent event = AgnesStatsEvent.obtain(eventName, EventType.Click)
                .addProp("query", getQueryString(activity)).addProp("dt", dataType)
                .addProp("sub_src", subSrc).addProp("position", (position + 1) + "")
                .addProp("eid", eventId).addProp("letv_original_id", letvOriginalId).addProp("experiment", eventMixResult.getExperiment_str())
                .addProp("is_trigger", eventMixResult.getTrigger_str());

        // buttonName is optional: null or "" leaves the prop out. reportSearchStar and
        // reportSearchVideo rely on this by passing "".
        if (!TextUtils.isEmpty(buttonName)) {
            event.addProp("buttonName", buttonName);
        }

        event.report();
    }

    // ~~ 智能搜索（联想）

    // 联想词点击
    public static void reportClickSuggest(String eventName, EventType event, String query, String content, String subSrc,
                                          String src, String dataType, String category, String videoType, String letvOriginalId, String position) {
        // Unlike most methods here, the event type is a parameter, so the same builder can send
        // either a click or an exposure.
        AgnesStatsEvent event2 = AgnesStatsEvent.obtain(eventName, event)
                .addProp("query", query).addProp(Key.Content, content)
                .addProp("sub_src", subSrc).addProp("src", src)
                .addProp("dt", dataType).addProp("category", category)
                .addProp("video_type", videoType).addProp("letv_original_id", letvOriginalId);

        // position is optional. Null, or "NaN" in any letter case such as "nan", leaves the prop
        // out. Any other text, for example "3", is sent unchanged without + 1.
        if (position != null && !position.equalsIgnoreCase("NAN")) {
            event2.addProp("position", position);
        }

        event2.report();
    }

    /**
     * 点击电视剧参选列表
     *
     * @param eventName
     * @param query
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickTVEpisode(String eventName, String query, int position,
                                            SearchMixResult eventMixResult, SearchAlbum searchAlbum) {
        // The forshow flag is "1" only when the video type id equals the string form of 180002.
        // A missing video type gives "0".
        String isForshow_str = TextUtils.equals(searchAlbum.getVideo_type() != null ? searchAlbum.getVideo_type().getId() : null,
                Integer.toString(180002)) ? "1" : "0";
        // searchAlbum and eventMixResult must be non-null because their getters are called
        // directly. Position is reported one-based.
        AgnesStatsEvent.obtain(eventName, EventType.Click).addProp("dt", searchAlbum.getData_type() + "")
                .addProp("query", query).addProp("position", (position + 1) + "")
                .addProp("sub_src", searchAlbum.getSub_src())
                .addProp("letv_original_id", searchAlbum.getLetv_original_id())
                .addProp("eid", eventMixResult.getEvent_id())
                .addProp("experiment", eventMixResult.getExperiment_str())
                .addProp("is_trigger", eventMixResult.getTrigger_str())
                .addProp("is_forshow  ", isForshow_str).report();
    }

    /**
     * 点击电视剧参选列表“全部”
     *
     * @param activity
     * @param query
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickTVMoreEpisode(WrapActivity activity, String query, int position,
                                                SearchMixResult eventMixResult, SearchAlbum searchAlbum) {
        // The click event for the "all episodes" entry carries no props. The detail goes to the
        // server report below.
        AgnesStatsEvent.obtain("07020500", EventType.Click).report();

        String pageId = "search_rst_page";
        String clickArea = "more_button";
        String query2 = query;

        String position2 = "1";
        // The child position is built from the data type and the one-based position. It is a
        // String, so reportService does not increment it.
        String childPosition = searchAlbum.getData_type() + "_" + (position + 1);

        reportSearchService(activity, pageId, query2, clickArea, position2, childPosition, eventMixResult,
                searchAlbum);
    }

    /**
     * 点击综艺参选列表
     *
     * @param activity
     * @param query
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickVarietyShowEpisode(WrapActivity activity, String query, int position,
                                                     SearchMixResult eventMixResult, SearchAlbum searchAlbum) {
        // The child position is built before the branch, so both paths report the same data type
        // and one-based position.
        String childPosition = searchAlbum.getData_type() + "_" + (position + 1);

        String eventName = "";
        String clickArea = "";
        // Position 3 is treated as the more entry: only a bare event is sent and reportSearch is
        // skipped. Any other position sends a full reportSearch event under the episodes area. For
        // example, position 1 gives event 07020600, click area episodes_button and child position
        // ending in "_2".
        if (position == 3) {
            eventName = "07020700";
            clickArea = "more_button";
            AgnesStatsEvent.obtain(eventName, EventType.Click).report();

        } else {
            eventName = "07020600";
            clickArea = "episodes_button";
            reportSearch(eventName, query, position, eventMixResult, searchAlbum, null);

        }

        String pageId = "search_rst_page";
        String query2 = query;
        String position2 = "1";

        // Both branches send the server report, with only the click area differing.
        reportSearchService(activity, pageId, query2, clickArea, position2, childPosition, eventMixResult,
                searchAlbum);
    }

    /**
     * 纠错查询，点击影片名称
     *
     * @param activity
     * @param eventMixResult
     * @param eventId
     * @param correctedKey
     * @param queryKey
     */
    public static void reportCorrectedClick(WrapActivity activity, SearchMixResult eventMixResult, String eventId,
                                            String correctedKey, String queryKey) {
        // Nothing is sent when eventMixResult is null. Otherwise the data and album counts are
        // turned into strings. eventId goes to the EC field, while the eid field takes the
        // result's own event id.
        if (eventMixResult != null) {
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("text").addActionCode("2")
                    .addQuery(queryKey).addCorrectedKey(correctedKey).addEC(eventId)
                    .addDataCount(eventMixResult.getData_count() + "").addAlbumCount(eventMixResult.getAlbum_count() + "")
                    .addEid(eventMixResult.getEvent_id()).addExperimentId(eventMixResult.getExperiment_str())
                    .addIsTrigger(eventMixResult.getTrigger_str()).report();
        }
    }

    /**
     * “[名称]没有搜索结果”提示文案的pv上报
     *
     * @param activity
     * @param eventName
     * @param source_page
     */
    public static void reportDataSearchPV(SearchResultActivity activity, String eventName, String source_page, SearchMixResult eventMixResult) {
        // Empty defaults let the exposure go out without a result, carrying empty eid, experiment
        // and trigger.
        String eid = "";
        String experiment = "";
        String is_trigger = "";
        if (eventMixResult != null) {
            eid = eventMixResult.getEvent_id();
            experiment = eventMixResult.getExperiment_str();
            is_trigger = eventMixResult.getTrigger_str();

        }
        // activity must be non-null for the query. source_page is sent under the ac_from key.
        AgnesStatsEvent.obtain(eventName, EventType.Expose)
                .addProp("query", activity.getQueryString())
                .addProp("ac_from", source_page)
                .addProp("eid", eid)
                .addProp("experiment", experiment)
                .addProp("is_trigger", is_trigger)
                .report();
    }

    /**
     * 页面退出，上报时长
     */
    public static void reportExitSearch(SearchResultActivity activity, long enterTime, SearchMixResult
            eventMixResult) {
        // 没有进入时间时不统计
        if (enterTime == 0) {
            return;
        }

        // The stay time is the milliseconds since enterTime, formatted by TimeUtil.formatTime. It
        // is computed and logged even when eventMixResult is null, but only reported when the
        // result is present.
        String stayTime = TimeUtil.formatTime(System.currentTimeMillis() - enterTime);
        LogUtil2.log("http", stayTime);
        if (eventMixResult != null) {
            // Sent with action code "6" and the stay time as an extra param named stay_time.
            DataReport.obtain(activity).addModule("search_rst_page")
                    .addQuery(activity.getQueryString()).addActionCode("6").addEid(eventMixResult.getEvent_id())
                    .addParams("stay_time", stayTime).addExperimentId(eventMixResult.getExperiment_str())
                    .addIsTrigger(eventMixResult.getTrigger_str()).report();
        }
    }

    /**
     * 大卡片拍摄花絮，点击小卡片
     *
     * @param activity
     * @param adapter
     */
    public static void reportFilmingCardClick(SearchResultActivity activity, SearchResultAdapter adapter,List<SidelightsVideoListBean> filmingList, int clickPosition) {
        // All fields start empty, so a null adapter, an empty list or an out-of-range index still
        // produces both reports with blank values.
        String globalID = "";
        SearchMixResult eventMixResult = null;
        String categoryId = "";
        SidelightsVideoListBean filmingBean = null;
        String videoTypeID = "";// 视频类型tag id
		String videoId = "";
        if (adapter != null) {
            eventMixResult = adapter.getSearchMixResult();
            categoryId = adapter.mCategoryId;
        }
        // The size check keeps get from throwing when clickPosition is past the end. For a list of
        // 3 items, index 3 leaves filmingBean null.
        if(!ListUtil.isListEmpty(filmingList) && filmingList.size() > clickPosition){
			filmingBean = filmingList.get(clickPosition);
		}

        if (filmingBean != null) {
            // The bean's name is reported as the content and its video id as the vid. The video
            // type comes from the bean and is empty when absent.
            globalID = filmingBean.name;
            videoId = filmingBean.video_id;
            IdAndNameBean videoType = filmingBean.video_type;

            videoTypeID = videoType != null ? videoType.getId() : "";
        }

        String eventID = "";
        if (eventMixResult != null) {
            eventID = eventMixResult.getEvent_id();
        }

        String pageID = "search_rst_page";
        String clickArea = "big_card_video";
        // The query here comes from getSearchKeyWord, not getQueryString.
        String queryStr = activity.getSearchKeyWord();
        String action = "1";
        // The one-based click position, used as the position in both reports. Index 0 gives "1".
        String characteristics = (clickPosition + 1) + "";

        AgnesStatsEvent.obtain("07110000", EventType.Click)
                .addProp("query", activity.getSearchKeyWord())
                .addProp("eid", eventID)
                .addProp("position", characteristics)
                .addProp(Key.VedioId, videoId)
                .addProp(Key.Content, globalID)
                .report();

        // Like the Agnes event above, a missing result is reported with empty eid, experiment and
        // trigger values.
        DataReport.obtain(activity).addModule(pageID).addClickArea(clickArea).addActionCode(action).
                addPosition(characteristics).addQuery(queryStr).addEid(eventID).
                addVid(videoId).addCategory(categoryId).
                addExperimentId(eventMixResult != null ? eventMixResult.getExperiment_str() : "").addIsTrigger(eventMixResult != null ? eventMixResult.getTrigger_str() : "").
                addVideoType(videoTypeID).report();
    }

    /**
     * 大卡片拍摄花絮，显示出来
     *
     * @param activity
     * @param adapter
     */
    public static void reportFilmingCardShown(SearchResultActivity activity, SearchResultAdapter adapter,
                                              List<SidelightsVideoListBean> filmingList) {

        // Three comma-joined lists are built: visible gids, visible aggregate gids and filming
        // video names.
        StringBuilder gidStringBuilder = new StringBuilder();
        StringBuilder aggregateGidStringBuilder = new StringBuilder();
        StringBuilder filmingStringBuilder = new StringBuilder();
        SearchMixResult eventMixResult = null;
        boolean isShowStar = false;
        Set<String> reportGid = null;
        Set<String> reportAggregateGid = null;
        // A null adapter leaves the result, the star flag and both gid sets unset, so the reports
        // go out with empty fields.
        if (adapter != null) {
            eventMixResult = adapter.getSearchMixResult();
            isShowStar = adapter.isShowStar;
            reportGid = adapter.getReportGid();
            reportAggregateGid = adapter.getReportAggregateGid();
        }

        // 大卡片拍摄花絮
        if (!ListUtil.isListEmpty(filmingList)) {
            // Each non-null bean's name is appended with a trailing comma, so names A and B give
            // "A,B,".
            for (SidelightsVideoListBean filmingBean : filmingList) {
                if (filmingBean != null) {
                    filmingStringBuilder.append(filmingBean.name + ",");
                }
            }
        }


        String eventID = "";
        String exp = "";
        String isTrigger = "";
        String parentEid = "";
        String aggregateType = "";
        // The parent eid takes the same value as the eid here. The aggregate type is "1" when the
        // adapter shows a star card, otherwise the first aggregate type as text, otherwise empty.
        if (eventMixResult != null) {
            eventID = eventMixResult.getEvent_id();
            exp = eventMixResult.getExperiment_str();
            isTrigger = eventMixResult.getTrigger_str();

            parentEid = eventMixResult.getEvent_id();
            if (isShowStar)
                aggregateType = "1";
            else {
                int[] aggregate_types = eventMixResult.getAggregate_types();
                if (aggregate_types != null && aggregate_types.length > 0) {
                    aggregateType = aggregate_types[0] + "";
                }
            }
        }

        // Empty gids are skipped and each kept gid ends with a comma. Order follows the set's
        // iteration order, so {"g1", "", "g2"} can give "g1,g2,".
        if (reportGid != null && reportGid.size() > 0) {
            for (String gid : reportGid) {
                if (!TextUtils.isEmpty(gid)) {
                    gidStringBuilder.append(gid + ",");
                }
            }
        }

        if (reportAggregateGid != null && reportAggregateGid.size() > 0) {
            for (String gid : reportAggregateGid) {
                if (!TextUtils.isEmpty(gid)) {
                    aggregateGidStringBuilder.append(gid + ",");
                }
            }
        }

        // Three reports go out in order: the shared exposure with only the eid, the DataReport
        // with the joined lists, and the filming card's own exposure.
        AgnesStatsEvent.obtain("07090000", EventType.Expose)
                .addProp("eid", eventID)
                .report();


        // 上报数据
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(activity.mSearchKeyWord).
                addActionCode("4").addEid(eventID).addExperimentId(exp).addIsTrigger(isTrigger).
                addParent_eid(parentEid).addGids(gidStringBuilder.toString()).addAggregateGids(aggregateGidStringBuilder.toString())
                .addAggregateType(aggregateType).addBigCardFilming(filmingStringBuilder.toString()).report();


        AgnesStatsEvent.obtain("07110000", EventType.Expose)
                .addProp("query", activity.mSearchKeyWord)
                .addProp("eid", eventID)
                .report();
    }

    /**
     * ----------------------检索内容泛化事件上报
     *
     * @param activity
     * @param searchKeyWord
     * @param pos
     * @param searchMixResult
     * @param searchAlbum
     */
    public static void reportGeneralizedSearch(WrapActivity activity, String searchKeyWord, int pos, SearchMixResult searchMixResult, SearchAlbum searchAlbum) {
        // Follows reportClickAlbum under its own event code: reportSearch without a button name,
        // then reportSearchService with the cover area.
        reportSearch("10010000", searchKeyWord, pos, searchMixResult, searchAlbum, null);

        // 乐搜服务器数据上报
        String pageName = "search_rst_page";
        String module = "cover";
        String position = "1";
        // Data type and one-based position, passed as a String so reportService sends it as it is.
        String childPosition = searchAlbum.getData_type() + "_" + (pos + 1);


        reportSearchService(activity, pageName, searchKeyWord, module, position, childPosition, searchMixResult,
                searchAlbum);

    }

    /**
     * 聚合分类页-VIP跳转事件
     *
     * @param activity
     * @param mTabId
     * @param isVip
     * @param tab_Content
     * @param parenteid
     * @param eid
     * @param experiment
     * @param isTrigger
     */
    public static void reportGeneralizedVipCheck(WrapActivity activity, String mTabId, String isVip, String tab_Content, String parenteid,
                                                 String eid, String experiment, String isTrigger) {
        // isVip is sent both as the vip prop and as the DataReport's VIP field.
        AgnesStatsEvent.obtain("07050300", EventType.Click).addProp("vip", isVip).report();

        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("tab_text")
                .addAggregateType(mTabId).addIsVip(isVip).addQuery(tab_Content).addActionCode("0").addParent_eid(parenteid).addEid(eid)
                .addExperimentId(experiment).addIsTrigger(isTrigger).report();

    }

    // ~~~ 热点资讯（头条）

    /**
     * 点击头条
     */
    public static void reportHeadLineClick(SearchResultActivity activity, int position, String title, String gid, SearchMixResult eventMixResult) {
        // The one-based position and the headline title go to the event, and the same position
        // goes to the DataReport.
        AgnesStatsEvent.obtain("07080000", EventType.Click)
                .addProp("position", (position + 1) + "")
                .addProp(Key.Content, title)
                .report();

        // eventMixResult must be non-null. The query comes from getSearchKeyWord and the caller's
        // gid identifies the item.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("cover").addActionCode("2").addPosition(((position + 1) + "")).addQuery(activity.getSearchKeyWord())
                .addGid(gid).addEid(eventMixResult.getEvent_id()).addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str())
                .report();
    }

    /**
     * 头条pv
     */
    public static void reportHeadLinePV() {
        // Exposure with the same event code as the headline click, and no props.
        AgnesStatsEvent.obtain("07080000", EventType.Expose)
                .report();
    }

    // ~~~ VIP

    /**
     * 乐视贵宾-banner点击
     */
    public static void reportLetvVipBannerClick() {
        // Banner click and exposure share the event code and the from_member value; only the event
        // type differs.
        AgnesStatsEvent.obtain("01050000", EventType.Click).addProp("from_member",
                "search_vp01_1_010").report();
    }

    /**
     * 乐视贵宾-banner曝光
     */
    public static void reportLetvVipBannerExpose() {
        AgnesStatsEvent.obtain("01050000", EventType.Expose)
                .addProp("from_member", "search_vp01_1_010").report();
    }

    // ~~~线上直播
    //电影混排点击直播
    public static void reportLiveClick(WrapActivity activity, LeSoRouteParams params, int position, String gid, int subPosition, SearchResultAdapter adapter,String liveState) {
        // Picks the click area from liveState: "1" selects living_button and "2" selects
        // replay_button. Anything else, including null, selects live_text. The comparison ignores
        // case.
        String clickArea="";
        if ("1".equalsIgnoreCase(liveState)){
            clickArea="living_button";
        }else if ("2".equalsIgnoreCase(liveState)){
            clickArea="replay_button";
        }else{
            clickArea="live_text";
        }
        // params and its liveInnerBean must be non-null. The AgnesStatsEvent numbers the position
        // within groups of three, while the DataReport uses position + 1. Position 4 gives "2" in
        // the event and "5" in the DataReport. dt is fixed at "6".
        AgnesStatsEvent.obtain("07020800", EventType.Click)
                .addProp("state", params.state_id)
                .addProp("sub_src", params.sub_source)
                .addProp("dt", "6")
                .addProp("query", getQueryString(activity))
                .addProp("position", position % 3 + 1 + "")
                .addProp("eid", getSearchMixResult(adapter).getEvent_id())
                .addProp("letv_original_id", params.liveInnerBean.getLetv_original_id())
                .addProp("experiment", getSearchMixResult(adapter).getExperiment_str())
                .addProp("is_trigger", getSearchMixResult(adapter).getTrigger_str())
                .report();
        // The sub position is also one-based, and the live type comes from the route params.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea(clickArea).addQuery(getQueryString(activity)).addActionCode("1").addGid(gid)
                .addPosition((position + 1) + "").addSubPosition((subPosition+1) + "").addEid(getSearchMixResult(adapter).getEvent_id())
                .addExperimentId(getSearchMixResult(adapter).getExperiment_str()).addIsTrigger(getSearchMixResult(adapter).getTrigger_str())
                .addLivingType(params.search_live_type).report();
        // Debug logs of the experiment and the one-based sub position under the "zhibo" tag.
        LogUtil2.log("zhibo",getSearchMixResult(adapter).getExperiment_str());
        LogUtil2.log("zhibo",(subPosition+1)+"");
    }

//    直播滑动卡片上报
    public static void reportLiveScroll(int pastPosition, int position,WrapActivity activity,SearchResultAdapter adapter) {
        // The exposure is sent before the direction is chosen, with the one-based new position.
        AgnesStatsEvent.obtain("07020900", EventType.Expose)
                .addProp("position", position + 1 + "").report();
        // A higher new position reports live_slide_right. An equal or lower one reports
        // live_slide_left, so moving from 2 to 2 counts as left.
        if (pastPosition<position){
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("live_slide_right").addQuery(getQueryString(activity))
                    .addEid(getSearchMixResult(adapter).getEvent_id()).addExperimentId(getSearchMixResult(adapter).getExperiment_str())
                    .addIsTrigger(getSearchMixResult(adapter).getTrigger_str()).report();
            LogUtil2.log("zhibo","live_slide_right");
        }else {
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("live_slide_left").addQuery(getQueryString(activity))
                    .addEid(getSearchMixResult(adapter).getEvent_id()).addExperimentId(getSearchMixResult(adapter).getExperiment_str())
                    .addIsTrigger(getSearchMixResult(adapter).getTrigger_str()).report();
            LogUtil2.log("zhibo","live_slide_left");
        }
        LogUtil2.log("zhibo",getSearchMixResult(adapter).getExperiment_str());

    }

    /**
     * 无结果推荐视频（推荐卡片）点击上报
     *
     * @param activity
     * @param searchKeyword
     * @param position
     * @param bean
     * @param videoInfo
     */
    public static void reportRecommend(WrapActivity activity, String searchKeyword, int position, RecommendVideoBean bean, VideoRecommendDataRec videoInfo) {

        // bean must be non-null. Its event id is sent both as reid and as eid, and its experiment
        // string as bucket.
        String reid = bean.getEvent_id();
        String bucket = bean.getExperiment_str();
        // area falls back to empty when the video has no album info. videoInfo must be non-null
        // here, though reportRecommendService also allows it to be null.
        AgnesStatsEvent.obtain("08020100", EventType.Click)
                .addProp("position", (position + 1) + "")
                .addProp("reid", reid)
                .addProp("eid", reid)
                .addProp("bucket", bucket)
                .addProp("area", videoInfo.getAlbum_info() != null ? videoInfo.getAlbum_info().getArea() : "")
                .addProp("dt", videoInfo.getData_type() + "")
                .addProp("sub_src", videoInfo.getSub_src())
                .addProp("query", searchKeyword)
                .addProp("letv_original_id", videoInfo.getLetv_original_id())
                .report();

        // The server report follows through reportRecommendService with the same bean and the
        // zero-based position.
        reportRecommendService(activity, searchKeyword, bean, position, videoInfo);
    }

    /**
     *----------------------推荐事件上报
     * @param activity
     * @param recommendFlag     模块
     * @param queryString       当前检索词
     * @param clickArea         点击区域
     * @param sourceQuery       原检索词
     * @param actionType        行为
     * @param position          位置
     * @param category          品类
     * @param eid
     * @param experimentStr
     * @param isTrigger
     */
    public static void reportRecommendClickService(WrapActivity activity, String recommendFlag, String queryString, String clickArea, String sourceQuery,
                                                   String actionType,Object position , String category, String eid, String experimentStr,String isTrigger) {
        // Any exception while building or sending the report is caught and printed, so a bad
        // position drops only this report.
        try{
            String pageId = recommendFlag;

            // A String position is sent as it is. Any other object is parsed as an int and sent
            // one-based, so Integer 0 becomes "1". A non-numeric value makes parseInt throw and a
            // null makes toString throw, both ending in the catch.
            DataReport.obtain(activity).addModule(pageId).addClickArea(clickArea).
                    addPosition((position instanceof String?position.toString():(Integer.parseInt(position.toString())+1)+"")).
                    addQuery(queryString).addActionCode(actionType).addCategory(category).addEid(eid).addSourceQuery(sourceQuery)
                    .addExperimentId(experimentStr).addIsTrigger(isTrigger).report();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 乐搜点击播放服务器数据上报
     *
     * @param activity
     * @param searchKeyword
     * @param bean
     * @param position
     * @param videoInfo
     */
    public static void reportRecommendService(WrapActivity activity, String searchKeyword, RecommendVideoBean bean, int position, VideoRecommendDataRec videoInfo) {
        String searchId = bean.getEvent_id();
        String experimentStr = bean.getExperiment_str();
        String clickArea = "may_interest_cover";
        String categoryNameStr = "";
        String videoTypeNameStr = "";
        // Without videoInfo, the position is the zero-based int as text. With it, the position is
        // the data type plus the one-based position, so data type 1 at position 0 gives "1_1".
        // Either way it is a String, so reportService adds nothing.
        String position2 = ((position) + "");
        String isTrigger = bean.getTrigger_str();
        if (videoInfo != null) {
            // When videoInfo is present its category must be non-null, since getId is called on it
            // directly. The video type stays empty unless both the nested video info and its type
            // exist.
            categoryNameStr = videoInfo.getCategory().getId();
            position2 = videoInfo.getData_type() + "_" + (position + 1);
            if (videoInfo.getVideo_info() != null && videoInfo.getVideo_info().getVideo_type() != null)
                videoTypeNameStr = videoInfo.getVideo_info().getVideo_type().getId();
        }
        // Sent with action code "2" and an empty gid, plus the bean's event id, experiment and
        // trigger.
        reportService(activity, "search_rst_page", searchKeyword, clickArea, "2", position2, "", categoryNameStr,
                videoTypeNameStr, searchId, experimentStr,isTrigger);
    }

    /**
     * 点击[文案]推荐词
     *
     * @param activity
     * @param content
     * @param position
     * @param location
     */
    public static void reportRecommendViewClick(SearchResultActivity activity, String content, String position, SearchMixResult location) {
        String eid = "";
        // Both reports tolerate a null location; its values are then sent as empty strings.
        if (location != null) {
            eid = location.getEvent_id();
        }

        // The position string is sent unchanged and content goes under the content key.
        AgnesStatsEvent.obtain("07090100", EventType.Click)
                .addProp("position", position)
                .addProp(Key.Content, content)
                .addProp("eid", eid)
                .report();

        // position is a String, so reportRecommendClickService sends it unchanged. content becomes
        // the current query and the activity's search keyword becomes the source query, with
        // action code "0" and an empty category.
        reportRecommendClickService(activity, "search_rst_page", content, "relation_query", activity.mSearchKeyWord,
                "0", position, "", eid, location != null ? location.getExperiment_str() : "", location != null ? location.getTrigger_str() : "");

    }

    /**
     * ----------------------推荐事件,推荐词pv
     *
     * @param activity
     * @param gidSet
     * @param aggregateSet
     * @param eventID
     * @param aggregateFlag
     * @param parent_id
     * @param isShowStar
     * @param relation_queryList
     */
    public static void reportRecommendViewShown(SearchResultActivity activity, Set<String> gidSet, Set<String> aggregateSet,
                                                SearchMixResult eventID, String aggregateFlag, String parent_id, boolean isShowStar,
                                                List<String> relation_queryList) {
        StringBuilder gidStringBuilder = new StringBuilder();
        StringBuilder aggregateGidStringBuilder = new StringBuilder();
        StringBuilder queryStringBuilder = new StringBuilder();
        String eid = "";
        String exp2 = "";
        String isTrigger2 = "";
        String agregateFlag = "";
        // The parent eid is the activity's current result event id, unless parent_id is exactly
        // "0" or the activity has no result; then it is empty. A null parent_id does not equal
        // "0".
        String parent_id2 = activity.mSearchMixResult != null && !"0".equals(parent_id) ? activity.mSearchMixResult
                .getEvent_id() : "";
        // With eventID null, the eid, experiment, trigger and aggregate flag stay empty. Otherwise
        // the flag is "1" when isShowStar is set, else the first aggregate type as text.
        if (eventID != null) {
            eid = eventID.getEvent_id();
            exp2 = eventID.getExperiment_str();
            isTrigger2 = eventID.getTrigger_str();

            if (isShowStar)
                agregateFlag = "1";
            else {
                int[] aggregate_types = eventID.getAggregate_types();
                if (aggregate_types != null && aggregate_types.length > 0) {
                    agregateFlag = aggregate_types[0] + "";
                }
            }
        }

        // Non-empty gids are joined in set iteration order, each followed by a comma.
        if (gidSet != null && gidSet.size() > 0) {
            for (String gid : gidSet) {
                if (!TextUtils.isEmpty(gid)) {
                    gidStringBuilder.append(gid + ",");
                }
            }
        }

        if (aggregateSet != null && aggregateSet.size() > 0) {
            for (String gid : aggregateSet) {
                if (!TextUtils.isEmpty(gid)) {
                    aggregateGidStringBuilder.append(gid + ",");
                }
            }
        }

        // 关联词
        if (!ListUtil.isListEmpty(relation_queryList)) {

            // Non-empty related queries are joined in list order with trailing commas, so ["a",
            // null, "b"] gives "a,b,".
            for (String query : relation_queryList) {
                if (!TextUtils.isEmpty(query))
                    queryStringBuilder.append(query + ",");
            }
        }
        LogUtil2.log("data_collect.so", "-----gid_sb---" + gidStringBuilder.toString());
        LogUtil2.log("data_collect.so", "-----aggregategid_sb---" + aggregateGidStringBuilder.toString());
        // The exposure event goes out before the DataReport. The DataReport carries the same
        // fields as reportSearchExposure plus the related queries.
        AgnesStatsEvent.obtain("07090000", EventType.Expose)
                .addProp("eid", eid)
                .report();
        // 上报数据
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(activity.mSearchKeyWord).addActionCode("4")
                .addEid(eid).addExperimentId(exp2).addIsTrigger(isTrigger2).addParent_eid(parent_id2).addGids(gidStringBuilder.
                toString()).addAggregateGids(aggregateGidStringBuilder.toString()).addAggregateType(agregateFlag).addRelation_Query(
                queryStringBuilder.toString()).report();
    }

    /**
     * 相关搜索点击
     *
     * @param activity
     * @param relatedSearch
     * @param i
     * @param searchMixResult
     */
    public static void reportRelatedSearchClick(SearchResultActivity activity, RelatedSearch relatedSearch, int i, SearchMixResult searchMixResult) {
        // A null relatedSearch sends nothing. The eid, bucket, trigger and response time come from
        // the related-search response, and the one-based position from i.
        if (relatedSearch != null) {
            AgnesStatsEvent.obtain("07060000", EventType.Click)
                    .addProp("position", (i + 1) + "")
                    .addProp("eid", relatedSearch.getRs_event_id())
                    .report();

            // The parent eid is the search result's event id, or empty when that result is null.
            // The query comes from getSearchKeyWord.
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("relation_search").addActionCode("0").addPosition(((i + 1) + "")).addQuery(activity.getSearchKeyWord())
                    .addEid(relatedSearch.getRs_event_id()).addExperimentId(relatedSearch.getRs_experiment_bucket()).addIsTrigger(relatedSearch.getRs_trigger())
                    .addParent_eid(searchMixResult != null ? searchMixResult.getEvent_id() : "")
                    .addTime(relatedSearch.getRs_response_time())
                    .report();
        }
    }

    /**
     * 相关搜索pv
     */
    public static void reportRelatedSearchPV(SearchResultActivity activity, RelatedSearch relatedSearch) {
        // The exposure carries only the related-search event id and is skipped when relatedSearch
        // is null.
        if (relatedSearch != null) {
            AgnesStatsEvent.obtain("07060000", EventType.Expose)
                    .addProp("eid", relatedSearch.getRs_event_id())
                    .report();

        }
    }

    /**
     * ----------------------检索内容内容分类事件上报
     *
     * @param eventName
     * @param query
     * @param position
     * @param eventMixResult
     * @param searchAlbum
     * @param eventId
     */
    public static void reportSearch(String eventName, String query, int position, SearchMixResult eventMixResult, SearchAlbum
            searchAlbum, String eventId) {
        // Shared AgnesStatsEvent builder for album clicks. searchAlbum and eventMixResult must be
        // non-null, and category and video type fall back to empty strings.
        IdAndNameBean category = searchAlbum.getCategory();
        IdAndNameBean videoType = searchAlbum.getVideo_type();
        String categoryId = category != null ? category.getId() : "";
        String videoTypeId = videoType != null ? videoType.getId() : "";

        // The event type is fixed to Click and the position is made one-based. dt is the album's
        // data type as text.
        AgnesStatsEvent event = AgnesStatsEvent.obtain(eventName, EventType.Click)
                .addProp("query", query).addProp("dt", searchAlbum.getData_type() +
                        "")
                .addProp("sub_src", searchAlbum.getSub_src())
                .addProp("position", (position + 1) + "").addProp("letv_original_id", searchAlbum.getLetv_original_id())
                .addProp("eid", eventMixResult.getEvent_id())
                .addProp("experiment", eventMixResult.getExperiment_str())
                .addProp("is_trigger", eventMixResult.getTrigger_str())
                .addProp("category", categoryId).addProp("video_type", videoTypeId);
        // The eventId parameter is sent under buttonName only when it is non-empty; callers pass
        // null to omit it.
        if (!TextUtils.isEmpty(eventId)) {
            event.addProp("buttonName", eventId);
        }
        event.report();
    }

    /**
     * 列表卡片点击播放上报
     *
     * @param activity
     * @param position
     * @param searchAlbum
     * @param eventMixResult
     */
    public static void reportSearchAlbumPagerClick(SearchResultActivity activity, int position, SearchAlbum searchAlbum, SearchMixResult eventMixResult) {
        // These reads happen before the null check, so searchAlbum must be non-null even when
        // eventMixResult is null and nothing is sent.
        String dt = searchAlbum.getData_type() + "";
        String subSrc = searchAlbum.getSub_src();
        String letvOriginalId = searchAlbum.getLetv_original_id();
        String position2 = (position + 1) + "";
        if (eventMixResult != null) {
            AgnesStatsEvent.obtain("07030100", EventType.Click)
                    .addProp("query", activity.getQueryString())
                    .addProp("dt", dt)
                    .addProp("sub_src", subSrc)
                    .addProp("src", searchAlbum.getSrc() + "")
                    .addProp("position", position2)
                    .addProp("letv_original_id", letvOriginalId)
                    .addProp("eid", eventMixResult.getEvent_id())
                    .addProp("experiment", eventMixResult.getExperiment_str())
                    .addProp("is_trigger", eventMixResult.getTrigger_str())
                    .report();

            String pageId = "search_rst_page";
            String query = activity.getQueryString();
            String gid = searchAlbum.getGlobal_id();
            // param2 is the data type and one-based position as a String, so reportService sends
            // it unchanged. param1 holds the category id and mCategoryId holds the video type id.
            String param2 = searchAlbum.getData_type() + "_" + (position + 1);
            IdAndNameBean category = searchAlbum.getCategory();
            IdAndNameBean videoType = searchAlbum.getVideo_type();
            String param1 = category != null ? category.getId() : "";
            String mCategoryId = videoType != null ? videoType.getId() : "";
            // The literal "1" fills reportService's action slot. The gid and both ids follow in
            // the gid, category and video type slots.
            reportService(activity, pageId, query, "cover", "1", param2, gid, param1, mCategoryId,
                    eventMixResult.getEvent_id(), eventMixResult.getExperiment_str(),eventMixResult.getTrigger_str());
        }
    }

    /**
     * @param activity
     * @param preposition
     * @param afterPosition
     * @param eventMixResult
     */
    public static void reportSearchAlbumViewPager(SearchResultActivity activity, int preposition, int afterPosition, SearchMixResult eventMixResult) {

        // A null result skips the DataReport, but the exposure at the end is still sent.
        if (eventMixResult != null) {
            // A drop in position reports more_albums_slide_right and a rise reports
            // more_albums_slide_left. Equal positions send no DataReport.
            if (preposition > afterPosition) {
                String pageId = "search_rst_page";
                String query = activity.getQueryString();
                String clickArea = "more_albums_slide_right";
                String position = "1";
                String param1 = "";
                String param3 = "";
                String param4 = "";
                String eid = eventMixResult.getEvent_id();
                String exp = eventMixResult.getExperiment_str();
                String isTrigger = eventMixResult.getTrigger_str();
                // preposition is an int, so reportService sends preposition + 1. Moving from 2 to
                // 1 reports position "3".
                reportService(activity, pageId, query, clickArea, position, preposition, param1, param3, param4, eid, exp,
                        isTrigger);
            } else if (preposition < afterPosition) {
                String pageId = "search_rst_page";
                String query = activity.getQueryString();
                String clickArea = "more_albums_slide_left";
                String position = "1";
                String param1 = "";
                String param3 = "";
                String param4 = "";
                String eid = eventMixResult.getEvent_id();
                String exp = eventMixResult.getExperiment_str();
                String isTrigger = eventMixResult.getTrigger_str();
                // Same arguments as the other branch, with the left-slide click area.
                reportService(activity, pageId, query, clickArea, position, preposition, param1, param3, param4, eid, exp,
                        isTrigger);
            }
        }

        // The exposure position is also preposition + 1, whatever the direction.
        AgnesStatsEvent.obtain("07030200", EventType.Expose)
                .addProp("position", (preposition + 1) + "").report();

    }

    /**
     * ----------------------智能搜索（联想）事件上报
     *
     * @param eventName
     * @param acFrom
     * @param content
     */
    public static void reportSearchBox(String eventName, String acFrom, String content) {
        // Always a click event; acFrom goes under ac_from and content under the content key.
        AgnesStatsEvent.obtain(eventName, EventType.Click)
                .addProp("ac_from", acFrom)
                .addProp(Key.Content, content)
                .report();
    }

    /**
     * 无结果与有结果页-PV，综合搜索-pv
     *
     * @param activity
     * @param gidSet
     * @param aggregateSet
     * @param mSearchMixResult
     * @param aggregateFlag
     * @param parent_id
     * @param isShowStar
     */
    public static void reportSearchExposure(SearchResultActivity activity, Set<String> gidSet, Set<String> aggregateSet,
                                            SearchMixResult mSearchMixResult, String aggregateFlag, String parent_id, boolean isShowStar) {
        StringBuilder gidStringBuilder = new StringBuilder();
        StringBuilder aggregateGidStringBuilder = new StringBuilder();
        String eid = "";
        String exp2 = "";
        String isTrigger2 = "";
        String agregateFlag = "";
        // The parent eid follows the same rule as in reportRecommendViewShown: empty when
        // parent_id is "0" or the activity has no result.
        String parent_id2 = activity.mSearchMixResult != null && !"0".equals(parent_id) ? activity.mSearchMixResult
                .getEvent_id() : "";
        // A null result leaves eid, experiment, trigger and aggregate flag empty. isShowStar
        // forces the flag to "1", otherwise the first aggregate type is used.
        if (mSearchMixResult != null) {
            eid = mSearchMixResult.getEvent_id();
            exp2 = mSearchMixResult.getExperiment_str();
            isTrigger2 = mSearchMixResult.getTrigger_str();

            if (isShowStar)
                agregateFlag = "1";
            else {
                int[] aggregate_types = mSearchMixResult.getAggregate_types();
                if (aggregate_types != null && aggregate_types.length > 0) {
                    agregateFlag = aggregate_types[0] + "";
                }
            }
        }

        // Empty gids are skipped and each kept gid gets a trailing comma.
        if (gidSet != null && gidSet.size() > 0) {
            for (String gid : gidSet) {
                if (!TextUtils.isEmpty(gid)) {
                    gidStringBuilder.append(gid + ",");
                }
            }
        }

        if (aggregateSet != null && aggregateSet.size() > 0) {
            for (String gid : aggregateSet) {
                if (!TextUtils.isEmpty(gid)) {
                    aggregateGidStringBuilder.append(gid + ",");
                }
            }
        }

        // Debug logs of the two joined gid strings.
        LogUtil2.log("data_collect.so", "-----gid_sb---" + gidStringBuilder.toString());
        LogUtil2.log("data_collect.so", "-----aggregategid_sb---" + aggregateGidStringBuilder.toString());

        // 上报数据
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(activity.mSearchKeyWord).addActionCode("4")
                .addEid(eid).addExperimentId(exp2).addIsTrigger(isTrigger2).addParent_eid(parent_id2)
                .addGids(gidStringBuilder.toString()).addAggregateGids(aggregateGidStringBuilder.toString())
                .addAggregateType(agregateFlag).report();
    }

    /**
     * 无结果过滤项-提示框
     *
     * @param activity
     * @param recommendVideoBean
     */
    public static void reportSearchNoResultNotify(SearchResultActivity activity, RecommendVideoBean recommendVideoBean) {
        String eid = "";
        String experimeent = "";
        String categoryId = "";
        String trigger = "";
        if (recommendVideoBean != null) {
            eid = recommendVideoBean.getEvent_id();
            experimeent = recommendVideoBean.getExperiment_str();
            // The category is taken from the first recommendation only when the list is non-empty,
            // its first item is non-null and it has a category. The item is cast to
            // VideoRecommendDataRec, so another element type throws ClassCastException.
            if (recommendVideoBean.getRec() != null && recommendVideoBean.getRec().size() > 0 && recommendVideoBean.getRec().get(0) != null && ((VideoRecommendDataRec) recommendVideoBean.getRec().get(0)).getCategory() != null)
                categoryId = ((VideoRecommendDataRec) recommendVideoBean.getRec().get(0)).getCategory().getId();
            trigger = recommendVideoBean.getTrigger_str();
        }

        // The query text is sent twice, as the query and as the report_text param. A null bean
        // leaves every value empty.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("report_missing_button")
                .addQuery(activity.getQueryString()).addParams("report_text", activity.getQueryString())
                .addActionCode("2").addCategory(categoryId).addEid(eid).addExperimentId(experimeent).addIsTrigger(trigger).report();
    }

    /**
     * 乐搜点击播放服务器数据上报
     *
     * @param activity
     * @param pageId
     * @param searchKeyword
     * @param clickArea
     * @param actionType
     * @param position
     * @param searchMixResult
     * @param searchAlbum
     */
    public static void reportSearchService(WrapActivity activity, String pageId, String searchKeyword, String clickArea,
                                           String actionType, Object position, SearchMixResult searchMixResult, SearchAlbum searchAlbum) {
        // Maps album data into reportService. searchAlbum and searchMixResult must be non-null.
        // The album's global id, category and video type (empty when missing) and the result's
        // eid, experiment and trigger are added. A String position passes through; an Integer
        // gains 1.
        IdAndNameBean category = searchAlbum.getCategory();
        IdAndNameBean videoType = searchAlbum.getVideo_type();
        String categoryId = category != null ? category.getId() : "";
        String videoTypeId = videoType != null ? videoType.getId() : "";
        reportService(activity, pageId, searchKeyword, clickArea, actionType, position, searchAlbum.getGlobal_id(),
                categoryId, videoTypeId, searchMixResult.getEvent_id(), searchMixResult.getExperiment_str(),searchMixResult.getTrigger_str());
    }

    /**
     * 乐搜点击大明星服务器数据上报
     *
     * @param activity
     * @param searchStar
     * @param position
     * @param location
     */
    public static void reportSearchStar(SearchResultActivity activity, SearchStar searchStar, int position, SearchMixResult location) {
        // Nothing is sent without a result. The star's data type and star_src fill the dt and
        // sub_src props.
        if (location != null) {
            // An empty button name leaves the buttonName prop out, and the original id is sent
            // empty.
            reportClickSearch(activity, "07020100", searchStar.getData_type(), searchStar.getStar_src(), position,
                    location.getEvent_id(), "", "", location);

            String searId = searchStar.getGlobal_id();
            // categoryNameStr stays empty because no category is read from the star.
            String categoryNameStr = "";

            // The star's data type plus the one-based position, so type "5" at position 0 gives
            // "5_1". It is passed as a String and not incremented again.
            String reIdName = searchStar.getData_type() + "_" + (position + 1);
            reportService(activity, "search_rst_page", activity.getQueryString(), "text",
                    "1", reIdName, searId, categoryNameStr, "", location.getEvent_id(), location.getExperiment_str(),
                    location.getTrigger_str());
        }
    }

    /**
     * 大明星列表-封面点击
     *
     * @param activity
     * @param gid
     * @param eid
     * @param exp
     * @param trigger
     * @param aggregateChildPosition
     * @param metaData
     */
    public static void reportSearchStarCoverClick(SearchResultActivity activity, String gid, String eid, String exp,
                                                  String trigger, String aggregateChildPosition, VideoMetaData metaData) {
        // metaData must be non-null. card_type is fixed at "2" in the AgnesStatsEvent, while the
        // DataReport sets aggregate type "1".
        AgnesStatsEvent.obtain("07040100", EventType.Click)
                .addProp("dt", Integer.toString(metaData.getData_type()))
                .addProp("query", activity.getQueryString())
                .addProp("child_position", aggregateChildPosition)
                .addProp("src", Integer.toString(metaData.getSrc()))
                .addProp("sub_src", metaData.getSub_src())
                .addProp("eid", eid)
                .addProp("card_type", "2")
                .addProp("position", "1")
                .report();
        // Category and video type fall back to empty strings when the metadata lacks them.
        IdAndNameBean category = metaData.getCategory();
        String categoryStr = category != null ? category.getId() : "";
        IdAndNameBean videoType = metaData.getVideo_type();
        String VideoTypeStr = videoType != null ? videoType.getId() : "";

        // The caller's gid is the parent gid, and the metadata's own global id goes in as the
        // child gid along with the child category and data type.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("cover").addPosition("1")
                .addQuery(activity.getQueryString()).addActionCode("1").addGid(gid).addChildGid(metaData.getGlobal_id())
                .addChildCategory(categoryStr).addVideoType(VideoTypeStr).addDataType(String.valueOf(metaData.getData_type()))
                .addEid(eid).addExperimentId(exp).addIsTrigger(trigger).addAggregateType("1")
                .addChildPosition(aggregateChildPosition).report();
    }

    /**
     * 大明星列表点击‘详情’+1
     *
     * @param activity
     * @param searchStar
     * @param location
     */
    public static void reportSearchStarEntrance(SearchResultActivity activity, SearchStar searchStar, SearchMixResult location) {
        // The click event is sent even when location is null; only the DataReport needs the
        // result.
        AgnesStatsEvent.obtain("07040301", EventType.Click)
                .addProp("position", "1")
                .report();

        if (location != null) {
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("detail_button").addPosition("1")
                    .addQuery(activity.getQueryString()).addActionCode("1").addGid(searchStar.getGlobal_id()).addEid(location.getEvent_id()).addExperimentId(location.getExperiment_str())
                    .addIsTrigger(location.getTrigger_str()).addAggregateType("1").report();
        }
    }

    /**
     * 大明星列表点击‘更多’+1
     *
     * @param activity
     * @param searchStar
     * @param searchMixResult
     */
    public static void reportSearchStarMore(SearchResultActivity activity, SearchStar searchStar, SearchMixResult searchMixResult) {
        // Both reports are skipped when the result is null. searchStar must be non-null.
        if (searchMixResult != null) {
            AgnesStatsEvent.obtain("07040200", EventType.Click)
                    .addProp("dt", searchStar.getData_type())
                    .addProp("query", activity.getQueryString())
                    .addProp("eid", searchMixResult.getEvent_id())
                    .addProp("card_type", "2")
                    .addProp("position", "1")
                    .report();

            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("more_button").addPosition("1")
                    .addQuery(activity.getQueryString()).addActionCode("2").addGid(searchStar.getGlobal_id()).addEid(searchMixResult.getEvent_id()).addExperimentId(searchMixResult.getExperiment_str())
                    .addIsTrigger(searchMixResult.getTrigger_str()).addAggregateType("1").report();
        }

    }

    /**
     * 聚合详情页-大明星tab点击事件
     *
     * @param activity
     * @param searchStar
     * @param parent_id2
     * @param eid
     * @param exp2
     * @param isTrigger2
     */
    public static void reportSearchStarTabClick(SearchResultActivity activity, SearchStar searchStar, String parent_id2,
                                                String eid, String exp2, String isTrigger2) {
        // The click event carries only a fixed position. The DataReport uses the caller's parent
        // eid, eid, experiment and trigger.
        AgnesStatsEvent.obtain("07040302", EventType.Click)
                .addProp("position", "1")
                .report();

        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("tab_text").addPosition("1")
                .addQuery(activity.getQueryString()).addActionCode("0").addGid(searchStar.getGlobal_id()).addParent_eid(parent_id2).
                addEid(eid).addExperimentId(exp2).addIsTrigger(isTrigger2).addAggregateType("1").report();
    }

    /**
     * Tab-事件点击上报
     *
     * @param query
     * @param id
     * @param name
     * @param searchMixResult
     */
    public static void reportSearchTab(String query, String id, String name, SearchMixResult searchMixResult) {
        // Empty defaults let the tab click go out without a result.
        String eventId = "";
        String expResult = "";
        String isTrigger = "";
        if (searchMixResult != null) {
            eventId = searchMixResult.getEvent_id();
            expResult = searchMixResult.getExperiment_str();
            isTrigger = searchMixResult.getTrigger_str();
        }

        AgnesStatsEvent.obtain("07010000", EventType.Click)
                .addProp("query", query)
                .addProp("tag_id", id)
                .addProp("tag_name", name)
                .addProp("eid", eventId)
                .addProp("experiment", expResult)
                .addProp("is_trigger", isTrigger)
                .report();
    }

    /**
     * Tab-事件PV上报
     *
     * @param query
     * @param id
     * @param item
     */
    public static void reportSearchTabPV(String query, String id, boolean item) {
        // item gates the exposure: false sends nothing.
        if (item) {
            AgnesStatsEvent.obtain("07010000", EventType.Expose)
                    .addProp("query", query)
                    .addProp("tag_id", id)
                    .report();
        }
    }

    /**
     * Tab事件QV上报
     *
     * @param activity
     * @param query
     * @param categoryId
     * @param position
     * @param eid
     * @param searchMixResult
     * @param actionTypeDefault
     */
    public static void reportSearchTabQV(SearchResultActivity activity, String query, String categoryId, int position,
                                         String eid, SearchMixResult searchMixResult, String actionTypeDefault) {
        // The result's values default to empty when it is null.
        String experiment = "";
        String isTrigger = "";
        String eventId = "";
        if (searchMixResult != null) {
            eventId = searchMixResult.getEvent_id();
            experiment = searchMixResult.getExperiment_str();
            isTrigger = searchMixResult.getTrigger_str();
        }

        // The caller's eid goes out as the parent eid, and the eid field takes the result's event
        // id. The position is one-based and the action code comes from the caller.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("tab_text").
                addPosition(String.valueOf(position + 1)).addCategory(categoryId).addQuery(query).addActionCode(actionTypeDefault).
                addEid(eventId).addExperimentId(experiment).addIsTrigger(isTrigger).addParent_eid(eid).report();
    }

    /**
     * 乐搜点击播放服务器数据上报
     *
     * @param activity
     * @param position
     * @param searchAlbum
     */
    public static void reportSearchVideo(SearchResultActivity activity, int position, VideoMetaData searchAlbum, SearchMixResult location, String eventID) {
        // Nothing is sent without location. A non-empty eventID replaces the result's event id in
        // both reports, while experiment and trigger still come from location.
        if (location != null) {
            String eventIdStr = location.getEvent_id();
            if (!TextUtils.isEmpty(eventID)) {
                eventIdStr = eventID;
            }
            reportClickSearch(activity, "07020100", searchAlbum.getData_type() + "", searchAlbum.getSub_src(), position,
                    eventIdStr, "", searchAlbum.getLetv_original_id(), location);
            // 乐搜服务器数据上报
            String pageId = "search_rst_page";
            String clickArea = "text";
            String query = activity.getQueryString();
            String gid = searchAlbum.getGlobal_id();
            String position2 = "1";
            // The child position is the data type plus the one-based position, so data type 2 at
            // position 0 gives "2_1".
            String childPosition = searchAlbum.getData_type() + "_" + (position + 1);
            IdAndNameBean category = searchAlbum.getCategory();
            IdAndNameBean videoType = searchAlbum.getVideo_type();
            String categoryId = category != null ? category.getId() : "";
            String videoTypeId = videoType != null ? videoType.getId() : "";


            // position2 ("1") goes into reportService's action slot and childPosition, a String,
            // into its position slot.
            reportService(activity, pageId, query, clickArea, position2, childPosition, gid, categoryId, videoTypeId, eventIdStr,
                    location.getExperiment_str(), location.getTrigger_str());
        }
    }

    /**
     * 搜索结果页PV服务器数据上报
     *
     * @param activity
     * @param eventMixResult
     * @param queryString
     */
    public static void reportServceSearchPV(SearchResultActivity activity, SearchMixResult eventMixResult,
                                            String queryString) {
        // Empty defaults keep the report valid when the result is null.
        String eid = "";
        String exp = "";
        String isTrigger = "";
        if (eventMixResult != null) {
            eid = eventMixResult.getEvent_id();
            exp = eventMixResult.getExperiment_str();
            isTrigger = eventMixResult.getTrigger_str();
        }

        // The query comes from the activity's mSearchKeyWord field, and action code "8" marks this
        // report.
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(activity.mSearchKeyWord)
                .addActionCode("8").addEid(eid).addExperimentId(exp).addIsTrigger(isTrigger).report();

    }

    /**
     * ----------------------检索内容内容分类事件上报
     *
     * @param activity
     * @param query      模块
     * @param position   点击区域
     * @param param1     检索词
     * @param action     行为
     * @param param2     位置
     * @param global_id  gid
     * @param experStr   品类
     * @param reidStr    视频类型
     * @param param3     eid
     * @param param4     实验编号
     * @param isTrigger  是否触发
     */
    public static void reportService(WrapActivity activity, String query, String position, String param1, String action,
                                     Object param2, String global_id, String experStr, String reidStr, String param3, String param4,
                                     String isTrigger) {
        // Central DataReport sender. Its arguments land in order as module, click area, query,
        // action code, position, gid, category, video type, eid, experiment id and trigger.
        try{
            String pageId = query;
            // A String param2 is sent as it is. Any other object is parsed as an int and sent + 1,
            // so Integer 4 gives "5" and "1_3" stays "1_3". A null or non-numeric value throws
            // inside the try.
            DataReport.obtain(activity).addModule(pageId).addClickArea(position).addPosition((param2 instanceof String ?
                    param2.toString() : (Integer.parseInt(param2.toString()) + 1) + "")).
                    addQuery(param1).addActionCode(action).addGid(global_id).addCategory(experStr).addVideoType(reidStr).addEid(param3)
                    .addExperimentId(param4).addIsTrigger(isTrigger).report();
        }catch (Exception e){
            // The exception is printed and the report is dropped, so callers never see the
            // failure.
            e.printStackTrace();
        }


    }

    /**
     * 联想词pv
     *
     * @param activity
     * @param queryString
     * @param mSearchSuggestTotalData
     */
    public static void reportServiceSuggestPV(WrapActivity activity, String queryString,
                                              SearchSuggestTotalData mSearchSuggestTotalData) {

        // Nothing is sent when the suggestion data is null. Suggestion reports carry both the
        // experiment bucket and trigger strings and the experiment id and is-trigger values.
        if (mSearchSuggestTotalData != null) {
            DataReport.obtain(activity).addModule("suggest_list").
                    addQuery(queryString).addActionCode("8")
                    .addEid(mSearchSuggestTotalData.getEvent_id()).
                            addExperimentBucketStr(mSearchSuggestTotalData.getExperiment_bucket())
                    .addTriggerStr(mSearchSuggestTotalData.getTrigger())
                    .addExperimentId(mSearchSuggestTotalData.getExperiment_id()).addIsTrigger(mSearchSuggestTotalData.getIs_trigger()).
                    report();
        }

    }

    /**
     * 返回按钮点击上报
     *
     * @param activity
     * @param starAllReportBean
     * @param searchMixResult
     */
    public static void reportStarAllBack(WrapActivity activity, StarAllReportBean starAllReportBean, SearchMixResult searchMixResult) {
        // Sent only when both the report bean and the result exist. The query and gid come from
        // the bean and the event values from the result.
        if (starAllReportBean != null && searchMixResult != null) {

            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("back_button").addActionCode
                    ("1").addQuery(starAllReportBean.query).addGid(starAllReportBean.gid).
                    addEid(searchMixResult.getEvent_id()).addExperimentId(searchMixResult.getExperiment_str())
                    .addIsTrigger(searchMixResult.getTrigger_str()).report();
        }

    }

    /**
     * 聚合分类页-返回按钮点击数据
     *
     * @param activity
     * @param mTabId
     * @param tab_Content
     * @param eventMixResult
     */
    public static void reportStarBackButtonClick(WrapActivity activity, String mTabId, String tab_Content,
                                                 SearchMixResult eventMixResult) {
        // The click event is sent first and without props. The DataReport follows only when the
        // result is non-null.
        AgnesStatsEvent.obtain("07050400", EventType.Click)
                .report();
        if (eventMixResult != null) {
            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("back_button")
                    .addAggregateType(mTabId).addQuery(tab_Content).addActionCode("2").addEid(eventMixResult.getEvent_id())
                    .addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str()).report();

        }
    }

    /**
     * 大卡片演职人员列表点击事件上报
     *
     * @param activity
     * @param adapter
     * @param starBean
     * @param clickPosition
     */
    public static void reportStarCardClick(SearchResultActivity activity, SearchResultAdapter adapter,
                                           IdAndNameBean starBean, int clickPosition) {
        String globalID = "";
        SearchMixResult eventMixResult = null;
        String categoryId = "";
        String videoTypeID = "";// 视频类型tag id
        String videoId = "";
        if (adapter != null) {
            eventMixResult = adapter.getSearchMixResult();
            categoryId = adapter.mCategoryId;
        }

        // The star's id fills both the gid and the video type, and its name is sent as the
        // content. A null star leaves all three empty.
        if (starBean != null) {
            globalID = starBean.getName();
            videoId = starBean.getId();
            videoTypeID = starBean.getId();
        }

        String eventID = "";
        if (eventMixResult != null) {
            eventID = eventMixResult.getEvent_id();
        }

        String pageID = "search_rst_page";
        String clickArea = "big_card_starring";
        String queryStr = activity.getSearchKeyWord();
        String action = "1";
        // The one-based click position, shared by the DataReport position.
        String characteristics = (clickPosition + 1) + "";

        // Unlike the filming card, this event carries no position prop.
        AgnesStatsEvent.obtain("07100000", EventType.Click)
                .addProp("query", activity.getSearchKeyWord())
                .addProp("eid", eventID)
                .addProp(Key.Content, globalID)
                .report();

        // A missing result is reported with empty eid, experiment and trigger values.
        DataReport.obtain(activity).addModule(pageID).addClickArea(clickArea).addActionCode(action).addPosition(characteristics)
                .addQuery(queryStr).addEid(eventID).addGid(videoId)
                .addCategory(categoryId).addExperimentId(eventMixResult != null ? eventMixResult.getExperiment_str() : "").
                addIsTrigger(eventMixResult != null ? eventMixResult.getTrigger_str() : "").addVideoType(videoTypeID).report();
    }

    /**
     * 大卡片演职人员列表显示事件
     *
     * @param activity
     * @param adapter
     */
    public static void reportStarCardShown(SearchResultActivity activity, SearchResultAdapter adapter,
                                           List<StarringBean> startList) {


        StringBuilder gidStringBuilder = new StringBuilder();
        StringBuilder aggregateGidStringBuilder = new StringBuilder();
        StringBuilder starStringBuilder = new StringBuilder();
        SearchMixResult eventMixResult = null;
        boolean isShowStar = false;
        Set<String> reportGid = null;
        Set<String> reportAggregateGid = null;
        // A null adapter leaves the result, the star flag and the gid sets unset, and the reports
        // go out with empty fields.
        if (adapter != null) {
            eventMixResult = adapter.getSearchMixResult();
            isShowStar = adapter.isShowStar;
            reportGid = adapter.getReportGid();
            reportAggregateGid = adapter.getReportAggregateGid();
        }

        // 演职人员列表
        if (!ListUtil.isListEmpty(startList)) {
            int length = 10;
            if (startList.size() > 10)
                length = 10;
            else
                length = startList.size();

            for (int i = 0; i < length; i++) {
            }

            // Each non-null star's name is appended followed by a comma, so stars A and B give
            // "A,B,".
            for (IdAndNameBean starringBean : startList) {
                if (starringBean != null) {
                    starStringBuilder.append(starringBean.getName() + ",");
                }
            }
        }


        String eventID = "";
        String exp = "";
        String isTrigger = "";
        String parentEid = "";
        String aggregateType = "";
        // The parent eid equals the eid. The aggregate type is "1" for a star card, otherwise the
        // first aggregate type, otherwise empty.
        if (eventMixResult != null) {
            eventID = eventMixResult.getEvent_id();
            exp = eventMixResult.getExperiment_str();
            isTrigger = eventMixResult.getTrigger_str();
            parentEid = eventMixResult.getEvent_id();
            if (isShowStar)
                aggregateType = "1";
            else {
                int[] aggregate_types = eventMixResult.getAggregate_types();
                if (aggregate_types != null && aggregate_types.length > 0) {
                    aggregateType = aggregate_types[0] + "";
                }
            }
        }

        // Gids are joined as in reportSearchExposure: empty ones are skipped and a trailing comma
        // is added.
        if (reportGid != null && reportGid.size() > 0) {
            for (String gid : reportGid) {
                if (!TextUtils.isEmpty(gid)) {
                    gidStringBuilder.append(gid + ",");
                }
            }
        }

        if (reportAggregateGid != null && reportAggregateGid.size() > 0) {
            for (String gid : reportAggregateGid) {
                if (!TextUtils.isEmpty(gid)) {
                    aggregateGidStringBuilder.append(gid + ",");
                }
            }
        }

        LogUtil2.log("data_collect.so", "-----gid_sb---" + gidStringBuilder.toString());
        LogUtil2.log("data_collect.so", "-----aggregategid_sb---" + aggregateGidStringBuilder.toString());

        // Three reports in order: the shared exposure, the DataReport with the joined lists and
        // star names, and the card exposure.
        AgnesStatsEvent.obtain("07090000", EventType.Expose)
                .addProp("eid", eventID)
                .report();

        // 上报数据
        DataReport.obtain(activity).addModule("search_rst_page").addQuery(activity.mSearchKeyWord).
                addActionCode("4").addEid(eventID).addExperimentId(exp).addIsTrigger(isTrigger).
                addParent_eid(parentEid).addGids(gidStringBuilder.toString()).addAggregateGids(aggregateGidStringBuilder.toString())
                .addAggregateType(aggregateType).addBigCardStarring(starStringBuilder.toString()).report();

        // The card exposure repeats the joined star names as content.
        AgnesStatsEvent.obtain("07100000", EventType.Expose)
                .addProp("query", activity.mSearchKeyWord)
                .addProp("eid", eventID)
                .addProp(Key.Content, starStringBuilder.toString())
                .report();
    }

    /**
     * 聚合分类页-封面图片点击事件
     *
     * @param activity
     * @param childPosition
     * @param mTabId
     * @param tab_Content
     * @param eid
     * @param metaData
     */
    public static void reportStarCoverClick(WrapActivity activity, String childPosition, String mTabId,
                                            StarAllReportBean tab_Content, SearchMixResult eid, VideoMetaData metaData) {
        // tab_Content supplies the query and eid, while eid supplies only experiment and trigger.
        // tab_Content, eid and metaData must all be non-null.
        AgnesStatsEvent.obtain("07050100", EventType.Click)
                .addProp("dt", Integer.toString(metaData.getData_type()))
                .addProp("query", tab_Content.query)
                .addProp("child_position", childPosition)
                .addProp("src", Integer.toString(metaData.getSrc()))
                .addProp("sub_src", metaData.getSub_src())
                .addProp("eid", tab_Content.eid)
                .addProp("letv_original_id", metaData.getLetv_original_id())
                .report();

        // The video type falls back to empty, and the data type is sent as a string of the
        // metadata's int.
        DataReport.obtain(activity).addModule("search_rst_page").addClickArea("cover")
                .addPosition("1").addChildPosition(childPosition).addAggregateType(mTabId)
                .addQuery(tab_Content.query).addActionCode("1").addGid(metaData.getGlobal_id())
                .addVideoType(metaData.getVideo_type() != null ? metaData.getVideo_type().getId() : "")
                .addDataType(String.valueOf(metaData.getData_type()))
                .addEid(tab_Content.eid).addExperimentId(eid.getExperiment_str())
                .addIsTrigger(eid.getTrigger_str()).report();

    }

    /**
     * 聚合分类页-搜索按钮点击事件
     *
     * @param activity
     * @param mTabId
     * @param tab_Content
     * @param eventMixResult
     */
    public static void reportStarSearchButtonClick(WrapActivity activity, String mTabId, String tab_Content,
                                                   SearchMixResult eventMixResult) {
        // The click event goes out even when the result is null; the DataReport needs the result.
        AgnesStatsEvent.obtain("07050500", EventType.Click).report();
        if (eventMixResult != null) {

            DataReport.obtain(activity).addModule("search_rst_page").addClickArea("search_button")
                    .addAggregateType(mTabId).addQuery(tab_Content).addActionCode("2").addEid(eventMixResult.getEvent_id())
                    .addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str()).report();

        }
    }


    /**
     * 进入聚合详情页，默认显示tab的PV（曝光量）
     *
     * @param activity
     * @param eventMixResult
     */
    public static void reportStarShow(SearchResultActivity activity, SearchMixResult eventMixResult) {
        // eventMixResult and activity must be non-null. The query comes from getQueryString.
        String content = activity.getQueryString();

        DataReport.obtain(activity).addModule("search_rst_page").addQuery(content).addActionCode("8").addEid(eventMixResult.getEvent_id())
                .addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str())
                .addAggregateType("1").report();

        // The aggregate type is fixed at "1" for the DataReport, and card type 1 goes to the
        // shared exposure event.
        reportAgnesAggregateShow(1, content, eventMixResult);
    }

    /**
     * 明星视频点击播放上报（只发给服务器）
     *
     * @param activity
     * @param position
     * @param metaData
     * @param eventID
     * @param reid
     * @param experStr
     * @param trigger
     */
    public static void reportStarVideo(SearchResultActivity activity, int position, VideoMetaData metaData, String eventID, String reid,
                                       String experStr, String trigger) {
        // Only a DataReport is sent; there is no AgnesStatsEvent.
        String pageId = "search_rst_page";
        String clickArea = "cover";
        String query = activity.getQueryString();
        String action = "1";
        String childGid = metaData.getGlobal_id();
        String categoryId = metaData.getCategory() != null ? metaData.getCategory().getId() : "";
        String categoryName = metaData.getVideo_type() != null ? metaData.getVideo_type().getId() : "";
        // The data type plus the one-based position, so data type 1 at position 3 gives "1_4".
        String position1 = metaData.getData_type() + "_" + (position + 1);

        // Child gid and child category go in as plain params. reid goes out as the gid and eventID
        // as the eid.
        DataReport.obtain(activity).addModule(pageId).addClickArea(clickArea).addPosition(position1).addQuery(query)
                .addActionCode(action).addParams("child_gid", childGid).addParams("child_category", categoryId).
                addVideoType(categoryName).addEid(eventID).addGid(reid).addExperimentId(experStr).addIsTrigger(trigger).report();

    }

    /**
     * 确认取消按钮点击事件-一次数据上报
     *
     * @param activity
     * @param module
     * @param query
     * @param clickArea
     * @param actionCode
     * @param status
     * @param eid
     * @param experimentId
     * @param isTrigger
     * @param entrance
     */
    public static void reportStatusSearch(WrapActivity activity, String module, String query, String clickArea, String actionCode,
                                          String status, String eid, String experimentId, String isTrigger, String entrance) {
        // Pure pass-through: every field is the caller's value and nothing is derived here.
        DataReport.obtain(activity).addModule(module).addClickArea(clickArea).addQuery(query).
                addActionCode(actionCode).addStatus(status).addEid(eid).addExperimentId(experimentId).
                addIsTrigger(isTrigger).addEntrance(entrance).report();
    }

    /**
     * 确认取消按钮点击-二次数据上报
     *
     * @param activity
     * @param module
     * @param query
     * @param clickArea
     * @param actionCode
     * @param status
     * @param suggestText
     * @param parentEid
     * @param gid
     * @param position
     * @param eid
     * @param experimentId
     * @param isTrigger
     * @param entrance
     */
    public static void reportStatusSuggest(WrapActivity activity, String module, String query, String clickArea, String actionCode,
                                           String status, String suggestText, String parentEid, String gid, int position, String eid,
                                           String experimentId, String isTrigger, String entrance) {
        // position is sent as given, without + 1, unlike most methods here.
        DataReport.obtain(activity).addModule(module).addClickArea(clickArea).addQuery(query).addActionCode(actionCode)
                .addStatus(status).addSuggestText(suggestText).addParent_eid(parentEid).
                addPosition(String.valueOf(position)).addGid(gid).addEid(eid).
                addExperimentId(experimentId).addIsTrigger(isTrigger).addEntrance(entrance).report();
    }

    /**
     * 联想列表点击服务器数据上报
     *
     * @param activity
     * @param clickArea
     * @param query
     * @param position
     * @param actionCode
     * @param gid
     * @param suggestText
     * @param category
     * @param playType
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggest(WrapActivity activity, String clickArea, String query, String position, String actionCode,
                                     String gid, String suggestText, String category, String playType, SearchSuggestTotalData mSearchSuggestTotalData) {
        // Shared sender for suggestion-list clicks, and mSearchSuggestTotalData must be non-null.
        // position is a ready-made String, so callers apply the + 1 themselves.
        DataReport.obtain(activity).addModule("suggest_list").addClickArea(clickArea).addPosition(position).addQuery(query)
                .addActionCode(actionCode).addGid(gid).addEid(mSearchSuggestTotalData.getEvent_id()).addSuggestText(suggestText)
                .addCategory(category).addPlayType(playType).addExperimentBucketStr(mSearchSuggestTotalData.getExperiment_bucket())
                .addTriggerStr(mSearchSuggestTotalData.getTrigger())
                .addExperimentId(mSearchSuggestTotalData.getExperiment_id())
                .addIsTrigger(mSearchSuggestTotalData.getIs_trigger()).report();

    }

    /**
     * 联想榜二次上报 -- 搜索按钮点击
     *
     * @param suggestFragment
     * @param query
     */
    public static void reportSuggestBtnOne(SuggestFragment suggestFragment, String query) {
        // Acts only when the fragment exists and its list is visible. Otherwise there is no report
        // and no change to the static state.
        if (suggestFragment != null && suggestFragment.getRecyclerViewVisibility() == View.VISIBLE) {
            // A null or empty query marks the search as using the default query.
            if (TextUtils.isEmpty(query)) {
                isDefaultQuery = "1";
            } else {
                isDefaultQuery = "0";
            }
            // The suggestion data is stored and the flag raised before reporting, so
            // reportSuggestBtnTwo on the result screen can send the follow-up.
            searchSuggestTotalData = suggestFragment.mSearchSuggestTotalData;
            isSuggestSearch = true;
            // The query is passed both as the query and as the suggest text, with the
            // search_button click area.
            reportSuggestSearchBtn(suggestFragment.getWrapActivity(), "search_button", query, query, suggestFragment.mSearchSuggestTotalData);
        }
    }

    /**
     * 联想榜二次上报 -- 搜索按钮点击
     *
     * @param content
     */
    public static void reportSuggestBtnTwo(SearchResultActivity activity, String content, SearchMixResult eventMixResult, String from_source) {
        // Runs only after reportSuggestBtnOne has raised the flag, and clears it after reporting.
        if (isSuggestSearch && searchSuggestTotalData != null) {
            // Sends action code "0", the stored suggestion event id as parent eid, an empty
            // position, the stored default-query flag, content as the status and from_source as
            // the entrance.
            reportSuggestSearchBtnTwo(activity, "search_button", activity.getQueryString(), "0",
                    searchSuggestTotalData.getEvent_id(), "", isDefaultQuery, content, eventMixResult, from_source);
            isSuggestSearch = false;
        }
    }

    /**
     * 乐搜联想卡片点击剧集服务器数据上报
     *
     * @param activity
     * @param query
     * @param position
     * @param searchSuggestData
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestEpisode(WrapActivity activity, String query, int position,
                                            SearchSuggestData searchSuggestData, SearchSuggestTotalData mSearchSuggestTotalData) {
        // searchSuggestData must be non-null, and the category falls back to empty.
        String categoryId = searchSuggestData.getCategory() != null ? searchSuggestData.getCategory().getId() : "";
        // The position is one-based. The action code and play type are empty.
        reportSuggest(activity, "episodes_button", query, String.valueOf(position + 1), "", searchSuggestData.getGlobal_id(),
                searchSuggestData.getName(), categoryId, "", mSearchSuggestTotalData);
        // The event props come straight from the suggestion item.
        AgnesStatsEvent.obtain("09010200", EventType.Click)
                .addProp("query", query)
                .addProp("sub_src", searchSuggestData.getSub_src())
                .addProp("src", searchSuggestData.getSrc())
                .addProp("dt", searchSuggestData.getData_type())
                .addProp("letv_original_id", searchSuggestData.getLetv_original_id())
                .report();
    }

    /**
     * 联想pv
     *
     * @param activity
     * @param queryString
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestExposure(WrapActivity activity, String queryString, SearchSuggestTotalData mSearchSuggestTotalData) {
        // Nothing is sent when the suggestion data is null.
        if (mSearchSuggestTotalData != null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (mSearchSuggestTotalData.getData_list() != null && mSearchSuggestTotalData.getData_list().size() > 0) {
                for (int i = 0; i < mSearchSuggestTotalData.getData_list().size(); i++) {
                    // Each list item is cast to SearchSuggestData. Items with empty global ids are
                    // skipped and the rest are joined with trailing commas.
                    SearchSuggestData searchSuggestData = (SearchSuggestData) mSearchSuggestTotalData.getData_list().get(i);
                    if (!TextUtils.isEmpty(searchSuggestData.getGlobal_id()))
                        stringBuilder.append(searchSuggestData.getGlobal_id() + ",");
                }
            }
            // Action code "4" carries the joined gids along with the suggestion experiment values.
            DataReport.obtain(activity).addModule("suggest_list").
                    addQuery(queryString).addActionCode("4").
                    addGids(stringBuilder.toString())
                    .addEid(mSearchSuggestTotalData.getEvent_id()).
                            addExperimentBucketStr(mSearchSuggestTotalData.getExperiment_bucket())
                    .addTriggerStr(mSearchSuggestTotalData.getTrigger())
                    .addExperimentId(mSearchSuggestTotalData.getExperiment_id()).addIsTrigger(mSearchSuggestTotalData.getIs_trigger()).
                    report();
        }

    }

    /**
     * 乐搜联想卡片点击更多服务器数据上报
     *
     * @param activity
     * @param queryString
     * @param position
     * @param searchSuggestData
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestMoreEpisode(WrapActivity activity, String queryString, int position,
                                                SearchSuggestData searchSuggestData,SearchSuggestTotalData mSearchSuggestTotalData) {
        String categoryId = searchSuggestData.getCategory() != null ? searchSuggestData.getCategory().getId() : "";
        // The position is one-based. The item's gid, name and category are reported with the
        // more_button area.
        reportSuggest(activity, "more_button", queryString, (position + 1) + "", "", searchSuggestData.getGlobal_id(),
                searchSuggestData.getName(), categoryId, "",mSearchSuggestTotalData);
        // The click event carries no props.
        AgnesStatsEvent.obtain("09010300", EventType.Click)
                .report();
    }

    /**
     * 联想pv
     *
     * @param activity
     * @param queryString
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestPV(WrapActivity activity, String queryString, SearchSuggestTotalData mSearchSuggestTotalData) {

        // The server report goes first, then the exposure event with the query as content. The
        // exposure is sent even when the suggestion data is null, since only
        // reportServiceSuggestPV checks for it.
        reportServiceSuggestPV(activity, queryString, mSearchSuggestTotalData);
        AgnesStatsEvent.obtain("09000000", EventType.Expose)
                .addProp(Key.Content, queryString)
                .report();
    }

    /**
     * 乐搜联想卡片点击播放服务器数据上报
     *
     * @param activity
     * @param queryString
     * @param position
     * @param searchSuggestData
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestPlay(WrapActivity activity, String queryString, int position,
                                         SearchSuggestData searchSuggestData,SearchSuggestTotalData mSearchSuggestTotalData) {
        // Category and video type fall back to empty strings and both go into the AgnesStatsEvent.
        String categoryId = searchSuggestData.getCategory() != null ? searchSuggestData.getCategory().getId() : "";
        String videoTypeId = searchSuggestData.getVideo_type() != null ? searchSuggestData.getVideo_type().getId() : "";
        AgnesStatsEvent.obtain("09020200", EventType.Click)
                .addProp("query", queryString)
                .addProp(Key.Content, searchSuggestData.getName())
                .addProp("sub_src", searchSuggestData.getSub_src())
                .addProp("src", searchSuggestData.getSrc())
                .addProp("dt", searchSuggestData.getData_type())
                .addProp("category", categoryId)
                .addProp("video_type", videoTypeId)
                .addProp("letv_original_id", searchSuggestData.getLetv_original_id())
                .report();
        // The server report sends the same category id as the Agnes event above.
        reportSuggest(activity, "play_button", queryString, (position + 1) + "", "", searchSuggestData.getGlobal_id(),
                searchSuggestData.getName(), categoryId, "",mSearchSuggestTotalData);
    }

    /**
     * 丰富智能搜索，联想卡片点击上报
     *
     * @param position
     * @param itemBean
     */
    public static void reportSuggestRichPlay(WrapActivity activity, String queryString, int position, SearchSuggestData itemBean,SearchSuggestTotalData mSearchSuggestTotalData) {
        // itemBean must be non-null. Its category id, or empty, goes only to the server report.
        String categoryId = itemBean.getCategory() != null ? itemBean.getCategory().getId() : "";
        AgnesStatsEvent.obtain("09010100", EventType.Click)
                .addProp("query", queryString)
                .addProp(Key.Content, itemBean.getName())
                .addProp("sub_src", itemBean.getSub_src())
                .addProp("src", itemBean.getSrc())
                .addProp("dt", itemBean.getData_type())
                .addProp("letv_original_id", itemBean.getLetv_original_id())
                .report();
        // The play_button area with the one-based position and the item's gid and name.
        reportSuggest(activity, "play_button", queryString, (position + 1) + "", "", itemBean.getGlobal_id(),
                itemBean.getName(), categoryId, "",mSearchSuggestTotalData);
    }

    /**
     * 丰富智能搜索，联想卡片点击上报
     * @param eventName
     * @param position
     * @param itemBean
     */
    public static void reportSuggestRichTitlePoster(String eventName,String clickArea,WrapActivity activity, String queryString, int position, SearchSuggestData itemBean,SearchSuggestTotalData mSearchSuggestTotalData) {
        String categoryId;
        // Data type "3" forces category "0". An empty data type or any other number uses the
        // item's category id, or empty. The data type must be empty or numeric, since parseInt
        // throws NumberFormatException otherwise.
        if (!TextUtils.isEmpty(itemBean.getData_type()) && Integer.parseInt(itemBean.getData_type()) == 3) {
            categoryId = "0";
        } else{
            categoryId = itemBean.getCategory() != null ? itemBean.getCategory().getId() : "";
        }
        AgnesStatsEvent.obtain(eventName, EventType.Click)
                .addProp("query", queryString)
                .addProp(Key.Content, itemBean.getName())
                .addProp("sub_src", itemBean.getSub_src())
                .addProp("src", itemBean.getSrc())
                .addProp("dt", itemBean.getData_type())
                .addProp("letv_original_id", itemBean.getLetv_original_id())
                .report();
        // The click area comes from the caller and the position is made one-based.
        reportSuggest(activity, clickArea, queryString, (position + 1) + "", "", itemBean.getGlobal_id(),
                itemBean.getName(), categoryId, "",mSearchSuggestTotalData);
    }

    /**
     * 联想榜二次上报 -- 搜索按钮点击
     *
     * @param activity
     * @param queryString   点击区域
     * @param gid           检索词
     * @param suggestText
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestSearchBtn(WrapActivity activity, String queryString, String gid, String suggestText,
                                              SearchSuggestTotalData mSearchSuggestTotalData) {

        // queryString becomes the click area and gid the query. No action code or position is set,
        // and mSearchSuggestTotalData must be non-null.
        DataReport.obtain(activity).addModule("suggest_list").addClickArea(queryString).addQuery(gid).addEid(mSearchSuggestTotalData.getEvent_id())
                .addSuggestText(suggestText).addExperimentBucketStr(mSearchSuggestTotalData.getExperiment_bucket()).addTriggerStr(mSearchSuggestTotalData.getTrigger())
                .addExperimentId(mSearchSuggestTotalData.getExperiment_id()).addIsTrigger(mSearchSuggestTotalData.getIs_trigger()).report();
    }

    /**
     * 联想榜二次上报 -- 搜索按钮点击
     *
     * @param activity
     * @param queryString   点击区域
     * @param gid           检索词
     * @param suggestText   行为
     * @param exp           parent eid
     * @param isTrigger     位置
     * @param sourceQuery   是否默认检索词
     * @param trigger       状态
     * @param eventMixResult
     * @param suggestFlag   入口
     */
    public static void reportSuggestSearchBtnTwo(WrapActivity activity, String queryString, String gid, String suggestText,
                                                 String exp, String isTrigger, String sourceQuery, String trigger, SearchMixResult eventMixResult, String suggestFlag) {

        // Arguments map by position: queryString to click area, gid to query, suggestText to
        // action code, exp to parent eid, isTrigger to position, sourceQuery to the
        // is-default-query field, trigger to status and suggestFlag to entrance. eventMixResult
        // must be non-null, and the OS version is added.
        DataReport.obtain(activity).addModule("suggest_list").addClickArea(queryString).addQuery(gid)
                .addActionCode(suggestText).addEid(eventMixResult.getEvent_id()).addParent_eid(exp)
                .addPosition(isTrigger).addStatus(trigger).addIsDefaultQuery(sourceQuery).
                addExperimentId(eventMixResult.getExperiment_str()).addIsTrigger(eventMixResult.getTrigger_str()).
                addOSversion(SystemUtil.getOSVersion()).addEntrance(suggestFlag).report();

    }

    /**
     * 乐搜文案服务器数据上报
     *
     * @param activity
     * @param query
     * @param postion
     * @param mSearchSuggestData
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestText(WrapActivity activity, String query, int postion,
                                         SearchSuggestData mSearchSuggestData, SearchSuggestTotalData mSearchSuggestTotalData) {
        String videoId = "";
        // The play type is "1" when the item has a video id and empty otherwise.
        if (!TextUtils.isEmpty(mSearchSuggestData.getVideo_id()))
            videoId = "1";

        // The position is sent unchanged here, unlike most suggestion clicks.
        AgnesStatsEvent.obtain("09020100", EventType.Click)
                .addProp("query", query)
                .addProp(Key.Content, mSearchSuggestData.getName())
                .addProp("sub_src", mSearchSuggestData.getSub_src())
                .addProp("src", mSearchSuggestData.getSrc())
                .addProp("position", String.valueOf(postion))
                .report();

        // 乐搜服务器数据上报
        String clickArea = "text";
        String position = String.valueOf(postion);
        String gid = mSearchSuggestData.getGlobal_id();
        String suggestText = mSearchSuggestData.getName();
        String playType = videoId;

        // The item's global id, name and derived play type go out with the text area and the raw
        // position.
        reportSuggestTextClick(activity, clickArea, query, position, gid, suggestText, playType, mSearchSuggestTotalData);

        // The raw position and the suggestion data are stored in the static fields for later use.
        suggestPosition = postion;
        searchSuggestTotalData = mSearchSuggestTotalData;

    }

    /**
     * 乐搜点击文案服务器数据上报
     *
     * @param activity
     * @param suggestClick  点击区域
     * @param suggestShow   检索词
     * @param exp           位置
     * @param isTrigger     gid
     * @param gid           联想文案
     * @param articleId     播放类型
     * @param searchSuggestTotalData
     */
    public static void reportSuggestTextClick(WrapActivity activity, String suggestClick, String suggestShow, String exp, String isTrigger,
                                              String gid, String articleId, SearchSuggestTotalData searchSuggestTotalData) {
        // Arguments map by position: suggestClick to click area, exp to position, suggestShow to
        // query, isTrigger to gid, gid to suggest text and articleId to play type.
        DataReport.obtain(activity).addModule("suggest_list").addClickArea(suggestClick).addPosition(exp)
                .addQuery(suggestShow).addGid(isTrigger).addEid(searchSuggestTotalData.getEvent_id())
                .addSuggestText(gid).addPlayType(articleId).addExperimentBucketStr(searchSuggestTotalData.getExperiment_bucket())
                .addTriggerStr(searchSuggestTotalData.getTrigger()).addExperimentId(searchSuggestTotalData.getExperiment_id())
                .addIsTrigger(searchSuggestTotalData.getIs_trigger()).report();
    }

    /**
     * 乐搜联想卡片综艺点击播放上报
     *
     * @param activity
     * @param queryString
     * @param index
     * @param searchSuggestData
     * @param mSearchSuggestTotalData
     */
    public static void reportSuggestVariety(WrapActivity activity, String queryString, int index,
                                            SearchSuggestData searchSuggestData, SearchSuggestTotalData mSearchSuggestTotalData) {
        String eventName = "";
        // Index 0 and 1 choose distinct event codes. Any other index leaves the event name empty.
        if (index == 0) {
            eventName = "09010400";
        } else if (index == 1) {
            eventName = "09010500";
        }

        AgnesStatsEvent.obtain(eventName, EventType.Click)
                .addProp("query", queryString)
                .addProp("sub_src", searchSuggestData.getSub_src())
                .addProp("src", searchSuggestData.getSrc())
                .addProp("dt", searchSuggestData.getData_type())
                .addProp("letv_original_id", searchSuggestData.getLetv_original_id())
                .report();

        String categoryId = searchSuggestData.getCategory() != null ? searchSuggestData.getCategory().getId() : "";
        // The category falls back to empty and the index is made one-based for the position.
        reportSuggest(activity, "play_button", queryString, (index + 1) + "", "", searchSuggestData.getGlobal_id(),
                searchSuggestData.getName(), categoryId, "",mSearchSuggestTotalData);
    }


    /**
     * 点击电视参选列表
     *
     * @param activity
     * @param query
     * @param position
     * @param size
     * @param eventMixResult
     * @param searchAlbum
     */
    public static void reportClickTVEpisode(WrapActivity activity, String query, int position, int size,
                                            SearchMixResult eventMixResult, SearchAlbum searchAlbum) {
        String eventName = "07020400";
        // The AgnesStatsEvent goes through the other overload with a fixed event code.
        reportClickTVEpisode(eventName, query, position, eventMixResult, searchAlbum);

        // 乐搜服务器数据上报
        String clickArea = "";
        // Position 0 selects the first-episode area. When the album's video list has more than
        // size entries, size - 1 selects the last and size - 2 the second-to-last. Otherwise the
        // other area is used. For size 5 with 8 videos, position 4 is last; with 5 videos it is
        // other.
        if (position == 0) {
            clickArea = "episodes_button_first";
        } else if (searchAlbum.getVideo_list() != null && searchAlbum.getVideo_list().size() > size && position == size - 1) {
            clickArea = "episodes_button_last";
        } else if (searchAlbum.getVideo_list() != null && searchAlbum.getVideo_list().size() > size && position == size - 2) {
            clickArea = "episodes_button_second_last";
        } else {
            clickArea = "episodes_button_other";
        }
        String position2 = "1";
        // The child position is the data type plus the one-based position, passed as a String.
        String childPosition = searchAlbum.getData_type() + "_" + (position + 1);

        reportSearchService(activity, "search_rst_page", query, clickArea, position2, childPosition, eventMixResult,
                searchAlbum);
    }

    /**
     * Like getParent_event_id, it casts to SearchResultActivity, and a null activity yields an
     * empty string.
     */
    private static String getQueryString(WrapActivity activity) {
        if (activity != null) {
            return ((SearchResultActivity) activity).getQueryString();
        }
        return "";
    }

    /**
     * A bare click event with no props.
     */
    public static void reportLiveViewMore(){
        AgnesStatsEvent.obtain("07021000", EventType.Click).report();
    }
    /**
     * A bare exposure event with no props.
     */
    public static void reportNoNetPV(){
        AgnesStatsEvent.obtain("14000000", EventType.Expose).report();
    }

    /**
     * 无结果页点击,无结果，跳转推荐页   PV(曝光量）上报
     */
    public static void reportNoResultPV(RecommendVideoBean recommendVideoBean) {
        // The eid falls back to empty when no bean is given.
        AgnesStatsEvent.obtain("08000000", EventType.Expose)
                .addProp("eid", recommendVideoBean != null ? recommendVideoBean.getEvent_id() : "").report();
    }

    /**
     * ----------------------检索内容-cover list页面-pv
     */
    public static void reportSearchGridAlbumPV() {
        // A bare exposure event with no props.
        AgnesStatsEvent.obtain("10000000", EventType.Expose)
                .report();
    }

    /**
     * The exposure carries only the given content.
     */
    public static void reportSuggestRichPV(String content) {
        AgnesStatsEvent.obtain("09010000", EventType.Expose).addProp(Key.Content, content).report();
    }
}
