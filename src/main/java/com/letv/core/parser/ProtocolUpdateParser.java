/*
 * Reads the "data" array of protocol entries and indexes each entry by its saId in two maps on one
 * ProtocolUpdateListBean. One map holds only the version, for quick comparison, and the other
 * holds the full ProtocolBean with name and link. A null input yields an empty bean rather than
 * null.
 */
package com.letv.core.parser;

import com.letv.core.bean.ProtocolUpdateListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProtocolUpdateParser extends LetvMobileParser<ProtocolUpdateListBean> {


    @Override
    protected ProtocolUpdateListBean parse(JSONObject jsonObject) throws Exception {
        ProtocolUpdateListBean mProtocolUpdateListBean = new ProtocolUpdateListBean();
        if (jsonObject != null) {
            JSONArray mJsonArray = getJSONArray(jsonObject, "data");
            JSONObject mJsonItemObject;
            // Keys absent from an item come back as "" through optString, so an item without saId
            // is stored under the empty-string key.
            for (int i = 0; i < mJsonArray.length(); i++) {
                mJsonItemObject = mJsonArray.optJSONObject(i);
                ProtocolUpdateListBean.ProtocolBean mProtocolBean = new ProtocolUpdateListBean.ProtocolBean();
                mProtocolBean.protocolId=mJsonItemObject.optString("saId");
                mProtocolBean.protocolVersion=mJsonItemObject.optString("saVersion");
                mProtocolBean.protocolName=mJsonItemObject.optString("saName");
                mProtocolBean.protocolUrl=mJsonItemObject.optString("saLink");

                // Both maps use the same saId key, so a version found in protocolMap can be
                // matched to its full bean in protocolBeanMap.
                mProtocolUpdateListBean.protocolMap.put(mProtocolBean.protocolId,mProtocolBean.protocolVersion);
                mProtocolUpdateListBean.protocolBeanMap.put(mProtocolBean.protocolId,mProtocolBean);
            }

        }
        return mProtocolUpdateListBean;
    }

}
