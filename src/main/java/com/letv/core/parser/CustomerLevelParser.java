/*
 * Reads a level reply's code and message into a CustomerLevelBean, returning null for a null
 * object.
 */
package com.letv.core.parser;

import com.letv.core.bean.CustomerLevelBean;

import org.json.JSONObject;

public class CustomerLevelParser extends LetvMobileParser<CustomerLevelBean> {

	@Override
	public CustomerLevelBean parse(JSONObject object) throws Exception {
		CustomerLevelBean bean = new CustomerLevelBean();
		if (object == null) {
			return null;
		}
		// code sits at data.code and msg one level deeper at data.data.msg; these org.json getters
		// throw JSONException when a key is missing.
		JSONObject data = object.getJSONObject("data");
		bean.code = data.getInt("code");
		bean.msg = data.getJSONObject("data").getString("msg");
		return bean;
	}


}
