/*
 * Parses a recharge history response. The top-level amount and status strings are optional, and
 * each zrecord entry becomes a Rechange added to RechangeData in array order, with all six of its
 * keys required.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.Rechange;
import com.letv.android.client.pad.domain.RechangeData;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechangeDataParser extends AbstractParser {

	@Override
	public BaseType parse(JSONObject rootJson) throws JSONException {
		RechangeData rechangeData = new RechangeData();
		// The pattern keeps exactly two decimal places, and the decimal separator follows the
		// default locale.
		DecimalFormat df = new DecimalFormat("0.00");
		if (rootJson.has("amount")) {
			rechangeData.setAmout(rootJson.getString("amount"));
		}
		if (rootJson.has("status")) {
			rechangeData.setStatus(rootJson.getString("status"));
		}
		if (rootJson.has("zrecord")) {
			JSONArray array = rootJson.getJSONArray("zrecord");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Rechange sf = new Rechange();
				sf.setChargetime(obj.getString("chargetime"));
				sf.setChargetype(obj.getString("chargetype"));
				sf.setDesc(obj.getString("desc"));
				// money arrives in hundredths and is divided by 100, so "1250" gives 12.5, which
				// is formatted as "12.50". A non-numeric value throws NumberFormatException.
				float fl = Float.valueOf( obj.getString("money"))/100;
				
			
				sf.setMoney(df.format(fl));
				sf.setOrderid(obj.getString("orderid"));
				sf.setPoint(obj.getString("point"));

				rechangeData.addRechange(sf);
			}
		}
		return rechangeData;
	}

}
