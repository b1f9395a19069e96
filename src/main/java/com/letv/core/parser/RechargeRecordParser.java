/*
 * Maps one recharge record object onto a RechargeRecordBean by six fixed keys. Every value,
 * including money and point, is kept as a string.
 */
package com.letv.core.parser;

import com.letv.core.bean.RechargeRecordBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordParser extends LetvMobileParser<RechargeRecordBean> {
	/**
	 * Key names of the recharge record JSON, one per bean field.
	 */
	private static final String	CHARGE_TIME	= "chargetime";
	private static final String	CHARGE_TYPE	= "chargetype";
	private static final String	DESC		= "desc";
	private static final String	MONEY		= "money";
	private static final String	ORDER_ID	= "orderid";
	private static final String	POINT		= "point";

	@Override
	public RechargeRecordBean parse(JSONObject object) throws JSONException {
		RechargeRecordBean bean = new RechargeRecordBean();
		bean.chargetime = getString(object, CHARGE_TIME);
		bean.chargetype = getString(object, CHARGE_TYPE);
		bean.desc = getString(object, DESC);
		// money is stored as text, so any formatting or arithmetic happens in the caller.
		bean.money = getString(object, MONEY);
		bean.orderid = getString(object, ORDER_ID);
		bean.point = getString(object, POINT);

		return bean;
	}
}
