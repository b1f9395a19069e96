/*
 * Reads a JSON reply string and turns its state field into an int result.
 */
package com.letv.star.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParser {

	private String data;

	public ShareParser(String mData) {
		data = mData;
	}

	public int parse() {
		// Stays -1 when the text is not JSON or a read field is missing; a state of "y" in any
		// case gives 0, any other state gives the reply's code.
		int result = -1;
		try {
			JSONObject obj = new JSONObject(data);
			String state = obj.getString("state");
			if ("y".equalsIgnoreCase(state))
				result = 0;
			else {
				result = obj.getInt("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
