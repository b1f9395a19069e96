/*
 * Fetches a new access token. canParse reads "ret" and, as a side effect, stores data.access_token
 * in the field; parse just returns that stored value. The result therefore depends on canParse
 * having run on this instance first.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadNewTokenParser extends LetvMobileParser<String> {

	protected final String DATA = "data";// 数据标识符
	protected final String STATUSCODE = "ret";// 状态码标识符
	private String access_token = "";

	@Override
	protected boolean canParse(String string) {
		try {
			JSONObject jo = new JSONObject(string);
			int ret = jo.optInt("ret");
			LogInfo.log("alice", ret);
			JSONObject data = jo.optJSONObject(DATA);
			access_token = data != null ? data.optString("access_token") : "";
			// Any non-zero ret clears the token, so ret 1 with a token present still gives "".
			access_token = ret == 0 ? access_token : "";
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
