/*
 * Reads a token check response into a TkInfo. errorCode and message are copied whenever present,
 * but bean.result is read only when status is exactly the string "1"; any other status leaves
 * result unset.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.BaseType;
import com.letv.android.client.pad.domain.TkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TkInfoParser extends AbstractParser {

    @Override
    public BaseType parse(JSONObject jsonObject) throws JSONException {

        TkInfo data = new TkInfo();
        JSONObject obj = jsonObject;
        if(obj.has("errorCode")) {
            data.setErrorCode(obj.getString("errorCode"));    
        }
        if(obj.has("message")) {
            data.setMessage(obj.getString("message"));    
        }
        if(obj.has("status")) {
        	String status = obj.getString("status");
	        if(status.equals("1")) {
	        	// Under status "1", a missing bean is tolerated and simply leaves result unset.
	        	if(obj.has("bean")){
	        		JSONObject bodyobj = obj.getJSONObject("bean");
	        		if (bodyobj.has("result")) {
	        			data.setResult(bodyobj.getString("result"));
	        		}
	        	}
	        }
        }

        return data;
    }

}
