/*
 * Builds one LivePriceBean from a live price response. parse looks inside "result": a status other
 * than "1" gives blank prices, otherwise it walks "packages" and uses isCorrectData to pick the
 * first matching package, whose fields parseLivePriceBean copies into the bean. If "result" or
 * "packages" is absent, or no package matches, the bean comes back without any fields set by this
 * class.
 */
package com.letv.core.parser;

import com.letv.core.bean.LivePriceBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivePriceParser extends LetvMobileParser<LivePriceBean> {
    /**
     * Fills the caller's bean in place and returns that same instance, so parse can ignore the
     * return value.
     */
    protected LivePriceBean parseLivePriceBean(JSONObject jsonObject, LivePriceBean bean) {
        bean.regular_price = getString(jsonObject, "regular_price");
        bean.vip_price = getString(jsonObject, "vip_price");
        bean.payType = getInt(jsonObject, "payType");
        bean.session_end_time = getString(jsonObject, "session_end_time");
        return bean;
    }

    @Override
    public LivePriceBean parse(JSONObject object) throws Exception {
        LivePriceBean bean = new LivePriceBean();
        if (object.has("result")) {
            JSONObject jsonObject = getJSONObject(object, "result");
            if (jsonObject != null) {
                // Both prices are set to empty strings here, while payType and session_end_time
                // stay at their defaults.
                if (!getString(jsonObject, "status").equals("1")) {
                    bean.regular_price = "";
                    bean.vip_price = "";
                    return bean;
                }
                JSONArray list = getJSONArray(jsonObject, "packages");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        // Only the first accepted package is used; the break stops any later match
                        // from overwriting it.
                        if (isCorrectData(obj)) {
                            parseLivePriceBean(obj, bean);
                            break;
                        }
                    }
                }
            }
        }
        return bean;
    }

    protected boolean isCorrectData(JSONObject obj) {
        // A package qualifies only when type is "1", status is "0" and counts is "1", all compared
        // as strings.
        if (getString(obj, "type").equals("1") && getString(obj, "status").equals("0") && getString(obj, "counts").equals("1")) {
            return true;
        }
        return false;
    }
}
