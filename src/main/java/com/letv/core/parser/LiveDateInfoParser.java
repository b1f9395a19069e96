/*
 * Returns a LiveDateInfo only when the object has both "date" and "week_day", and null otherwise.
 */
package com.letv.core.parser;

import com.letv.core.bean.LiveDateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDateInfoParser extends LetvMobileParser<LiveDateInfo> {
    
    @Override
    public LiveDateInfo parse(JSONObject obj) throws JSONException {
        
        LiveDateInfo dateInfo = null;
        
        if(null != obj) {
            if(has(obj, "date") && has(obj, "week_day")) {
                dateInfo = new LiveDateInfo();
                
                dateInfo.date = getString(obj, "date");
                dateInfo.week_day = getString(obj, "week_day");
            }
        }
        
        return dateInfo;
    }
    
}
