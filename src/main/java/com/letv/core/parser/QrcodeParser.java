/*
 * Parses a QR-code JSON string into QrcodeData, or returns null when neither "url" nor "aid" is
 * present. Unlike the other parsers it stands alone and takes raw text.
 */
package com.letv.core.parser;

import com.letv.core.bean.QrcodeData;

import org.json.JSONObject;

public class QrcodeParser {

	public QrcodeData parse(String jsonObj) throws Exception {
		JSONObject object=new JSONObject(jsonObj);
		if(object.has("url") || object.has("aid")){
			// The strict org.json getters need all four keys. For example {"url":"x"} alone passes
			// the check above, but getInt("aid") then throws JSONException.
			QrcodeData data = new QrcodeData();
			data.aid = object.getInt("aid");
			data.vid = object.getInt("vid");
			data.url = object.getString("url");
			data.title = object.getString("title");
			return data;
		}
		return null;
	}
}
