/*
 * Parses an order info response: canParse rejects empty text, getData turns the text into a
 * JSONObject, and parse copies code, message and a data object into LetvOrderInfo.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.LetvOrderInfo;

import org.json.JSONObject;

public class LetvOrderInfoParse extends LetvBaseParser<LetvOrderInfo, JSONObject> {

	   public LetvOrderInfoParse() {
	        super(0);
	    }
	
	@Override
	public LetvOrderInfo parse(JSONObject obj) throws Exception {
		final LetvOrderInfo letvOrderInfo = new LetvOrderInfo();
		try {
			// A missing required key throws and is caught, so a partly filled bean is returned;
			// data is assigned only once all its required keys have been read.
			letvOrderInfo.code = obj.getString("code");
			letvOrderInfo.message = obj.getString("message");
			LetvOrderInfo.Data data = new LetvOrderInfo.Data();
			JSONObject  data_obj = obj.getJSONObject("data");
			data.canorder = data_obj.getString("canorder");
			data.desc = data_obj.getString("desc");
			if(data_obj.has("username")){
			  data.username = data_obj.getString("username");
			}
			letvOrderInfo.data = data;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return letvOrderInfo;
	}
	
	@Override
	protected boolean canParse(String content) {
	    if (TextUtils.isEmpty(content)) return false;
	    else return true;
	}
	
	@Override
	protected JSONObject getData(String content) throws Exception {
		return new JSONObject(content);
	}
}
