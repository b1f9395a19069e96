/*
 * Parses a reply whose success is signalled by a status string of "0000", and keeps only that
 * status in a result bean. canParse uses the same check as the cache-file info parser and stores
 * msg for any other status.
 */
package com.letv.core.parser;

import com.letv.core.bean.ScreenProjectionCacheFileResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenProjectionCacheFileResultParser extends LetvMobileParser<ScreenProjectionCacheFileResultBean> {
    @Override
    protected boolean canParse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (has(object, "status")) {
                if ("0000".equals(getString(object, "status"))) {
                    return true;
                }
                if (has(object, "msg")) {
                    setMessage(getString(object, "msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected JSONObject getData(String data) throws Exception {
        return new JSONObject(data);
    }

    @Override
    public ScreenProjectionCacheFileResultBean parse(JSONObject object) throws Exception {
        ScreenProjectionCacheFileResultBean resultBean = new ScreenProjectionCacheFileResultBean();
        // parse copies status as it stands and does not test it again, so the bean carries
        // whatever string the reply held.
        resultBean.result = getString(object, "status");
        return resultBean;
    }
}
