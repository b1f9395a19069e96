/*
 * Parses the hot-list response nested under "result" into a HomeHotListBean with a title, a top
 * list, a main list and an ad list. Entries of "top" and "data" both go through paresItem and are
 * stamped with the response's req_id. "adList" is handed whole to the ad SDK proxy, and each
 * parsed element it returns is wrapped as an AdItemBean. A missing result object gives an empty
 * bean.
 */
package com.letv.android.client.letvhomehot.parser;

import android.content.Context;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.utils.AdsManagerProxy;
import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.core.BaseApplication;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeHotListBeanParser extends LetvMobileParser<HomeHotListBean> {

	/**
	 * Maps one entry: "id" becomes the video id, absent counts read as 0, and a missing "index"
	 * reads as -1.
	 */
	public HomeHotListBean.HomeHotItemBean paresItem(JSONObject object) {
		HomeHotListBean.HomeHotItemBean homeHotItemBean = new HomeHotListBean.HomeHotItemBean();
		homeHotItemBean.mVid = object.optLong("id", 0);
		homeHotItemBean.mCoverImageUrl = object.optString("pic");
		homeHotItemBean.mTitle = object.optString("name");
		homeHotItemBean.mVideoDuration = object.optString("duration");
		homeHotItemBean.mSumPlayCount = object.optInt("media_play_count");

		homeHotItemBean.mAuthorId = object.optString("userId");
		homeHotItemBean.mSupportCount = object.optLong("up");
		homeHotItemBean.mCommentCount = object.optLong("vcomm_count");
		homeHotItemBean.mAuthorName = object.optString("userNickName");
		homeHotItemBean.mAuthorImageUrl = object.optString("userpicture");
		homeHotItemBean.mAlg = object.optString("alg");
		homeHotItemBean.mIndex = object.optInt("index", -1);

		return homeHotItemBean;
	}

	@Override
	protected HomeHotListBean parse(JSONObject jsonObject) throws Exception {
		HomeHotListBean homeHotListBean = new HomeHotListBean();
		JSONObject resultJo = jsonObject.optJSONObject("result");
		boolean isNull = false;
		isNull = isNull(resultJo);
		if (isNull) {
			return homeHotListBean;
		}
		homeHotListBean.mTitle = resultJo.optString("title");
		String reqId = resultJo.optString("req_id");
		JSONArray top = resultJo.optJSONArray("top");
		isNull = isNull(top);
		if (!isNull) {
			for (int i = 0, length = top.length(); i < length;) {
				JSONObject jo = top.optJSONObject(i);
				i++;
				if (!isNull(jo)) {
					HomeHotListBean.HomeHotItemBean homeHotItemBean = paresItem(jo);
					// Every item from this response carries the same req_id, which is empty when
					// the key is absent.
					homeHotItemBean.mReqId = reqId;
					// Top entries are kept apart from the main "data" entries, and each list keeps
					// its array order.
					homeHotListBean.mTopList.add(homeHotItemBean);
				}
			}
		}
		JSONArray data = resultJo.optJSONArray("data");
		isNull = isNull(data);
		if (!isNull) {
			for (int i = 0, length = data.length(); i < length;) {
				JSONObject o = data.optJSONObject(i);
				i++;
				if (!isNull(o)) {
					HomeHotListBean.HomeHotItemBean homeHotItemBean = paresItem(o);
					homeHotItemBean.mReqId = reqId;
					homeHotListBean.mList.add(homeHotItemBean);
				}
			}
		}

		JSONObject adListObject = resultJo.optJSONObject("adList");
		isNull = isNull(adListObject);
		if (!isNull) {
			HashMap<String, String> maps = new HashMap<String, String>();
			// The ad SDK receives the ad object as a JSON string under the "adData" key.
			maps.put("adData", adListObject.toString());

			Context context = BaseApplication.getInstance().getApplicationContext();
			ArrayList<AdElementMime> adDataResponse = AdsManagerProxy.getInstance(context).adDataParse(context, maps);
			// An empty result adds nothing and leaves mAdList empty. Otherwise one AdItemBean is
			// added per returned element, in the returned order.
			if(!BaseTypeUtils.isListEmpty(adDataResponse)){
				for(AdElementMime mime : adDataResponse){
					HomeHotListBean.AdItemBean adItemBean = new HomeHotListBean.AdItemBean();
					adItemBean.mAdElementMime = mime;
					homeHotListBean.mAdList.add(adItemBean);
				}
			}
		}
		return homeHotListBean;
	}
}
