/*
 * Thin wrapper over Android Log: info messages appear only when isShowSDKLog is set, which stays
 * false until assigned, while error messages always appear.
 */
package com.letv.yys.flow.sdk.utils;

import android.util.Log;

public class LogUtil {
	
	public static  boolean isShowSDKLog; //是否打印出info log，true 打印出log ，false 不打印
	public static final String tag="flowSdk";
	
	public static void error(String msg){
	
		Log.e(tag, msg);
	
	}
	/**
	 * The tag parameter shadows the field, so the caller chooses the tag.
	 */
	public static void info(String tag , String msg){

		if(isShowSDKLog){
			Log.i(tag, msg);
		}
	
	}
	public static void error(String msg, Throwable throwable){
	
		Log.e(tag, msg,throwable);
	
	}
	public static void info(String msg){
	
		info(tag, msg);
	}
}
