/*
 * Carries a name string and a certificate string as plain public fields.
 */
package com.letv.core.bean;

public class MdidSdkPemFileBean implements LetvBaseBean {

	public String name;
	public String cert;
}
