package com.letv.android.client.pad.domain;

import java.util.ArrayList;

public class CollectCidCountItem implements BaseType {
	private String cid;
	private int cCount;

	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setcCount(int cCount) {
		this.cCount = cCount;
	}
	public String getCid() {
		return cid;
	}
	public int getcCount() {
		return cCount;
	}
}
