/*
 * Holds the server time as a single int field; unset it reads zero.
 */
package com.letv.core.bean;

public class ServerTimestampBean implements LetvBaseBean {

	public int time;
}
