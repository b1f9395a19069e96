/*
 * Reads errorCode, message and code from a flat response into a Basedomain, and takes the user id
 * from the nested "bean" object.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Basedomain;

import org.json.JSONException;
import org.json.JSONObject;

public class BasedomainParser extends AbstractParser {

	@Override
	public Basedomain parse(JSONObject json) throws JSONException {
		Basedomain data = new Basedomain();
		if (json.has("errorCode")) {
			data.setErrorCode(json.getString("errorCode"));
		}

		if (json.has("message")) {
			data.setMessage(json.getString("message"));
		}
		if (json.has("code")) {
			data.setCode(json.getString("code"));
		}
		// ssouid is read from bean only when errorCode equals "0"; any other code leaves the uid
		// unset.
		if (json.has("bean")) {
			if (data.getErrorCode().equals("0")) {
				json = json.getJSONObject("bean");
				if (json.has("ssouid")) {
					data.setUid(json.getString("ssouid"));
				}
			}
		}
		return data;
	}

}
