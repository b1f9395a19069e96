/*
 * Collects the live stream addresses for four fixed rate codes from result.rows into one
 * LiveUrlInfo. Each row whose rateType is flv_350, flv_1000, flv_1300 or flv_720p fills that
 * rate's URL, code and stream name; rows with other rate types are skipped. Any exception inside
 * the try is printed and turned into a null return.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveUrlInfo;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播流地址的解析
 */
public class LiveUrlParser extends LetvMobileParser<LiveUrlInfo> {

	@Override
	public LiveUrlInfo parse(JSONObject object) throws Exception {
		// This log call sits outside the try, so an exception raised while building the message
		// reaches the caller instead of becoming null.
		LogInfo.log("clf", "LiveUrlParser..result=" + object.toString());
		try {
			JSONObject result = getJSONObject(object, "result");
			JSONArray streamsExt = null;
			LiveUrlInfo information = null;
			if (result.has("rows")) {
				streamsExt = result.getJSONArray("rows");
			}
			// Without "rows" the method returns null. An empty rows array returns a LiveUrlInfo
			// with no rate filled. If two rows share a rateType, the later row overwrites the
			// earlier one.
			if (streamsExt != null) {
				information = new LiveUrlInfo();
				for (int i = 0; i < streamsExt.length(); i++) {
					JSONObject jsonObject = streamsExt.getJSONObject(i);
					if (getString(jsonObject, "rateType").equals("flv_350")) {
						information.liveUrl_350 = getString(jsonObject, "streamUrl");
						information.code_350 = getString(jsonObject, "rateType");
						information.streamId_350 = getString(jsonObject, "streamName");
					}
					if (getString(jsonObject, "rateType").equals("flv_1000")) {
						information.liveUrl_1000 = getString(jsonObject, "streamUrl");
						information.code_1000 = getString(jsonObject, "rateType");
						information.streamId_1000 = getString(jsonObject, "streamName");
					}
					if (getString(jsonObject, "rateType").equals("flv_1300")) {
						information.liveUrl_1300 = getString(jsonObject, "streamUrl");
						information.code_1300 = getString(jsonObject, "rateType");
						information.streamId_1300 = getString(jsonObject, "streamName");
					}
					if (getString(jsonObject, "rateType").equals("flv_720p")) {
						information.liveUrl_720p = getString(jsonObject, "streamUrl");
						information.code_720p = getString(jsonObject, "rateType");
						information.streamId_720p = getString(jsonObject, "streamName");
					}
				}
			}
			return information;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
}
