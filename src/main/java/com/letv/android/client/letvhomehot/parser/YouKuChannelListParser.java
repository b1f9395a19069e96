/*
 * Builds a channel list from the "result" array. Each non-null object gives a channel key, name
 * and track info, and only channels with both a non-empty name and a non-empty key are added, in
 * array order.
 */
package com.letv.android.client.letvhomehot.parser;

import android.text.TextUtils;

import com.letv.android.client.letvhomehot.bean.YouKuChannelListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class YouKuChannelListParser extends LetvMobileParser<YouKuChannelListBean> {

	@Override
	public YouKuChannelListBean parse(JSONObject object) throws Exception {
		YouKuChannelListBean upgcTypeListBean = new YouKuChannelListBean();

		JSONArray data = object.optJSONArray("result");
		boolean isNull = false;
		isNull = isNull(data);
		if (!isNull) {
			for (int i = 0, length = data.length(); i < length;) {
				JSONObject o = data.optJSONObject(i);

				i++;
				if (!isNull(o)) {
					YouKuChannelListBean.YouKuChannelBean upgcTypeItemBean = new YouKuChannelListBean.YouKuChannelBean();
					upgcTypeItemBean.mTypeId = o.optString("channel_key", "");
					upgcTypeItemBean.mTitle = o.optString("channel_name");
					upgcTypeItemBean.track_info = o.optString("track_info", "");
					// Entries missing either field are dropped: a name with an empty channel_key
					// never reaches mList.
					if (!TextUtils.isEmpty(upgcTypeItemBean.mTitle) && !TextUtils.isEmpty(upgcTypeItemBean.mTypeId)) {
						upgcTypeListBean.mList.add(upgcTypeItemBean);
					}
				}
			}
		}

		return upgcTypeListBean;
	}

}
