/*
 * Builds a LiveBookProgramList from the "list" array, using a new LiveBookProgramParser for each
 * entry, and records the top-level "status".
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveBookProgramList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBookProgramListParser extends
		LetvMobileParser<LiveBookProgramList> {

	@Override
	public LiveBookProgramList parse(JSONObject obj) throws JSONException {
		LiveBookProgramList bpList = new LiveBookProgramList();
		// obj is used without a null check, so the caller must pass a non-null object.
		if (obj.has("list")) {
			JSONArray arr = getJSONArray(obj, "list");
			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObjTemp = getJSONObject(arr, i);
					LiveBookProgramList.LiveBookProgram bp = (new LiveBookProgramParser())
							.parse(jsonObjTemp);
					bpList.add(bp);
				}
			}
		}

		// The status is read whether or not "list" was present.
		bpList.setBookliveStatus(getString(obj, "status"));

		return bpList;
	}

}
