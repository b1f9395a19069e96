/*
 * Turns a login reply into a CoolPadUserBean. canParse accepts any text that builds a JSONObject,
 * getData takes its "body" object, and parse reads the "result" object inside that. The error code
 * decides which fields are filled: 1001 yields only a url, and every other code yields the token,
 * uid and user name.
 */
package com.letv.core.parser;

import com.letv.core.bean.CoolPadUserBean;
import com.letv.core.utils.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CoolPadUserParser extends LetvMasterParser<CoolPadUserBean> {

	@Override
	protected boolean canParse(String data) {
		try {
			// The object is built only to test the syntax and is then dropped; a JSONException
			// makes canParse return false.
			new JSONObject(data);
			return true;
		}
		catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected JSONObject getData(String data) throws Exception {
		// the raw body carries the sso token, so only its arrival is logged
		LogInfo.log("coolPad data received");
		return getJSONObject(new JSONObject(data), "body");
	}

	@Override
	protected CoolPadUserBean parse(JSONObject data) throws Exception {
		CoolPadUserBean bean = new CoolPadUserBean();
		JSONObject result = getJSONObject(data,"result");
		LogInfo.log("coolPad result received");
		bean.errorCode = getInt(result,"errorCode");
		bean.errorMessage = getString(result,"message");
		LogInfo.log("coolPad errorCode == " + bean.errorCode);
		JSONObject own = getJSONObject(result,"bean");
		// sso_tk is read from result itself, while url, uid and username come from the nested
		// "bean" object.
		if (bean.errorCode == 1001) {
			bean.url = getString(own,"url");
		} else {
			bean.sso_tk = getString(result,"sso_tk");
			bean.uid = getString(own,"uid");
			bean.userName = getString(own,"username");
		}
		return bean;
	}
}
