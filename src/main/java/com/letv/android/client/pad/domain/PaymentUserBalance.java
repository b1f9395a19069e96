package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class PaymentUserBalance implements BaseType {
	private int balanceCount;

	public void setBalanceCount(int balanceCount) {
		this.balanceCount = balanceCount;
	}
	public int getBalanceCount() {
		return balanceCount;
	}
}
