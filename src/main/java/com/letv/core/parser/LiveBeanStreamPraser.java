/*
 * Collects the entries of a "streams" array into a LiveBeanStreamList, one bean per entry with its
 * rate type, name, id and URL.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBeanStreamList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live Stream Parser
 *
 */
public class LiveBeanStreamPraser extends LetvMobileParser<LiveBeanStreamList> {

	@Override
	public LiveBeanStreamList parse(JSONObject obj) throws JSONException {
		// A null object, a missing "streams" key and an empty array all give null, never an empty
		// list.
		if (obj == null)
			return null;
		LiveBeanStreamList streamList = null;
		if(!obj.has("streams"))
		{
		   return null;
		}
		JSONArray streamArray = getJSONArray(obj, "streams");
		if (streamArray != null && streamArray.length() > 0) {
			streamList = new LiveBeanStreamList();
			for (int i = 0; i < streamArray.length(); i++) {
				// A non-object entry makes getJSONObject throw JSONException, which this method
				// lets propagate.
				JSONObject albumJson = streamArray.getJSONObject(i);
				if (albumJson != null) {
					LiveBeanStreamList.LiveBeanStream stream = new LiveBeanStreamList.LiveBeanStream();
					stream.rateType = getString(albumJson, "rateType");
					stream.streamName = getString(albumJson, "streamName");
					// streamId is read as a long.
					stream.streamId = getLong(albumJson, "streamId");
					stream.streamUrl = getString(albumJson, "streamUrl");
					streamList.add(stream);
				}
			}
		}
		
		return streamList;
	}
}
