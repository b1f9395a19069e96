/*
 * Holds htime, utime and stime as longs and isLogin as an int.
 */
package com.letv.core.bean;

public class PlayTracePoint implements  LetvBaseBean {

	public long   htime;
	public long   utime;
	public int    isLogin;
	public long   stime;
}
