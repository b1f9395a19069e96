/*
 * Returns a new LivePlayCombineBean with no fields set for any input. A failure while reading
 * "result" is logged rather than thrown.
 */
package com.letv.core.parser.livecombine;

import com.letv.core.bean.LivePlayCombineBean;
import com.letv.core.parser.CommonParser;
import com.letv.core.utils.LogInfo;

import org.json.JSONObject;

public class LiveCombinePlayParser extends CommonParser{

	public LivePlayCombineBean parse(JSONObject obj) throws Exception {
		LivePlayCombineBean bean  = new LivePlayCombineBean();
		try{
			getJSONObject(obj, "result");
		}catch(Exception e){
			e.printStackTrace();
			LogInfo.log("LiveCombinePlayParser", e.getMessage());
		}

		return bean;
	}

}
