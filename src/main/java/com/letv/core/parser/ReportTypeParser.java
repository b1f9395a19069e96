/*
 * Reads the "typeList" array into ReportTypeListBean entries of id and name. Null input or a
 * missing or non-array typeList yields null, while an empty array yields an empty bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.ReportTypeListBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportTypeParser extends LetvMobileParser<ReportTypeListBean> {

    @Override
    public ReportTypeListBean parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;
        JSONArray mJsonArray = jsonObject.optJSONArray("typeList");
        if (mJsonArray != null) {
            ReportTypeListBean mReportTypeListBean = new ReportTypeListBean();
            JSONObject mJsonItemObject;
            ReportTypeListBean.ReportTypeBean mReportTypeBean;
            for (int i = 0, len = mJsonArray.length(); i < len; i++) {
                mReportTypeBean = new ReportTypeListBean.ReportTypeBean();
                mJsonItemObject = getJSONObject(mJsonArray, i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                if (mJsonItemObject != null) {
                    // The numeric id is turned into a string, and a missing id becomes "0" because
                    // optInt defaults to 0.
                    mReportTypeBean.typeId = mJsonItemObject.optInt("id") + "";
                    mReportTypeBean.typeName = mJsonItemObject.optString("name");
                    mReportTypeListBean.reportTypeBeans.add(mReportTypeBean);
                }
            }
            return mReportTypeListBean;
        } else {
            return null;
        }

    }


}
