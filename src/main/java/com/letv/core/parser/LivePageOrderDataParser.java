/*
 * Builds a LivePageOrderBean from one page-order object. "display" becomes the tagCode of a new
 * tag bean, and each entry of "data" goes through a shared LiveRemenBaseBeanParser.parserData call
 * and is appended to datas.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.LiveRemenTagBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivePageOrderDataParser extends LetvMobileParser<LiveRemenListBean.LivePageOrderBean> {
	
	/**
	 * Created in the constructor and reused for every data item.
	 */
	private LiveRemenBaseBeanParser mRemenBaseBeanParser;
	
	public LivePageOrderDataParser() {
	    super();
	    
	    mRemenBaseBeanParser = new LiveRemenBaseBeanParser();
    }

	@Override
	protected LiveRemenListBean.LivePageOrderBean parse(JSONObject rootObject) throws Exception {
		// rootObject is used without a null check, so the caller must pass a non-null object.
		LiveRemenListBean.LivePageOrderBean pageOrderData = new LiveRemenListBean.LivePageOrderBean();
		
		if(rootObject.has("display")) {
	        String display = getString(rootObject, "display");
	        
	        // date is only created when "display" is present; otherwise it keeps the bean's
	        // default.
	        pageOrderData.date = new LiveRemenTagBean();
	        
	        pageOrderData.date.tagCode = display;
		}
		
		if(rootObject.has("data")) {
			JSONArray dataArray = getJSONArray(rootObject, "data");
			int length = dataArray.length();
			
			for (int i = 0; i < length; i++) {
                JSONObject dataItemObject = dataArray.getJSONObject(i);
                
                // Items are added to the datas list the bean already holds, using parserData
                // rather than parse.
                pageOrderData.datas.add(mRemenBaseBeanParser.parserData(dataItemObject));
            }
        }
		
		return pageOrderData;
	}
	
}
