/*
 * Builds a LiveChannelData from a list of live channels, unwrapping an optional "body" object
 * first. Each element of "data" becomes a LiveChannel with its name, icon and code, plus up to
 * three optional nested objects, each filling its own liveUrl, streamId and tm fields. Channels
 * are added in array order.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.LiveChannel;
import com.letv.android.client.pad.domain.LiveChannelData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChannelParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject json) throws JSONException {
		LiveChannelData data = new LiveChannelData();
		if (json.has("body")) {
			json = json.getJSONObject("body");
		}
		if (json.has("data")) {

			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				LiveChannel lc = new LiveChannel();
				// name, icon and channel_ename are required: getString throws JSONException if one
				// is missing, which ends the whole parse; channel_ename is stored as the channel
				// code.
				lc.setName(obj.getString("name"));
				lc.setIcon(obj.getString("icon"));
				lc.setCode(obj.getString("channel_ename"));

				// The three nested objects are handled alike, and a missing object or key just
				// leaves the matching field unset; for example, a channel with only
				// live_url_350.liveUrl gets Url350 and nothing else.
				if (obj.has("live_url_350")) {
					JSONObject live_url_350 = obj.getJSONObject("live_url_350");

					if (live_url_350.has("liveUrl")) {
						lc.setUrl350(live_url_350.getString("liveUrl"));

					}

					if (live_url_350.has("streamId")) {
						lc.setStreamId350(live_url_350.getString("streamId"));

					}
					if (live_url_350.has("tm")) {
						lc.setTm350(live_url_350.getString("tm"));

					}
				}

				if (obj.has("live_url_1000")) {
					JSONObject live_url_1000 = obj.getJSONObject("live_url_1000");

					if (live_url_1000.has("liveUrl")) {
						lc.setUrl1000(live_url_1000.getString("liveUrl"));

					}

					if (live_url_1000.has("streamId")) {
						lc.setStreamId1000(live_url_1000.getString("streamId"));

					}
					if (live_url_1000.has("tm")) {
						lc.setTm1000(live_url_1000.getString("tm"));

					}
				}

				if (obj.has("live_url_1300")) {
					JSONObject live_url_1300 = obj.getJSONObject("live_url_1300");

					if (live_url_1300.has("liveUrl")) {
						lc.setUrl1300(live_url_1300.getString("liveUrl"));

					}

					if (live_url_1300.has("streamId")) {
						lc.setStreamId1300(live_url_1300.getString("streamId"));

					}
					if (live_url_1300.has("tm")) {
						lc.setTm1300(live_url_1300.getString("tm"));

					}
				}

				data.addLiveChannel(lc);
			}
		}
		return data;
	}

}
