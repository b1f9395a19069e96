/*
 * Wraps the response's "clientIp" value in a NetIpBean. optString gives an empty string when the
 * key is absent.
 */
package com.letv.core.parser;

import com.letv.core.bean.NetIpBean;

import org.json.JSONObject;

public class NetIpParser extends LetvMobileParser<NetIpBean> {

    @Override
    protected NetIpBean parse(JSONObject obj) throws Exception {
        NetIpBean netIpBean = new NetIpBean();
        netIpBean.clientIp = obj.optString("clientIp");
        return netIpBean;
    }

}
