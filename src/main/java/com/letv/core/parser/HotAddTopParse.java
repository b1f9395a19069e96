/*
 * Reads only the integer "code" into a HotAddTopBean; getInt throws if code is missing or not
 * numeric.
 */
package com.letv.core.parser;

import com.letv.core.bean.HotAddTopBean;

import org.json.JSONObject;

public class HotAddTopParse extends LetvMobileParser<HotAddTopBean> {

    @Override
    public HotAddTopBean parse(JSONObject o) throws Exception {
        HotAddTopBean hotAddTopBean = new HotAddTopBean();
        hotAddTopBean.code = o.getInt("code");
        return hotAddTopBean;

    }

}
