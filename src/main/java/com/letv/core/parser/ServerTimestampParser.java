/*
 * Reads the numeric time field of the whole reply into a bean, and falls back to the parent's
 * parse when the object counts as null.
 */
package com.letv.core.parser;

import com.letv.core.bean.ServerTimestampBean;

import org.json.JSONObject;

public class ServerTimestampParser extends LetvNormalParser<ServerTimestampBean> {

    @Override
    protected ServerTimestampBean parse(String data) throws Exception {
        JSONObject object = new JSONObject(data);
        if (!isNull(object)) {
            ServerTimestampBean bean = new ServerTimestampBean();
            // optInt gives 0 when time is absent or not numeric.
            bean.time = object.optInt("time");
            return bean;
        }
        return super.parse(data);
    }
}
