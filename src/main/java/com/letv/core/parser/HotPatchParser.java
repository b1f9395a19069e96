/*
 * Copies the patchNo and patchUrl strings from the response's "result" object into a HotPatchBean,
 * with no other fields read.
 */
package com.letv.core.parser;

import com.letv.core.bean.HotPatchBean;

import org.json.JSONObject;

public class HotPatchParser extends LetvMobileParser<HotPatchBean> {

    @Override
    protected HotPatchBean parse(JSONObject json) throws Exception {
        HotPatchBean hotPatchBean = new HotPatchBean();
        JSONObject o = getJSONObject(json, "result");
        hotPatchBean.patchNo = getString(o, "patchNo");
        hotPatchBean.patchUrl = getString(o, "patchUrl");
        return hotPatchBean;
    }

}
