/*
 * Turns the payType array of a response into a PaymentMethodBean. Its list holds one PaymentMethod
 * per array element, copying each element's id, logo, titles, pay type and activity fields as
 * strings.
 */
package com.letv.core.parser;

import com.letv.core.bean.PaymentMethodBean;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentMethodParser extends LetvMobileParser<PaymentMethodBean> {
    private PaymentMethodBean.PaymentMethod mPaymentMethod;
    /**
     * The list lives on the parser and is handed to the returned bean itself, not a copy; each
     * parse clears it first.
     */
    private ArrayList<PaymentMethodBean.PaymentMethod> paymentMethodList = new ArrayList<>();
    private PaymentMethodBean mPaymentMethodBean;

    @Override
    protected PaymentMethodBean parse(JSONObject jsonObject) throws Exception {
        // Clearing drops entries from an earlier parse so they are not counted again.
        paymentMethodList.clear();
        mPaymentMethodBean = new PaymentMethodBean();
        JSONArray PayList = getJSONArray(jsonObject, "payType");
        JSONObject jsonTemp;
        for (int i = 0; i < PayList.length(); i++) {
            jsonTemp = getJSONObject(PayList, i);
            mPaymentMethod = new PaymentMethodBean.PaymentMethod();
            mPaymentMethod.id = getString(jsonTemp, "id");
            mPaymentMethod.logoUrl = getString(jsonTemp, "logoUrl");
            mPaymentMethod.payType = getString(jsonTemp, "payType");
            mPaymentMethod.subTitle = getString(jsonTemp, "subTitle");
            mPaymentMethod.title = getString(jsonTemp, "title");
            mPaymentMethod.activityStatus = getString(jsonTemp, "activityStatus");
            mPaymentMethod.activityPackageId = getString(jsonTemp, "activityPackageId");
            paymentMethodList.add(mPaymentMethod);
        }
        // Logs the count before and after the list is placed on the bean; both numbers match,
        // since the bean holds the same list.
        LogInfo.log("ZSM 服务器返回== " + paymentMethodList.size());
        mPaymentMethodBean.paymentMethodList = paymentMethodList;
        LogInfo.log("ZSM 服务器返回后设置== " + mPaymentMethodBean.paymentMethodList.size());
        return mPaymentMethodBean;
    }
}
