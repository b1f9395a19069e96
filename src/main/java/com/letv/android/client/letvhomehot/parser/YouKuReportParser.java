/*
 * Builds a YouKuReportResultBean that holds only the response's msg string.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.YouKuReportResultBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONObject;

public class YouKuReportParser extends LetvMobileParser<YouKuReportResultBean>{

    @Override
    public YouKuReportResultBean parse(JSONObject jsonObject) throws Exception {
        YouKuReportResultBean highBaseBean = new YouKuReportResultBean();
        // optString gives an empty string when msg is absent, so msg is never null.
        highBaseBean.msg = jsonObject.optString("msg");
        return highBaseBean;
    }
}
