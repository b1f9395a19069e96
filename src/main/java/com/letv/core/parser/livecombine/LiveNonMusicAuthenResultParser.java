/*
 * Parses the V2 authentication reply. A non-zero code or a missing status gives null. Otherwise
 * status and token are copied, and a status other than "1" sets code "1004". Optional try info
 * adds the trial end time and the server time.
 */
package com.letv.core.parser.livecombine;

import android.text.TextUtils;

import com.letv.core.bean.AuthenticationResult;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

public class LiveNonMusicAuthenResultParser extends LetvMobileParser<AuthenticationResult> {

	@Override
	protected AuthenticationResult parse(JSONObject obj) throws Exception {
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
			if (!TextUtils.equals(authenticationResult.status, "1")) {
				authenticationResult.code = "1004";
			}
		}
		// Without tryInfo the two time fields keep their default values.
		JSONObject jsonTryInfo = getJSONObject(obj, "tryInfo");
		if (!isNull(jsonTryInfo)) {
			authenticationResult.mTryEndTime = getLong(jsonTryInfo, "tryEndTime");
			authenticationResult.mServerTime = getLong(jsonTryInfo, "serverTime");
		}
		return authenticationResult;
	}

}
