/*
 * Converts the data array of a response into a VipPrivilegeListBean, adding one PrivilegeBean per
 * object entry, with title stored as the description and icon as the image URL.
 */
package com.letv.core.parser;

import com.letv.core.bean.VipPrivilegeListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPrivilegeBeanDataParser extends LetvMobileParser<VipPrivilegeListBean> {
    @Override
    protected VipPrivilegeListBean parse(JSONObject object) throws Exception {

        if (object == null) {
            return null;
        }

        // A null root or a missing data array returns null instead of an empty bean, so callers
        // must check for null.
        JSONArray jsonArray = object.optJSONArray("data");
        if (jsonArray == null) {
            return null;
        }

        VipPrivilegeListBean vipPrivilegeListBean = new VipPrivilegeListBean();

        int jsonArrayLength = jsonArray.length();

        for (int i = 0; i < jsonArrayLength; i++) {

            VipPrivilegeListBean.PrivilegeBean privilegeBean = new VipPrivilegeListBean.PrivilegeBean();
            JSONObject jsonObject = getJSONObject(jsonArray, i);

            if (jsonObject == null) {
                continue;
            }

            // optString returns an empty string for a missing key, so description and imgUrl are
            // never null.
            privilegeBean.description = jsonObject.optString("title");
            privilegeBean.imgUrl = jsonObject.optString("icon");

            vipPrivilegeListBean.privilegeBeanList.add(privilegeBean);

        }

        return vipPrivilegeListBean;

    }
}
