/*
 * Maps a balance response to a PaymentUserBalance by its status code.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.PaymentUserBalance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费平台用户信息
 */
public class PaymentUserBalanceParser extends AbstractParser<PaymentUserBalance> {

	@Override
	public PaymentUserBalance parse(JSONObject rootJson) throws JSONException {
		PaymentUserBalance paymentUserBalance = null;
		// Status "00" takes the integer balance, so "150" gives 150 while "1.5" throws
		// NumberFormatException. Status "01" gives a balance of 0. Any other status returns null,
		// so callers must check for it.
		if (rootJson.getString("status").equals("00")) {
			paymentUserBalance = new PaymentUserBalance();
			paymentUserBalance.setBalanceCount(Integer.parseInt(rootJson.getString("balance")));
		} else if (rootJson.getString("status").equals("01")) {
			paymentUserBalance = new PaymentUserBalance();
			paymentUserBalance.setBalanceCount(0);
		}
		return paymentUserBalance;
	}
}
