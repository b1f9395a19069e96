/*
 * Collects Software entries in a Group; addSoftware creates the list on first use, so callers need
 * not set it beforehand.
 */
package com.letv.android.client.pad.domain;

public class SoftwareData implements BaseType {
	Group<Software> data;

	public Group<Software> getSoftwares() {
		return data;
	}

	public void setSoftwares(Group<Software> softwares) {
		this.data = softwares;
	}

	public void addSoftware(Software software) {
		if (data == null)
			data = new Group<Software>();
		data.add(software);
	}
}
