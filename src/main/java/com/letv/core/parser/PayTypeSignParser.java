/*
 * Copies the signing fields for a payment type from the response's data object into a
 * PayTypeSignBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.PayTypeSignBean;

import org.json.JSONObject;

public class PayTypeSignParser extends LetvMobileParser<PayTypeSignBean> {

    @Override
    protected PayTypeSignBean parse(JSONObject jsonObject) throws Exception {
        PayTypeSignBean payTypeSign = new PayTypeSignBean();
        // An empty response or data object still yields a bean, with its fields left at their
        // defaults, rather than null.
        if (isEmpty(jsonObject))
            return payTypeSign;

        JSONObject data = getJSONObject(jsonObject, "data");
        if (isEmpty(data))
            return payTypeSign;

        /**
         * 商户的业务Id
         */
        payTypeSign.merchantBusinessId = getString(data, "merchant_business_id");
        /**
         * 用户Id
         */
        payTypeSign.userId = getString(data, "user_id");
        /**
         * SDK版本
         */
        payTypeSign.sdkVersion = getString(data, "sdk_version");
        /**
         * 商品信息
         */
        payTypeSign.productInfos = getString(data, "product_infos");
        /**
         * 签名串
         */
        payTypeSign.sign = getString(data, "sign");
        /**
         * 手机系统信息
         */
        payTypeSign.osName = getString(data, "os_name");

        return payTypeSign;

    }
}
