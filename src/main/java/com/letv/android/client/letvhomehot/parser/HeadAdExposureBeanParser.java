/*
 * Reads an ad exposure response into an AdExposureBean. The top-level msg, req_id and ret are kept
 * as strings, and the fields of the first "data" entry fill bean.data. canParse and getData pass
 * the whole response on to parse.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.AdExposureBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadAdExposureBeanParser extends LetvMobileParser<AdExposureBean> {

	protected final String DATA = "data";// 数据标识符
	protected final String STATUSCODE = "ret";// 状态码标识符
	/**
	 * Never assigned in this class, so it keeps its default of 0 and getData always rebuilds the
	 * full object from the string.
	 */
	private int ret;

	@Override
	protected boolean canParse(String string) {
		try {
			// Only checks that the text parses as JSON; a JSONException is printed and the method
			// still returns true.
			new JSONObject(string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected JSONObject getData(String string) throws Exception {
		return ret == 0 ? new JSONObject(string) : null;
	}

	@Override
	public AdExposureBean parse(JSONObject object) throws Exception {
		AdExposureBean bean = new AdExposureBean();

		bean.msg = object.optString("msg");
		bean.reqid = object.optString("req_id");
		// "ret" is read as a string here, so a numeric 0 becomes "0".
		bean.ret = object.optString("ret");
		JSONArray dataJAR = object.optJSONArray(DATA);
		// Only the first element of "data" is read; any further entries are ignored. A missing
		// "data" array leaves bean.data unfilled.
		if (dataJAR != null && dataJAR.length() > 0) {
			JSONObject data = (JSONObject) dataJAR.get(0);
			bean.data.clientAt = data.optString("client_at");
			bean.data.clientIp = data.optString("client_ip");
			bean.data.showTime = data.optString("show_time");
			bean.data.isAdEvent = data.optString("is_ad_event");
			bean.data.tag = data.optString("tag");
			bean.data.dx = data.optString("dx");
			bean.data.dy = data.optString("dy");
			bean.data.ux = data.optString("ux");
			bean.data.uy = data.optString("uy");
			bean.data.category = data.optString("category");
			bean.data.value = data.optString("value");
			bean.data.label = data.optString("label");
			bean.data.nt = data.optString("nt");

			data.optJSONObject("log_extra");
		}
		return bean;
	}

}
