/*
 * Reads the "result" object of an order response and copies its merchantBusinessId, lepayOrderNo,
 * code, msg and url strings into a HongkongOrderBean; the code is kept as a string, not an int.
 */
package com.letv.core.parser;

import com.letv.core.bean.HongkongOrderBean;

import org.json.JSONObject;

public class HongkongOrderParser extends LetvMobileParser<HongkongOrderBean> {

    @Override
    protected HongkongOrderBean parse(JSONObject json) throws Exception {
        HongkongOrderBean hongkongOrderBean = new HongkongOrderBean();
        JSONObject o = getJSONObject(json, "result");
        hongkongOrderBean.merchantBusinessId = getString(o, "merchantBusinessId");
        hongkongOrderBean.lepayOrderNo = getString(o, "lepayOrderNo");
        hongkongOrderBean.code = getString(o, "code");
        hongkongOrderBean.msg = getString(o, "msg");
        hongkongOrderBean.url = getString(o, "url");
        return hongkongOrderBean;
    }

}
