/*
 * Holds payment methods in a list created empty, so it is not null unless reassigned; each
 * PaymentMethod has id, pay type, logo, titles, card URL and activity fields.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class PaymentMethodBean implements LetvBaseBean {
	private static final long serialVersionUID = 1L;
	
	public ArrayList<PaymentMethod> paymentMethodList = new ArrayList<PaymentMethodBean.PaymentMethod>();

	public static class PaymentMethod {
		public String id;
		public String payType;
		public String logoUrl;
		public String title;
		public String cardUrl;
		public String subTitle;
		public String activityStatus; // 活动状态
		public String activityPackageId; // 活动套餐ID
	}
}
