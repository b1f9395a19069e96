/*
 * Reads the top-level orderId string into a new PaymentOrderId; a missing orderId key makes
 * getString throw JSONException instead of returning an empty result.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.PaymentOrderId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orderid解析 
 */
public class PaymentOrderIdParser extends AbstractParser<PaymentOrderId> {

	@Override
	public PaymentOrderId parse(JSONObject rootJson) throws JSONException {
		PaymentOrderId paymentOrderId = new PaymentOrderId();
		paymentOrderId.setOrderId(rootJson.getString("orderId"));
		return paymentOrderId;
	}
}
