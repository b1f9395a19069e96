package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class BalanceData implements BaseType {
	private String balance;
	private String status;
	private String username;

	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getBalance() {
		return balance;
	}
}
