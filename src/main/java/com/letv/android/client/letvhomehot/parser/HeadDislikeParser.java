/*
 * Accepts a dislike response only when its "ret" is 0 and hands the "data" object on. parse
 * returns access_token, which this class never changes from the empty string.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadDislikeParser extends LetvMobileParser<String> {

	protected final String DATA = "data";// 数据标识符
	protected final String STATUSCODE = "ret";// 状态码标识符
	private String access_token = "";

	@Override
	protected boolean canParse(String string) {
		try {
			JSONObject jo = new JSONObject(string);
			int ret = jo.optInt("ret");
			LogInfo.log("alice", jo);
			LogInfo.log("alice", ret);
			// A missing "ret" reads as 0 and is accepted, while invalid JSON falls through to
			// false.
			if (ret == 0) {
				return true;
			}
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected JSONObject getData(String string) throws Exception {
		JSONObject jo = new JSONObject(string);
		JSONObject data = getJSONObject(jo, DATA);
		return data;
	}

	@Override
	protected String parse(JSONObject arg0) throws Exception {
		return access_token;
	}

}
