/*
 * Checked exception for SDK network failures that carries an int state telling what went wrong: no
 * network, HTTP 404, 500 or another status, IO, parse, or code 6.
 */
package com.letv.lepaysdk.network;

public class LePaySDKException extends Exception{
	private static final long serialVersionUID = 1L;
	/**
	 * 没有网络状态
	 */
	public static final int  STATE_NONETWORK = 0;
	/**
	 * HttpStatusException网络请求404状态
	 */
	public static final int  STATE_HTTPSTATUSEXCEPTION_404 = 1;
	/**
	 * HttpStatusException网络请求500状态
	 */
	public static final int  STATE_HTTPSTATUSEXCEPTION_500 = 2;
	/**
	 * HttpStatusException网络请求其他状态(非404和500)
	 */
	public static final int  STATE_HTTPSTATUSEXCEPTION_OTHER = 3;
	/**
	 * IO异常
	 */
	public static final int STATE_IOEXCEPTION = 4;
	/**
	 * 数据解析异常
	 */
	public static final int STATE_JSONEXCEPTION = 5;
	
	public static final int STATT_AESEXCEPTION = 6;
	
	/**
	 * 默认异常
	 */
	private int exceptionState = -1;

	/**
	 * Maps the HTTP status code: 404 gives 1 and 500 gives 2. Any other code, for example 503,
	 * falls out of the switch and gives 3.
	 */
	public void setHttpStatusExceptionState(CommonHttpClient.HttpStatusException e){
		switch (e.getStatusCode()) {
			case 404 :
				exceptionState = STATE_HTTPSTATUSEXCEPTION_404;
				return;
			case 500 :
				exceptionState = STATE_HTTPSTATUSEXCEPTION_500;
				return;
				
			default :
				break;		
		}
		exceptionState = STATE_HTTPSTATUSEXCEPTION_OTHER;
	}
	
	public int getExceptionState() {
		return exceptionState;
	}

	public void setExceptionState(int exceptionState) {
		this.exceptionState = exceptionState;
	}
	
}
