/*
 * Builds the query map for each search-service endpoint and returns the service's Observable,
 * mapped through a new HttpResultParser. Each method first puts its endpoint-specific keys. Most
 * also add the fixed ph value through NetParamsUtil. Every method ends by merging in the shared
 * CommonParams map, so a common key replaces any same-named key put earlier. The search-result
 * overloads chain down to one full builder, with each level filling default values for the
 * arguments it does not take.
 */
package com.letv.lesophoneclient.http.api;

import app.log.AppInfoUtil;
import app.log.DeviceInfoUtil;
import app.log.ScreenUtil;
import app.log.StringUtil2;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.letv.lesophoneclient.http.NetParamsUtil;
import com.letv.lesophoneclient.http.parser.HttpResultParser;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HttpApi {

	public static Observable requestSearchResult(Activity activity, String wd, String dt, String pn, String ps, String cg,
			String eid, String or, String ispay, String aggregateType) {

		// Calls the full builder directly with stat "album,video", an empty ec, empty duration and
		// release ranges, and an empty mix. The other overload reaches mix "3" instead.
		return requestSearchResultReal(activity, wd, dt, pn, ps, "album,video", "", cg, eid, or, "", "", ispay, "", aggregateType);
	}

	public static Observable requestSearchResult(Activity activity, String wd, String dt, String pn, String ps, String ec,
			String cg, String eid, String or, String durationRange, String releaseRange) {

		// Goes through the 12-argument form, which later fixes ispay to "", mix to "3" and
		// aggregateType to "".
		return requestSearchResultReal(activity, wd, dt, pn, ps, "album,video", ec, cg, eid, or, durationRange, releaseRange);
	}

	private static Observable requestSearchResultReal(Activity activity, String wd, String dt, String pn, String ps,
			String stat, String ec, String cg, String eid, String or, String durationRange, String releaseRange) {

		return requestSearchResultReal(activity, wd, dt, pn, ps, stat, ec, cg, eid, or, durationRange, releaseRange, "", "3", "");
	}

	private static Observable requestSearchResultReal(Activity activity, String wd, String dt, String pn, String ps,
			String stat, String ec, String cg, String eid, String or, String durationRange, String releaseRange,
			String ispay, String mix, String aggregateType) {

		Map<String, String> params = new HashMap<>();
		params.put(Parameters.WD, wd);
		params.put(Parameters.DT, dt);
		params.put(Parameters.PageNumber, pn);
		params.put(Parameters.PageSize, ps);
		params.put(Parameters.STAT, stat);
		params.put(Parameters.EC, ec);
		params.put(Parameters.OR, or);
		params.put(Parameters.DURATION_RANGE, durationRange);
		params.put(Parameters.RELEASE_RANGE, releaseRange);
		params.put(Parameters.MIX, mix);
		// NEED_AGGREGATE is set only when dt is exactly "1,2,3,4,6" (case-insensitive). A dt of
		// "1,2,3" or a different order leaves it unset.
		if ("1,2,3,4,6".equalsIgnoreCase(dt)) {
			params.put(Parameters.NEED_AGGREGATE, "1");
		}
		params.put("ispay", ispay);
		params.put(Parameters.AGGREGATE_TYPE, aggregateType);
		Parameters.addSplatId(params, activity);
		//设备相关参数
		params.put(Parameters.OPEN_UDID, Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		params.put(Parameters.OS_API, Build.VERSION.SDK_INT + "");
		params.put(Parameters.RESOLUTION, ScreenUtil.getScreenSize());
		params.put(Parameters.DISPLAY_DENSITY, "xhdpi");
		params.put(Parameters.MC, DeviceInfoUtil.getDeviceId(activity));
		params.put(Parameters.CARRIER, DeviceInfoUtil.getCarrierName(activity));

		NetParamsUtil.addPhParam(params);

		params.put(Parameters.VERSION, "leadlesoclient" + AppInfoUtil.getVersionName(activity));

		// A category of "0" or an empty one is sent as an empty cg value. Unlike
		// requestStarAllResult, the key is always present here.
		if (!StringUtil2.isEmpty(cg) && !cg.equals("0")) {
			params.put("cg", cg);
		} else {
			params.put("cg", "");
		}

		if (!StringUtil2.isEmpty(eid)) {
			params.put("eid", eid);
		} else {
			params.put("eid", "");
		}
		params.put(Parameters.HL, "1");

		// Merged last, so common values take precedence over any identical keys set above.
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();
		return HttpRequest.getSearchService().reqSearchResult(params).map(parser);
	}


	/**
	 * 请求搜索联想词
	 */

	public static Observable requestSearchSuggest(Activity activity, String query) {

		Map<String, String> params = new HashMap<>();
		params.put(Parameters.Q, query);
		params.put(Parameters.P, "mobile");
		params.put(Parameters.T, "all");
		params.put(Parameters.JF, "1");

		// The suggest request adds ph before the splat id. Both are still overridden by any
		// matching common key merged afterwards.
		NetParamsUtil.addPhParam(params);
		Parameters.addSplatId(params, activity);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();
		return HttpRequest.getSearchService().reqSearchSuggest(params).map(parser);
	}

	/**
	 * 请求heavyrec
	 */
	public static Observable requestHeavyRecommendInfo(Activity activity) {

		Map<String, String> params = new HashMap<>();
		// The heavy-recommendation request carries only the common parameters, with no ph value.
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqHeavyRec(params).map(parser);
	}


	/**
	 * 请求首页主卡片资源
	 */
	public static Observable requestMainCardInfo(Activity activity) {

		Map<String, String> params = new HashMap<>();
		//基础参数
		Map commonParams = CommonParams.getCommonParams(activity);

		// The ph value is put before the common map is merged in, so a common key with the same
		// name would replace it.
		NetParamsUtil.addPhParam(params);

		params.putAll(commonParams);

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqMainCardInfo(params).map(parser);
	}

	/**
	 * 请求首页下滑推荐搜索词
	 */
	public static Observable requestMainOperatedSearchWords(Activity activity) {

		Map<String, String> params = new HashMap<>();
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqOperatedSearchWords(params).map(parser);
	}

	/**
	 * 请求推荐信息
	 */
	public static Observable requestVideoRecommendInfo(Activity activity, String aid) {
		Map<String, String> params = new HashMap<>();
		//推荐服务参数
		if (!TextUtils.isEmpty(CommonParams.getSalesArea())) {
			params.put(Parameters.REGION, CommonParams.getSalesArea());
		} else if (!TextUtils.isEmpty(CommonParams.getUserSettingCountry(activity))) {
			params.put(Parameters.REGION, CommonParams.getUserSettingCountry(activity));
		}
		params.put(Parameters.NUM, "18");
		params.put(Parameters.AREA, "rec_0027");
		params.put(Parameters.PT, "0003");
		params.put(Parameters.CID, aid);
		//基础参数
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqVideoRecommend(params).map(parser);
	}

	/**
	 * 请求视频源
	 */
	public static Observable requestVideoSourceInfos(Activity activity, int pn, int ps, String video_id, String site, String websiteIdList) {
		Map<String, String> params = new HashMap<>();

		if (!TextUtils.isEmpty(CommonParams.getSalesArea())) {
			params.put(Parameters.REGION, CommonParams.getSalesArea());
		} else if (!TextUtils.isEmpty(CommonParams.getUserSettingCountry(activity))) {
			params.put(Parameters.REGION, CommonParams.getUserSettingCountry(activity));
		}

		params.put(Parameters.AREA, "rec_0027");
		// The int page number and size are turned into strings, so pn 2 and ps 20 are sent as "2"
		// and "20".
		params.put(Parameters.PN, pn + "");
		params.put(Parameters.PS, ps + "");
		params.put(Parameters.AID, video_id);
		params.put(Parameters.SITE, site);//分网站数据
		// The website list is optional and is only sent when it is non-empty.
		if (!StringUtil2.isEmpty(websiteIdList)) {
			params.put(Parameters.WEBSITE_ID_LIST, websiteIdList);//分网站数据
		}
		//基础参数
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();
		return HttpRequest.getSearchService().reqVideoSource(params).map(parser);
	}

	/**
	 * 请求聚合页视频信息
	 */
	public static Observable requestOuterDetailInfo(Activity activity, final String pn, final String ps,
			final String aid, final String websiteId, String websiteIdList) {

		Map<String, String> params = new HashMap<>();

		params.put(Parameters.PN, pn);
		params.put(Parameters.PS, ps);
		params.put(Parameters.AID, aid);
		params.put(Parameters.VLS, websiteId);
		if (!StringUtil2.isEmpty(websiteIdList)) {
			params.put(Parameters.WEBSITE_ID_LIST, websiteIdList);
		}
		//基础参数
		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqOutDetail(params).map(parser);
	}

	/**
	 * 请求星库
	 */
	public static Observable requestStarAllResult(Activity activity, String cg, String dt, String pn, String ps,
			String leids) {

		Map<String, String> params = new HashMap<>();

		// CG is omitted entirely when cg is empty or "0", so the server receives no category
		// filter.
		if (!TextUtils.isEmpty(cg)) {
			if (!"0".equals(cg)) {
				params.put(Parameters.CG, cg);
			}
		}
		params.put("leIds", leids);
		params.put(Parameters.DT, dt);
		params.put(Parameters.PageNumber, pn);
		params.put(Parameters.PageSize, ps);

		NetParamsUtil.addPhParam(params);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqStarAllResult(params).map(parser);
	}

	/**
	 * 请求星专辑
	 */
	public static Observable requestSearchStarAlbum(Activity activity, String cg, String pn, String ps, String leids) {

		Map<String, String> params = new HashMap<>();

		// cg is sent as given, including "0" or null, with no filtering.
		params.put(Parameters.CG, cg);
		params.put("leIds", leids);
		params.put(Parameters.DT, "1");
		params.put(Parameters.PageNumber, pn);
		params.put(Parameters.PageSize, ps);

		NetParamsUtil.addPhParam(params);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqAlbumList(params).map(parser);
	}

	/**
	 * 请求星视频
	 */
	public static Observable requestSearchStarVideo(Activity activity, String cg, String pn, String ps, String leids) {

		Map<String, String> params = new HashMap<>();

		params.put(Parameters.CG, cg);
		params.put("leIds", leids);
		params.put(Parameters.DT, "2");
		params.put(Parameters.OR, "3");
		params.put(Parameters.PageNumber, pn);
		params.put(Parameters.PageSize, ps);

		NetParamsUtil.addPhParam(params);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqVideoList(params).map(parser);
	}

	/**
	 * 明星热门作品(换一批)
	 */
	public static Observable requestStarHotWorkDetail(Activity activity, String leids, String pn) {

		Map<String, String> params = new HashMap<>();

		params.put("leIds", leids);
		params.put(Parameters.DT, "1,2");
		params.put(Parameters.ALIST, "category:1|2|5|11");
		params.put(Parameters.VLIST, "category:9|11");
		params.put(Parameters.JF, "3");
		params.put(Parameters.PageNumber, pn);
		// The page size is fixed at 9 for each "refresh batch" page of star works.
		params.put(Parameters.PageSize, "9");
		params.put(Parameters.STAT, "album");

		NetParamsUtil.addPhParam(params);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqStarHotWorkDetail(params).map(parser);
	}

	/**
	 * 球星热门视频(换一批)
	 */
	public static Observable requestSportStarHotWorkDetail(Activity activity, String wd, String pn) {

		Map<String, String> params = new HashMap<>();

		params.put(Parameters.DT, "1,2,3,4,6,7,10,11,21");
		params.put(Parameters.WD, wd);
		params.put(Parameters.PageNumber, pn);
		// The page size is fixed at 8 for each batch of sports-star videos.
		params.put(Parameters.PageSize, "8");

		NetParamsUtil.addPhParam(params);

		params.putAll(CommonParams.getCommonParams(activity));

		HttpResultParser parser = new HttpResultParser<>();

		return HttpRequest.getSearchService().reqSportStarHotWork(params).map(parser);
	}
}
