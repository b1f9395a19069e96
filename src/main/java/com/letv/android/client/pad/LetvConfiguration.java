package com.letv.android.client.pad;

/**
 * 运行配置
 */
public class LetvConfiguration {

	/** 是否输出调试日志 */
	public static boolean getDebug() {
		return AppSetting.DEBUG;
	}
}
