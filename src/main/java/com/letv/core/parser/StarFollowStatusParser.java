/*
 * Turns the follow_result object into a map bean from each key, an actor id, to its integer value.
 * A missing follow_result gives an empty bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.FollowStatusMapBean;

import java.util.Iterator;

import org.json.JSONObject;

public class StarFollowStatusParser extends LetvMobileParser<FollowStatusMapBean> {
    private static final String FOLLOW_RESULT = "follow_result";

    @Override
    protected FollowStatusMapBean parse(JSONObject object) throws Exception {
        FollowStatusMapBean bean = new FollowStatusMapBean();
        JSONObject map = object.optJSONObject(FOLLOW_RESULT);
        if(map!=null){
            Iterator iterator = map.keys();
            while(iterator.hasNext()){
                String actorId = (String) iterator.next();
                // optInt stores 0 for any value that is not a number.
                bean.put(actorId,map.optInt(actorId));
            }
        }
        return bean;
    }
}
