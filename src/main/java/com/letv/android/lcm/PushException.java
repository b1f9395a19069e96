/*
 * Checked exception for push client failures that carries a numeric code next to its message. The
 * string constants are message texts and the int constants are codes from 2000 to 2070; the
 * constructor takes both separately, so callers pair a code with a message themselves.
 */
package com.letv.android.lcm;

import android.util.AndroidException;

public class PushException extends AndroidException {

	public static final String ERROR_MAIN_THREAD = "error_main_thread";//主线程
	public static final String ERROR_NET_NOT_AVAILABLE = "network is not available";//网络不可用
	public static final String ERROR_SERVER_NOTEXIT = "server does not exit";//远程服务不存在
	public static final String ERROR_TIME_OUT = "time out";//连接超时
	public static final String ERROR_PERMISSION = "do not have permission ";//没有权限
	public static final String ERROR_Illegal_Argument = "illegal argument ";//非法参数
	public static final String ERROR_Null_Pointer = " can't be null";//空指针
	public static final String ERROR_SERVER_NOTRUN = "service isn't running ";//远程服务没有启动


    /**
     * The codes step by 10, with null pointer at 2050 and illegal argument at 2060 placed between
     * permission at 2040 and not running at 2070.
     */
    public static final int CODE_NULL_POINTER = 2050;
    public static final int CODE_ILLEGAL_ARGUMENT = 2060;
    public static final int CODE_MAIN_THREAD = 2000;//主线程
    public static final int CODE_NET_NOT_AVAILABLE = 2010;//网络不可用
    public static final int CODE_SERVER_NOTEXIT = 2020;//远程服务不存在
    public static final int CODE_TIME_OUT = 2030;//连接超时
    public static final int CODE_PERMISSION_ERROR = 2040;//没有权限
    public static final int CODE_SERVER_NOTRUN = 2070;//远程服务没有启动

	private static final long serialVersionUID = 801042086161118126L;
	/**
	 * Fixed at construction and read through getCode, so callers can branch on the code instead of
	 * matching message text.
	 */
	private int code;

	public PushException(int code, String detailMessage) {
		super(detailMessage);
        this.code = code;
	}

    public int getCode() {
        return this.code;
    }
}
