/*
 * Copies the balance, username and status strings from a flat response object into a BalanceData,
 * skipping any key that is missing.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BalanceData;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDataParser extends AbstractParser {

	@Override
	public BalanceData parse(JSONObject json) throws JSONException {
		BalanceData data = new BalanceData();

		if (json.has("balance")) {
			data.setBalance(json.getString("balance"));
		}
		if (json.has("username")) {
			data.setUsername(json.getString("username"));
		}
		if (json.has("status")) {
			data.setStatus(json.getString("status"));
		}
		return data;
	}

}
