/*
 * Sends analytics events for the video detail page. Most methods first call getParams to refresh
 * one shared Params object from the current VideoDetailActivity. They then emit an
 * AgnesStatsEvent, a DataReport tagged with module "detail_page", or both; each is built by
 * chaining fields onto obtain(...) and ending with report(). Int list positions arrive zero-based
 * and are sent one-based. Because the Params object is static and reused, a call with any other
 * WrapActivity reports whatever the last detail activity stored.
 */
package com.letv.lesophoneclient.module.outerDetail.util;

import android.text.TextUtils;

import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.ad.util.AdReportUtil;
import com.letv.lesophoneclient.module.outerDetail.model.HeavyRecommendDataRec;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.ui.type.PopupType;
import com.letv.lesophoneclient.module.stats.AgnesStatsEvent;
import com.letv.lesophoneclient.module.stats.DataReport;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class DetailReportUtil {
	/**
	 * Snapshot of the identifiers attached to most events; its fields stay null until a
	 * VideoDetailActivity has been read.
	 */
	private static class Params {
		String aid;
		String eid;
		String trigger;
		String gid;
		String category;
		String experimentId;
		String letvOriginalId;
		String sub_src;
	}

	/**
	 * Single instance shared by every method and overwritten on each getParams call, so values
	 * from one call remain visible to the next.
	 */
	private static Params sParams = new Params();

	/**
	 * Copies all eight identifiers only when the activity is a VideoDetailActivity; otherwise the
	 * fields keep their previous values. The same object is returned either way, so its contents
	 * reflect the most recent qualifying call.
	 */
	private static Params getParams(WrapActivity activity) {
		if (activity instanceof VideoDetailActivity) {
			VideoDetailActivity mActivity = (VideoDetailActivity) activity;
			sParams.aid = mActivity.getVideoAid();
			sParams.eid = mActivity.getEid();
			sParams.trigger = mActivity.getTrigger();
			sParams.gid = mActivity.getGid();
			sParams.category = mActivity.getCategory();
			sParams.experimentId = mActivity.getExperimentId();
			sParams.letvOriginalId = mActivity.getLetvOriginalId();
			sParams.sub_src = mActivity.getSubSrc();
		}
		return sParams;
	}

	/**
	 * Cover click with the position fixed at "1"; the gid comes from AdReportUtil.getAdGid with
	 * the page reference instead of from the activity's gid.
	 */
	public static void outerDetailServiceClick(WrapActivity activity, String pageRef) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("cover")
				.addEid(params.eid)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger)
				.addPosition("1")
				.addGid(AdReportUtil.getAdGid("", pageRef)).report();
	}

	/**
	 * Sends nothing for a null or empty list. Otherwise the names are serialized with
	 * UIs.stringToJsonStyle, both for the Agnes content property and for the DataReport query
	 * under action code "4".
	 */
	public static void reportActorNameExpose(WrapActivity activity, ArrayList<String> list) {
		if (list != null && list.size() > 0) {
			Params params = getParams(activity);
			AgnesStatsEvent.obtain("03020000", EventType.Expose)
					.addProp(Key.Content, UIs.stringToJsonStyle(list))
					.addProp("eid", params.eid).report();
			DataReport.obtain(activity).addModule("detail_page")
					.addQuery(UIs.stringToJsonStyle(list))
					.addActionCode("4")
					.addGid(params.gid)
					.addSubsrc(params.sub_src)
					.addEid(params.eid)
					.addExperimentId(params.experimentId)
					.addIsTrigger(params.trigger).report();
		}
	}

	/**
	 * Sent after detail data loads, with action code "8" and no click area.
	 */
	public static void reportAfterLoadData(WrapActivity activity) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addActionCode("8")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * The position is made one-based, so the first source button (0) is reported as "1". Category
	 * is included here, unlike most click events.
	 */
	public static void reportChangeVideoSourceEvent(WrapActivity activity, int postion) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("website_button")
				.addPosition((postion + 1) + "")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger)
				.addCategory(params.category)
				.report();
	}

	/**
	 * Same fields as reportChangeVideoSourceEvent, but without a position.
	 */
	public static void reportChooseVideoSourceClick(WrapActivity activity) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("website_button")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger)
				.addCategory(params.category)
				.report();
	}

	/**
	 * The clicked name goes to the Agnes content property and to the first DataReport's query with
	 * action code "0". A second DataReport for the same click area follows without the query or
	 * the action code.
	 */
	public static void reportClickNameEvent(WrapActivity activity, String name) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03020000", EventType.Click)
				.addProp("eid", params.eid)
				.addProp(Key.Content, name)
				.report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("actor_name")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addQuery(name)
				.addActionCode("0")
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("actor_name")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Joins the non-empty gids in set iteration order, each followed by a comma: {"g1", "", "g2"}
	 * gives "g1,g2,". Null and empty gids are skipped, and nothing is sent for a null or empty
	 * set. No Params are read, and the expose list is sent empty.
	 */
	public static void reportDetailExpose(WrapActivity activity, Set<String> gidsTemp) {
		if (gidsTemp != null && gidsTemp.size() > 0) {
			StringBuilder sb = new StringBuilder();
			Iterator<String> it = gidsTemp.iterator();
			while (it.hasNext()) {
				String gid = it.next();
				if (!TextUtils.isEmpty(gid)) {
					sb.append(gid + ",");
				}
			}
			DataReport.obtain(activity).addModule("detail_page").addActionCode("4").addGids(sb.toString()).addExposeList("").report();
		}
	}

	/**
	 * Close of the episodes tab, reported with category.
	 */
	public static void reportEpisodeCloseEvent(WrapActivity activity) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_tab_close")
				.addCategory(params.category)
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * The position string is passed through unchanged, unlike the int-position methods that add
	 * one.
	 */
	public static void reportEpisodeItemClick(WrapActivity activity, String position) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03070100", EventType.Click)
				.addProp("position", position)
				.addProp(Key.GId, params.gid)
				.addProp("eid", params.eid)
				.addProp("sub_src", params.sub_src)
				.addProp("letv_original_id", params.letvOriginalId).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_button")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Opening the episodes tab; the Agnes event carries only letv_original_id and eid.
	 */
	public static void reportEpisodeMoreClickEvent(WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03070200", EventType.Click)
				.addProp("letv_original_id", params.letvOriginalId)
				.addProp("eid", params.eid).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_tab")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Agnes-only click with no properties and no activity context.
	 */
	public static void reportEpisodePopupCloseEvent() {
		AgnesStatsEvent.obtain("03070202", EventType.Click).report();
	}

	/**
	 * The activity comes last here. letv_original_id is taken from the argument rather than from
	 * Params, and position 0 is sent as "1". No DataReport is sent.
	 */
	public static void reportEpisodePopupItemClickEvent(int positionTemp, String letvOriginalId, WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03070201", EventType.Click)
				.addProp("position", (positionTemp + 1) + "")
				.addProp(Key.GId, params.gid)
				.addProp("eid", params.eid)
				.addProp("sub_src", params.sub_src)
				.addProp("letv_original_id", letvOriginalId).report();
	}

	public static void reportExitClick(WrapActivity activity) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("back_button")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * The position is made one-based first. The recommended item's aid is sent as the Agnes aid
	 * and as the DataReport gid, in place of the activity's gid.
	 */
	public static void reportHeavyRecommendClickEvent(WrapActivity activity, int positionTemp, HeavyRecommendDataRec rec) {
		int position = positionTemp + 1;
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03110000", EventType.Click)
				.addProp("position", position + "")
				.addProp("eid", params.eid)
				.addProp("aid", rec.getAid() + "")
				.addProp("letv_original_id", params.letvOriginalId)
				.report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("generalize")
				.addPosition(position + "")
				.addGid(rec.getAid())
				.addEid(params.eid)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Expose counterpart of the heavy-recommend click, with no properties.
	 */
	public static void reportHeavyRecommendClickExpose() {
		AgnesStatsEvent.obtain("03110000", EventType.Expose).report();
	}

	/**
	 * Horizontal scroll between programs, reported as a click area with no position.
	 */
	public static void reportHorizontalScrollEvent(WrapActivity activity) {
		Params params = getParams(activity);
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("left_right_program")
				.addEid(params.eid)
				.addSubsrc(params.sub_src)
				.addGid(params.gid)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Play button; the Agnes event carries letv_original_id, gid, eid and sub_src alongside the
	 * DataReport.
	 */
	public static void reportPlayVideoClick(WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03010000", EventType.Click)
				.addProp("letv_original_id", params.letvOriginalId)
				.addProp(Key.GId, params.gid)
				.addProp("eid", params.eid)
				.addProp("sub_src", params.sub_src).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("play_button")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * letv_original_id comes from the argument. The one-based position goes to both events, and
	 * category is added to the DataReport.
	 */
	public static void reportPopupItemClickEvent(WrapActivity activity, int position, String letvOriginalId) {
		position += 1;
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03080201", EventType.Click)
				.addProp("position", position + "")
				.addProp("eid", params.eid)
				.addProp("letv_original_id", letvOriginalId)
				.report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_button")
				.addPosition(position + "")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger)
				.addCategory(params.category).report();
	}

	/**
	 * Episode popups send an Agnes event plus a DataReport with the tab-group click area. Any
	 * other PopupType sends only an Agnes event with letv_original_id and eid.
	 */
	public static void reportPopupPageTurnEvent(WrapActivity activity, PopupType type) {
		Params params = getParams(activity);
		if (type == PopupType.episode) {
			AgnesStatsEvent.obtain("03070201", EventType.Click)
					.addProp("letv_original_id", params.letvOriginalId)
					.addProp(Key.GId, params.gid)
					.addProp("eid", params.eid)
					.addProp("sub_src", params.sub_src).report();
			DataReport.obtain(activity).addModule("detail_page")
					.addClickArea("episodes_tab_group")
					.addCategory(params.category)
					.addEid(params.eid)
					.addGid(params.gid)
					.addSubsrc(params.sub_src)
					.addExperimentId(params.experimentId)
					.addIsTrigger(params.trigger).report();
		} else {
			AgnesStatsEvent.obtain("03080201", EventType.Click)
					.addProp("letv_original_id", params.letvOriginalId)
					.addProp("eid", params.eid).report();
		}
	}

	/**
	 * Only eid, experiment id and trigger go with the DataReport here; no gid or sub_src.
	 */
	public static void reportRecommendMoreClickEvent(WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03090200", EventType.Click)
				.addProp("eid", params.eid).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("recommend_tab")
				.addEid(params.eid)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Close of the recommend popup; the Agnes event carries only eid.
	 */
	public static void reportRecommendPopupCloseEvent(WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03090202", EventType.Click)
				.addProp("eid", params.eid).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("recommend_tab_close")
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger)
				.report();
	}

	/**
	 * letv_original_id is read straight from the activity cast to VideoDetailActivity, not from
	 * Params. The position is made one-based for both events.
	 */
	public static void reportRecommendPopupItemClickEvent(WrapActivity activity, int position) {
		position += 1;
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03090201", EventType.Click)
				.addProp("position", position + "")
				.addProp(Key.GId, params.gid)
				.addProp("eid", params.eid)
				.addProp("sub_src", params.sub_src)
				.addProp("letv_original_id", ((VideoDetailActivity) activity).getLetvOriginalId()).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("cover")
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addPosition(position + "")
				.addEid(params.eid)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Expose event for each display of the page; src_type is sent as src_choice alongside gid and
	 * sub_src.
	 */
	public static void reportShowTimes(WrapActivity activity, String src_type) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03000000", EventType.Expose)
				.addProp(Key.GId, params.gid)
				.addProp("sub_src", params.sub_src)
				.addProp("src_choice", src_type).report();
	}

	/**
	 * Variety item click; the position is made one-based and category is added to the DataReport.
	 */
	public static void reportVarietyItemClickEvent(WrapActivity activity, int position) {
		position += 1;
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03080100", EventType.Click)
				.addProp("position", position + "")
				.addProp(Key.GId, params.gid)
				.addProp("eid", params.eid)
				.addProp("sub_src", params.sub_src)
				.addProp("letv_original_id", params.letvOriginalId).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_button")
				.addGid(params.gid)
				.addPosition(position + "")
				.addCategory(params.category)
				.addEid(params.eid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Variety "more" tab click, with category in the DataReport.
	 */
	public static void reportVarietyMoreClickEvent(WrapActivity activity) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03080200", EventType.Click)
				.addProp("eid", params.eid).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("episodes_tab")
				.addCategory(params.category)
				.addEid(params.eid)
				.addGid(params.gid)
				.addSubsrc(params.sub_src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();
	}

	/**
	 * Agnes-only close event with no properties and no activity context.
	 */
	public static void reportVarietyPopupCloseEvent() {
		AgnesStatsEvent.obtain("03080202", EventType.Click).report();
	}

	/**
	 * The flag picks the DataReport click area: true sends detail_tab_open and false sends
	 * detail_tab_close. The Agnes event is the same in both cases.
	 */
	public static void reportVideoMoreInfoClick(WrapActivity activity, ArrayList<String> actorNameList,
			boolean infoAreaStutes) {
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03030000", EventType.Click)
				.addProp("eid", params.eid).report();
		if (infoAreaStutes) {// 打开
			DataReport.obtain(activity).addModule("detail_page")
					.addClickArea("detail_tab_open")
					.addEid(params.eid)
					.addGid(params.gid)
					.addSubsrc(params.sub_src)
					.addExperimentId(params.experimentId)
					.addIsTrigger(params.trigger).report();
		} else {
			DataReport.obtain(activity).addModule("detail_page")
					.addClickArea("detail_tab_close")
					.addEid(params.eid)
					.addGid(params.gid)
					.addSubsrc(params.sub_src)
					.addExperimentId(params.experimentId)
					.addIsTrigger(params.trigger).report();
		}

	}

	/**
	 * Overload for a recommended item click. sub_src comes from the argument, not from Params, in
	 * both events, and no gid is sent with the DataReport.
	 */
	public static void reportRecommendMoreClickEvent(WrapActivity activity, int positionTemp, String sub_Src) {
		int position = positionTemp + 1;
		Params params = getParams(activity);
		AgnesStatsEvent.obtain("03090100", EventType.Click)
				.addProp("position", position + "")
				.addProp("sub_src", sub_Src)
				.addProp("eid", params.eid)
				.addProp("letv_original_id", params.letvOriginalId).report();
		DataReport.obtain(activity).addModule("detail_page")
				.addClickArea("cover")
				.addPosition(position + "")
				.addEid(params.eid)
				.addSubsrc(sub_Src)
				.addExperimentId(params.experimentId)
				.addIsTrigger(params.trigger).report();

	}
}
