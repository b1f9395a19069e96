/*
 * Holds a single integer balance, which is zero until it is set.
 */
package com.letv.core.bean;

public class LeDianBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	public int balance;//乐点余额
}
