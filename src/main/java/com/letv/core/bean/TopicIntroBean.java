/*
 * Builds topic intro data by letting the base class parse the JSON, then taking description, name
 * and ctime from its own keys.
 */
package com.letv.core.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicIntroBean extends BaseIntroductionBean {

    public String ctime ; 
    
    public TopicIntroBean(JSONObject station) throws JSONException {
        super(station);
        
        if (station == null) {
            return;
        }
        
        // optString gives an empty string for an absent key, so description and name are
        // overwritten even then.
        description = station.optString("desc");
        name = station.optString("nameCn");
        ctime = station.optString("ctime");

    }

}
