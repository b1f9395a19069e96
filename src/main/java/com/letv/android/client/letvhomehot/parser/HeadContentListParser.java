/*
 * Parses a content-list response into the HomeHotListBean held by this instance; its "data" array
 * holds article or ad entries. parse records "ret" and sends each non-null entry through
 * paresItem. paresItem maps ids, counts, URLs, label and cover mode, picks cover images by
 * cover_mode, and fills author fields for entries that are not ads. Entries labelled as ads are
 * added only when the short-video ad preference allows them.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.HomeHotListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadContentListParser extends LetvMobileParser<HomeHotListBean> {

	protected final String DATA = "data";// 数据标识符
	protected final String STATUSCODE = "ret";// 状态码标识符
	private int ret;
	/**
	 * Created once per parser, so each parse call on the same instance appends to this same list
	 * instead of starting from an empty one.
	 */
	HomeHotListBean homeHotListBean = new HomeHotListBean();

	@Override
	protected boolean canParse(String string) {
		try {
			new JSONObject(string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	public HomeHotListBean.HomeHotItemBean paresItem(JSONObject object) {
		HomeHotListBean.HomeHotItemBean homeHotItemBean = new HomeHotListBean.HomeHotItemBean();
		homeHotItemBean.mVid = object.optLong("video_id", 0);
		homeHotItemBean.mTitle = object.optString("title");
		homeHotItemBean.mGroupId = object.optLong("group_id");
		homeHotItemBean.mSumPlayCount = object.optInt("video_watch_count");
		homeHotItemBean.mSupportCount = object.optLong("digg_count");
		homeHotItemBean.mCommentCount = object.optLong("comment_count");
		homeHotItemBean.mVideoDuration = object.optString("video_duration");
		homeHotItemBean.mArticleUrl = object.optString("article_url");
		homeHotItemBean.mAdId = object.optString("ad_id");
		homeHotItemBean.mLogExtra = object.optString("log_extra");
		homeHotItemBean.mSource = object.optString("source");
		homeHotItemBean.mLable = object.optString("label");
		homeHotItemBean.mCoverMode = object.optInt("cover_mode");

		// Type 有 1、2、3

		int type;
		JSONArray cover_mode_list_ja = object.optJSONArray("cover_image_list");
		// Modes 1 and 3 use only the first image, and mode 2 splits the image list. Any other mode
		// leaves the cover URL unset.
		type = homeHotItemBean.mCoverMode;
		switch (type) {
		case 1:
		case 3:
			JSONObject jObject = cover_mode_list_ja.optJSONObject(0);
			homeHotItemBean.mCoverImageUrl = jObject.optString("url");
			// 确定ImageView的宽高
			try {
				int height = LetvUtils.stringToInt(jObject.optString("height"));
				// The ratio is width over height as a double: a width of "640" and a height of
				// "360" give about 1.78. A height of 0 gives 0.0 instead of dividing by zero.
				homeHotItemBean.mRatio = height == 0 ? 0.0 : LetvUtils.stringToInt(jObject.optString("width")) / (double) height;
			} catch (Exception e1) {
				homeHotItemBean.mRatio = 0.0;
			}
			break;
		case 2:
			for (int i = 0; i < cover_mode_list_ja.length(); i++) {
				JSONObject jsObject = cover_mode_list_ja.optJSONObject(i);
				String url = jsObject.optString("url");
				// The first image becomes the cover and sets the ratio, and later images go to
				// mAdImageList. Three images therefore give one cover and two list entries.
				if (i == 0) {
					homeHotItemBean.mCoverImageUrl = url;
					// 确定ImageView的宽高
					try {
						int height = LetvUtils.stringToInt(jsObject.optString("height"));
						homeHotItemBean.mRatio = height == 0 ? 0.0 : LetvUtils.stringToInt(jsObject.optString("width")) / (double) height;
					} catch (Exception e) {
						homeHotItemBean.mRatio = 0.0;
					}
				} else {
					homeHotItemBean.mAdImageList.add(url);
				}
			}
			break;
		default:
			break;
		}
		// Entries labelled as ads skip the user_info lookup and leave the author fields at their
		// defaults.
		if (!homeHotItemBean.mLable.equals("广告")) {
			JSONObject userJO = object.optJSONObject("user_info");
			homeHotItemBean.mAuthorId = userJO.optString("user_id");
			homeHotItemBean.mAuthorName = userJO.optString("name");
			homeHotItemBean.mAuthorImageUrl = userJO.optString("avatar_url");
		}

		return homeHotItemBean;
	}

	@Override
	protected JSONObject getData(String string) throws Exception {
		// Uses ret from the most recent parse call. Before any parse it is 0, so the whole string
		// is returned.
		return ret == 0 ? new JSONObject(string) : null;
	}

	@Override
	public HomeHotListBean parse(JSONObject object) throws Exception {
		LogInfo.log("bob", "解析时间：" + System.currentTimeMillis());
		// Defaults to 0 when the key is absent.
		ret = object.optInt("ret");
		LogInfo.log("alice", ret);
		JSONArray data = object.optJSONArray(DATA);
		LogInfo.log("alice", data);
		boolean isNull = false;
		isNull = isNull(data);
		if (!isNull) {
			for (int i = 0, length = data.length(); i < length;) {
				JSONObject o = data.optJSONObject(i);
				i++;
				if (!isNull(o)) {
					HomeHotListBean.HomeHotItemBean homeHotItemBean = paresItem(o);
					LogInfo.log("alice------object", homeHotItemBean);
					// 广告仅在设置允许时加入列表
					if (!homeHotItemBean.mLable.equals("广告") || PreferencesManager.getInstance().getShortVideoAdsShow()) {
						homeHotListBean.mList.add(homeHotItemBean);
					}
				}
			}
		}
		return homeHotListBean;
	}
}
