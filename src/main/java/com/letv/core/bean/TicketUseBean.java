package com.letv.core.bean;

public class TicketUseBean implements LetvBaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 0 means false, 1 true; msg belongs to the same reply.
	 */
	public int code; //false 0 true 1 老接口
	public String msg;//老接口

}
