/*
 * Turns a feed response into a HomeHotListBean. parse walks the "videoList" array and passes each
 * non-null object to paresItem, which copies video, image and author fields into a new item. Each
 * item is appended to mList in array order, and a missing or null array gives an empty list rather
 * than an error.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

import debug.DebugLog2;

public class FeedParser extends LetvMobileParser<HomeHotListBean> {

	private String TAG = DebugLog2.getTag(FeedParser.class);

	/**
	 * Builds one item from a feed entry. The cover comes from the "pic169" key of the nested
	 * "images" object, and absent numeric keys default to 0, except for "index".
	 */
	public HomeHotListBean.HomeHotItemBean paresItem(JSONObject object) {
		HomeHotListBean.HomeHotItemBean homeHotItemBean = new HomeHotListBean.HomeHotItemBean();
		homeHotItemBean.mVid = object.optLong("vid", 0);
		JSONObject imageJo = object.optJSONObject("images");
		homeHotItemBean.mCoverImageUrl = imageJo.optString("pic169");
		homeHotItemBean.mTitle = object.optString("name");
		DebugLog2.log(TAG, "Title:" + homeHotItemBean.mTitle);
		homeHotItemBean.mVideoDuration = object.optString("duration");
		homeHotItemBean.mSumPlayCount = object.optInt("media_play_count");

		homeHotItemBean.mAuthorId = object.optString("userId");
		homeHotItemBean.mSupportCount = object.optLong("up");
		homeHotItemBean.mCommentCount = object.optLong("vcomm_count");
		homeHotItemBean.mAuthorName = object.optString("userNickName");
		homeHotItemBean.mAuthorImageUrl = object.optString("userpicture");
		homeHotItemBean.mAlg = object.optString("alg");
		// -1 marks an entry that has no position index, so a real index of 0 can still be told
		// apart from a missing one.
		homeHotItemBean.mIndex = object.optInt("index", -1);

		return homeHotItemBean;
	}

	@Override
	protected HomeHotListBean parse(JSONObject object) throws Exception {

		HomeHotListBean homeHotListBean = new HomeHotListBean();
		boolean isNull = false;
		JSONArray ja;

		ja = object.optJSONArray("videoList");
		isNull = isNull(ja);
		if (!isNull) {
			for (int i = 0, length = ja.length(); i < length; ++i) {
				JSONObject jo = ja.optJSONObject(i);
				if (!isNull(jo)) {
					HomeHotListBean.HomeHotItemBean homeHotItemBean = paresItem(jo);
					homeHotListBean.mList.add(homeHotItemBean);
				}
			}
		}

		return homeHotListBean;
	}

}
