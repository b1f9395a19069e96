/*
 * Copies the charge type, platform and valid-days strings from the body object of a billing
 * response into a PayDetail. Each key is optional, so a missing body or key leaves that field at
 * its default.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.PayDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费平台数据解析
 */
public class PayDetailParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		PayDetail payDetail = new PayDetail();
		if (rootJson.has("body")) {
			JSONObject jsonObject = rootJson.getJSONObject("body");
			if (jsonObject.has("chargetype")) {
				payDetail.setChargeType(jsonObject.getString("chargetype"));
			}
			if (jsonObject.has("chargeflatform")) {
				payDetail.setChargeFlatForm(jsonObject
						.getString("chargeflatform"));
			}
			if (jsonObject.has("validDays")) {
				payDetail.setValidDays(jsonObject
						.getString("validDays"));
			}
		}
		return payDetail;
	}
}
