/*
 * Copies the version, url, md5, size and pcode of a reply into a DrmSoUrlBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.DrmSoUrlBean;

import org.json.JSONObject;

public class DrmSoUrlParser extends LetvMobileParser<DrmSoUrlBean> {

	@Override
	protected DrmSoUrlBean parse(JSONObject data) throws Exception {
		DrmSoUrlBean bean = new DrmSoUrlBean();
		// The opt getters never throw on missing keys: version falls back to "1", the other
		// strings to "", and size to 0.
		bean.version = data.optString("version", "1");
		bean.url = data.optString("url");
		bean.md5 = data.optString("md5");
		bean.size = data.optInt("size");
		bean.pcode = data.optString("pcode");
		return bean;
	}
}
