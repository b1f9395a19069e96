/*
 * Builds a GoogleAdConfigBean holding a status and a list of ad periods, each with min, max and
 * adNum counts taken from the "adConf" array.
 */
package com.letv.core.parser;

import com.letv.core.bean.GoogleAdConfigBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleAdConfigParser extends LetvMobileParser<GoogleAdConfigBean>{

    @Override
    protected GoogleAdConfigBean parse(JSONObject json) throws Exception {
        if (isNull(json)) {
            return null;
        }
        GoogleAdConfigBean bean = new GoogleAdConfigBean();
        // Uses the bean's own initial mStatus as the fallback, so a missing or non-numeric status
        // keeps that default.
        bean.mStatus = json.optInt("status", bean.mStatus);
        // Created before the adConf check, so any returned bean has a non-null, possibly empty,
        // period list; non-object entries are skipped and missing numbers default to 0.
        bean.mPeriodList = new ArrayList<GoogleAdConfigBean.GoogleAdConfigPeriod>();
        JSONArray res = json.optJSONArray("adConf");
        if (isNull(res)) {
            return bean;
        }
        JSONObject tempJson = null;
        GoogleAdConfigBean.GoogleAdConfigPeriod temp = null;
        for (int i = 0; i < res.length(); i++) {
            tempJson = res.optJSONObject(i);
            if (isNull(tempJson)) {
                continue;
            }
            temp = new GoogleAdConfigBean.GoogleAdConfigPeriod();
            temp.mMin = tempJson.optInt("min", 0);
            temp.mMax = tempJson.optInt("max", 0);
            temp.mCount = tempJson.optInt("adNum", 0);
            bean.mPeriodList.add(temp);
        }
        return bean;
    }


}
