/*
 * Parses a list of consumption records into a ConsumeData. The total is copied as given, and each
 * element of "data" becomes a Consume that is added unless it is filtered out.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Consume;
import com.letv.android.client.pad.domain.ConsumeData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject json) throws JSONException {
		ConsumeData data = new ConsumeData();
		if (json.has("total")) {
			data.setTotal(json.getString("total"));
		}
		if (json.has("data")) {

			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);

				Consume c = new Consume();
				// These twelve keys are required: org.json's getString throws JSONException when a
				// key is missing, which aborts the whole parse instead of skipping that one
				// record.
				c.setStatus(obj.getString("status"));
				c.setUserName(obj.getString("userName"));
				c.setOrderId(obj.getString("orderId"));
				c.setMoney(obj.getString("money"));
				c.setOrderType(obj.getString("orderType"));
				c.setCreateTime(obj.getString("createTime"));
				c.setOrderFrom(obj.getString("orderFrom"));
				c.setOrderName(obj.getString("orderName"));
				c.setPayType(obj.getString("payType"));
				c.setPayTime(obj.getString("payTime"));
				c.setStatusName(obj.getString("statusName"));
				c.setMoneyName(obj.getString("moneyName"));

				// The remaining four keys are optional and stay unset when absent.
				if (obj.has("videoId")) {
					c.setVideoId(obj.getString("videoId"));
				}
				if (obj.has("cancelTime")) {
					c.setCancelTime(obj.getString("cancelTime"));
				}

				if (obj.has("aid")) {
					c.setAid(obj.getString("aid"));
				}

				if (obj.has("aid2")) {
					c.setAid2(obj.getString("aid2"));
				}

				// Records whose statusName is the string "0" are dropped; the total copied above
				// is not adjusted for them.
				if (!c.getStatusName().equals("0")) {
					data.addConsume(c);
				}
			}
		}
		return data;
	}

}
