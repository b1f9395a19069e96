package com.letv.tracker2.util;

import android.util.Log;

import com.letv.tracker2.agnes.Agnes;

/**
 * 日志工具类。
 * 
 * <br>
 * 通过setNeedLog控制是否输出日志。
 */
public final class TrackerLog {
	
	private static String Agnes_log;
	
	/**定义log tag前缀*/
	private static String agnesVersion="[T1.0.0]";

	private static final String DATA_PATTERN = "yyyy-MM-dd hh:mm:ss";
	
	private static final String LOG_FAILED = "Failed to write log file";

	private static String logPath;
	
	/**调试状态*/
	private static boolean needLog = false;
	
	/**
	 * 设置Agnes版本
	 * @param version 版本号
	 */
	public static void setAgnesVersion(String version){
		if(version != null){
			TrackerLog.agnesVersion = "[T" + version + "]";
		}
	}

	/**
	 * 记录error日志，使用Log输出。
	 * 
	 * @param tag
	 *        标签。
	 * @param methodName
	 *        方法名。
	 * @param msg
	 *        日志内容。
	 * @param e
	 *        异常。
	 */
	public static void error(final String tag, final String methodName,
			final String msg, final Throwable e) {
		if(needLog){
			Log.e(agnesVersion + Agnes.BASE_TAG + tag, msg, e);
		}
	}
	
	/**
	 * 日志开关控制。true为打开日志。
	 */
	public static void setNeedLog(boolean needLog) {
		TrackerLog.needLog = needLog;;
	}

	/**
	 * 记录普通日志，使用Log输出。
	 * 标签格式：[agnes version] + Agnes.BASE_TAG + tag
	 * 
	 * @param tag
	 *        标签。
	 * @param methodName
	 *        方法名。
	 * @param msg
	 *        日志内容。
	 */
	public static void log(final String tag, final String methodName,
			final String msg) {
		if(needLog){
			Log.i(agnesVersion + Agnes.BASE_TAG + tag, msg);
		}
	}

	private static String stackTraceToString(final Throwable e) {
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}
	
	private TrackerLog() {

	}

	/**
	 * 记录error错误日志，使用Log输出。
	 * 标签格式：[agnes version] + Agnes.BASE_TAG + tag
	 * @param tag
	 *        标签。
	 * @param methodName
	 *        方法名。
	 * @param msg
	 *        日志内容。
	 */
	public static void error(final String tag, final String methodName,
			final String msg) {
		if(needLog){
			Log.e(agnesVersion + Agnes.BASE_TAG + tag, msg);
		}
	}
}
