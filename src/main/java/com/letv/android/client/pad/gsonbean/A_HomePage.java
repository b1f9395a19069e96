/*
 * Top-level bean pairing an A_Header with an A_Body, filled from the JSON keys header and body.
 */
package com.letv.android.client.pad.gsonbean;

public class A_HomePage implements A_LetvGsonBean{
	public A_Header getHeader() {
		return header;
	}
	public void setHeader(A_Header header) {
		this.header = header;
	}
	public A_Body getBody() {
		return body;
	}
	public void setBody(A_Body body) {
		this.body = body;
	}
	private A_Header header;
	private A_Body body;
}
