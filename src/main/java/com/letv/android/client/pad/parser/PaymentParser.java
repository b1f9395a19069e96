/*
 * Wraps the top-level result string as the result code of a new Payment; without a result key the
 * parse throws JSONException.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付解析
 */
public class PaymentParser extends AbstractParser<Payment> {

	@Override
	public Payment parse(JSONObject rootJson) throws JSONException {
		Payment payment = new Payment();
		payment.setResultCode(rootJson.getString("result"));
		return payment;
	}
}
