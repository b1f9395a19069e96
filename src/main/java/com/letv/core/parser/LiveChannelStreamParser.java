/*
 * Picks the stream URLs for four fixed rate types out of a "streams" array into one LiveUrlInfo.
 * For each of flv_350, flv_1000, flv_1300 and flv_720p it stores the URL, the rate type string as
 * the code, and the stream name in the streamId field. Entries with any other rate type are
 * ignored. Any exception in the loop discards the partial result and returns null.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveUrlInfo;
import com.letv.core.utils.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelStreamParser extends LetvMobileParser<LiveUrlInfo> {

	/**
	 * {"streams":[{"streamId":228285,"streamName": "1313_flv_1300",
	 * "rateType":"flv_1300","streamUrl":""}]}
	 */
	@Override
	public LiveUrlInfo parse(JSONObject bobj) throws JSONException {
		LiveUrlInfo liveurlinfo = new LiveUrlInfo();
		// This log runs before the try block, so a null bobj throws here instead of returning
		// null.
		LogInfo.log("clf", "LiveUrlParser..result=" + bobj.toString());
		try {
			if (bobj.has("streams")) {
				JSONArray sb = bobj.getJSONArray("streams");
				for (int i = 0; i < sb.length(); i++) {
					JSONObject item = sb.getJSONObject(i);
					// The four checks are independent. A later entry with the same rate type
					// overwrites an earlier one; for example, two "flv_1000" entries leave the
					// second entry's URL.
					if (getString(item, "rateType").equals("flv_350")) {
						liveurlinfo.liveUrl_350 = getString(item, "streamUrl");
						liveurlinfo.code_350 = getString(item, "rateType");
						// streamId_350 holds the "streamName" value, not "streamId"; the other
						// three rates follow the same pattern.
						liveurlinfo.streamId_350 = getString(item, "streamName");
					}
					if (getString(item, "rateType").equals("flv_1000")) {
						liveurlinfo.liveUrl_1000 = getString(item, "streamUrl");
						liveurlinfo.code_1000 = getString(item, "rateType");
						liveurlinfo.streamId_1000 = getString(item, "streamName");
					}
					if (getString(item, "rateType").equals("flv_1300")) {
						
						liveurlinfo.liveUrl_1300 = getString(item, "streamUrl");
						liveurlinfo.code_1300 = getString(item, "rateType");
						liveurlinfo.streamId_1300 = getString(item, "streamName");
					}
					if (getString(item, "rateType").equals("flv_720p")) {
						liveurlinfo.liveUrl_720p = getString(item, "streamUrl");
						liveurlinfo.code_720p = getString(item, "rateType");
						liveurlinfo.streamId_720p = getString(item, "streamName");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return liveurlinfo;
	}

}
