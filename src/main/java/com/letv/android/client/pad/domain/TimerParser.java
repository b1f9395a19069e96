/*
 * Reads the "time" field of a JSON object and stores it in the TimesLivetampBean singleton.
 */
package com.letv.android.client.pad.domain;

import com.letv.android.client.pad.parser.AbstractParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TimerParser extends AbstractParser<TimesLivetampBean>{

	@Override
	public TimesLivetampBean parse(JSONObject obj) throws JSONException {
		// parseInt throws NumberFormatException on a non-numeric value; the method always returns
		// null, so the result is seen only through the singleton.
		TimesLivetampBean.getTm().updateTimestamp(Integer.parseInt(obj.getString("time")));
		return null;
	}
	
}
