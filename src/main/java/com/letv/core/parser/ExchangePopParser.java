/*
 * Copies the url, name and icon of the first entry of the "exchange" array into an
 * ExchangePopBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.ExchangePopBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangePopParser extends LetvMobileParser<ExchangePopBean> {
	private static final String URL = "url";
	private static final String NAME = "name";
	private static final String ICON = "icon";

	@Override
	public ExchangePopBean parse(JSONObject json) throws Exception {
		JSONArray arry = json.getJSONArray("exchange");
		ExchangePopBean bean = new ExchangePopBean();
		// An empty array returns a bean with none of the three fields set, and entries after index
		// 0 are never read.
		if (arry != null && arry.length() > 0) {
			JSONObject obj = arry.getJSONObject(0);
			bean.url = getString(obj, URL);
			bean.name = getString(obj, NAME);
			bean.icon = getString(obj, ICON);
		}
		return bean;
	}
}
