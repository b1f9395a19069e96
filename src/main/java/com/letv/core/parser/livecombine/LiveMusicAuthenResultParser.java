/*
 * Parses a play-authentication reply into an AuthenticationResult. parse takes the object under
 * "result" and picks one of two layouts by region. When LetvUtils.isInHongKong() is true it uses
 * the flat layout with a numeric code, status and try info; otherwise it uses the older layout
 * keyed on error, info or token. Either path returns null when the reply fits none of its expected
 * shapes.
 */
package com.letv.core.parser.livecombine;

import android.text.TextUtils;

import com.letv.core.bean.AuthenticationResult;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

/**
 * 播放鉴权结果
 *
 */
public class LiveMusicAuthenResultParser extends LetvMobileParser<AuthenticationResult> {
	/**
	 * 解析老数据
	 */
	private AuthenticationResult parseOldData(JSONObject obj) {
		// Keys are tested in the order error, info, token, and only the first one present decides
		// where code and msg come from. With none of them present the method returns null.
		AuthenticationResult bean = null;
		if (obj.has("error")) {
			bean = new AuthenticationResult();
			JSONObject error = obj.optJSONObject("error");
			if (!isNull(error)) {
				bean.code = getString(error, "code");
				bean.msg = getString(error, "msg");
			}
		} else if (obj.has("info")) {
			bean = new AuthenticationResult();
			JSONObject info = obj.optJSONObject("info");
			if (!isNull(info)) {
				bean.code = getString(info, "code");
				bean.msg = getString(info, "msg");
				bean.count = getInt(info, "count");
				bean.liveStatus = getString(info, "liveStatus");
			}
		} else if (obj.has("token")) {
			bean = new AuthenticationResult();
			bean.code = getString(obj, "code");
			bean.msg = getString(obj, "msg");
			bean.count = getInt(obj, "count");
			bean.liveStatus = getString(obj, "liveStatus");
		}
		if (bean != null) {
			// status and token are always read from the top level, even when code and msg came
			// from a nested error or info object.
			bean.status = getString(obj, "status");
			bean.token = getString(obj, "token");
		}
		return bean;
	}

	protected AuthenticationResult parseData(JSONObject obj) {
		int errorCode = getInt(obj, "code");
		if (errorCode != 0) {
			LogInfo.log("clf", "authentication code is not 0!");
			return null;
		}
		if (!obj.has("status")) {
			return null;
		}
		AuthenticationResult authenticationResult = new AuthenticationResult();
		if (!isNull(obj)) {
			authenticationResult.status = getString(obj, "status");
			authenticationResult.token = getString(obj, "token");
			// Any status other than "1", including a missing one, is marked with code "1004".
			if (!TextUtils.equals(authenticationResult.status, "1")) {
				authenticationResult.code = "1004";
			}
		}
		// Try info is optional; without it mTryEndTime and mServerTime keep their default values.
		JSONObject jsonTryInfo = getJSONObject(obj, "tryInfo");
		if (!isNull(jsonTryInfo)) {
			authenticationResult.mTryEndTime = getLong(jsonTryInfo, "tryEndTime");
			authenticationResult.mServerTime = getLong(jsonTryInfo, "serverTime");
		}
		return authenticationResult;
	}

	@Override
	public AuthenticationResult parse(JSONObject obj) throws Exception {
		if (obj.has("result")) {
			// org.json's getJSONObject throws if "result" is not an object, and that exception
			// reaches the caller.
			JSONObject resultObj = obj.getJSONObject("result");
			if (LetvUtils.isInHongKong()) {
				return parseData(resultObj);
			} else {
				return parseOldData(resultObj);
			}
		}
		return null;
	}

}
