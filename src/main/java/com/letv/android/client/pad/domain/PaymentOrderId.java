package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class PaymentOrderId implements BaseType {
	private String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getOrderId() {
		return orderId;
	}
}
