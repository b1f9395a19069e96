/*
 * Reads the status string of the reply's "switch" object into a DmsSwitchStateBean, while getData
 * and canParse defer to the base class unchanged.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.DmsSwitchStateBean;

import org.json.JSONObject;

public class DmsSwitchStateParser extends LetvNormalParser<DmsSwitchStateBean> {

	@Override
	protected String getData(String data) throws Exception {
		return super.getData(data);
	}

	@Override
	protected DmsSwitchStateBean parse(String data) throws Exception {
		JSONObject object = getJSONObject(new JSONObject(data), "switch");
		DmsSwitchStateBean bean =  new DmsSwitchStateBean();
		// Only "0" and "1" set state; any other status leaves state at the bean's own initial
		// value.
		if (TextUtils.equals(object.getString("status"), "0")) {
			bean.state = 0;
		} else if (TextUtils.equals(object.getString("status"), "1")) {
			bean.state = 1;
		}
		return bean;
	}

	@Override
	protected boolean canParse(String data) {
		return super.canParse(data);
	}
	
}
