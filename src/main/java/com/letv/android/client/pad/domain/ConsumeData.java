/*
 * Collects Consume records in a Group, created on first addConsume, alongside a total string.
 */
package com.letv.android.client.pad.domain;

public class ConsumeData implements BaseType {
	Group<Consume> datas;
	String total;

	public void addConsume(Consume consume) {
		if (datas == null) {
			datas = new Group<Consume>();
		}
		datas.add(consume);
	}

	public Group<Consume> getDatas() {
		return datas;
	}

	public void setDatas(Group<Consume> datas) {
		this.datas = datas;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
