/*
 * Turns an uploader home-page response into an UpgcHomePageListBean. Each non-null object in
 * "data" is mapped by paresItem and appended in order, and the top-level "count" is stored as the
 * video count. A missing "data" array still yields the count.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.UpgcHomePageListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpgcHomePageBeanParser extends LetvMobileParser<UpgcHomePageListBean> {

	/**
	 * Copies one video's fields. "id" and "nextvid" default to 0 when absent, counts default to 0
	 * and strings to "".
	 */
	private UpgcHomePageListBean.UpgcHomePageItemBean paresItem(JSONObject object) {
		UpgcHomePageListBean.UpgcHomePageItemBean upgcHomePageItemBean = new UpgcHomePageListBean.UpgcHomePageItemBean();
		upgcHomePageItemBean.mVid = object.optLong("id", 0);
		upgcHomePageItemBean.mCoverImageUrl = object.optString("pic");
		upgcHomePageItemBean.mTitle = object.optString("name");
		upgcHomePageItemBean.mVideoDuration = object.optString("duration");
		upgcHomePageItemBean.mSumPlayCount = object.optInt("media_play_count");
		upgcHomePageItemBean.mNextVid = object.optLong("nextvid", 0);
		upgcHomePageItemBean.mPlayUrl = object.optString("url");
		upgcHomePageItemBean.mUploadTime = object.optString("upload_time");
		upgcHomePageItemBean.mMediaId = object.optString("media_id");

		upgcHomePageItemBean.mCommentCount = object.optLong("vcomm_count");
		upgcHomePageItemBean.mSupportCount = object.optLong("up");
		return upgcHomePageItemBean;
	}

	@Override
	protected UpgcHomePageListBean parse(JSONObject object) throws Exception {
		UpgcHomePageListBean upgcHomePageListBean = new UpgcHomePageListBean();
		boolean isNull = false;
		JSONArray data = object.optJSONArray("data");
		isNull = isNull(data);
		if (!isNull) {
			for (int i = 0, length = data.length(); i < length;) {
				JSONObject o = data.optJSONObject(i);
				i++;
				if (!isNull(o)) {
					upgcHomePageListBean.mList.add(paresItem(o));
				}
			}
		}
		// Read independently of the list, so it may differ from the size of mList.
		upgcHomePageListBean.mVideoCount = object.optInt("count");
		return upgcHomePageListBean;
	}

}
