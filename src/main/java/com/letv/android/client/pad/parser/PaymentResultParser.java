/*
 * Stores the top-level stat string as the result code of a new PaymentResult; the stat key is
 * required, so its absence throws JSONException.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.PaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值卡记费解析
 */
public class PaymentResultParser extends AbstractParser<PaymentResult> {

	@Override
	public PaymentResult parse(JSONObject rootJson) throws JSONException {
		PaymentResult paymentResult = new PaymentResult();
		paymentResult.setResultCode(rootJson.getString("stat"));
		return paymentResult;
	}

}
