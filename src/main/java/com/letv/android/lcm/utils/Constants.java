/*
 * Shared string keys for the broadcast actions, command names and intent extras that pass between
 * the SDK and the push service, plus that service's package and class name. The values must match
 * what the service side expects, so changing one breaks that exchange.
 */
package com.letv.android.lcm.utils;

public class Constants {

	public static final String	ACTION_RECEIVE_PUSH_MESSAGE = "com.stv.stvpush.ACTION_RECEIVE_PUSH_MESSAGE";
	public static final String	ACTION_RECEIVE_PUSH_NOTIFICATION = "com.stv.stvpush.ACTION_RECEIVE_PUSH_NOTIFICATION";
	public static final String	ACTION_RECEIVE_PUSH_COMMAND = "com.stv.stvpush.ACTION_RECEIVE_PUSH_COMMAND";
	/**
	 * Action of the broadcast that buildContentIntent wraps in each notification's click
	 * PendingIntent.
	 */
	public static final String	ACTION_CLICK_NOTIFICATION = "com.stv.stvpush.ACTION_CLICK_NOTIFICATION";
	public static final String	ACTION_SERVICE_PUSH = "com.stv.stvpush.ACTION_SERVICE_PUSH";
	
	public  static final String EXTRA_VALUE_REGISTER = "com.stv.stvpush.EXTRA_VALUE_REGISTER";
	public  static final String EXTRA_VALUE_REGISTER2 = "com.stv.stvpush.EXTRA_VALUE_REGISTER2";
	public  static final String EXTRA_VALUE_UNREGISTER = "com.stv.stvpush.EXTRA_VALUE_UNREGISTER";
	public  static final String EXTRA_VALUE_UNREGISTER2 = "com.stv.stvpush.EXTRA_VALUE_UNREGISTER2";
	public  static final String EXTRA_VALUE_SUBSCRIBE = "com.stv.stvpush.EXTRA_VALUE_SUBSCRIBE";
	public  static final String EXTRA_VALUE_UNSUBSCRIBE = "com.stv.stvpush.EXTRA_VALUE_UNSUBSCRIBE";
	public  static final String EXTRA_VALUE_TIMEPUSH = "com.stv.stvpush.EXTRA_VALUE_TIMEPUSH";
	public  static final String EXTRA_VALUE_RESUME = "com.stv.stvpush.EXTRA_VALUE_RESUME";
	public  static final String EXTRA_VALUE_PAUSE = "com.stv.stvpush.EXTRA_VALUE_PAUSE";
	public  static final String EXTRA_VALUE_GET_DEVICE_ID = "com.stv.stvpush.EXTRA_VALUE_GET_DEVICE_ID";
	public  static final String EXTRA_VALUE_GET_APP_STATE = "com.stv.stvpush.EXTRA_VALUE_GET_APP_STATE";
	/**
	 * The value ends in QUERY_TOPIC although the constant is named QUERY_SUBSCRIBE; callers must
	 * use the value as written.
	 */
	public  static final String EXTRA_VALUE_QUERY_SUBSCRIBE = "com.stv.stvpush.EXTRA_VALUE_QUERY_TOPIC";
	public  static final String EXTRA_VALUE_COUNTMESSAGE = "com.stv.stvpush.EXTRA_VALUE_COUNTMESSAGE";
	public  static final String EXTRA_VALUE_BIND_USER = "com.stv.stvpush.EXTRA_VALUE_BIND_USER";
	public  static final String EXTRA_VALUE_UNBIND_USER = "com.stv.stvpush.EXTRA_VALUE_UNBIND_USER";
	
	public static final String EXTRA_VALUE_RESULT = "value_result";
	
	public static final String EXTRA_VALUE_REGID = "value_regid";
	public static final String EXTRA_VALUE_ERROR_INFO = "value_error_info";
	public static final String EXTRA_VALUE_COMMAND = "value_command";
	public static final String	EXTRA_VALUE_MESSAGE_ID = "value_message_id";
	public static final String	EXTRA_VALUE_TOPICS = "topics";
	/**
	 * A prefix shared by the EXTRA_VALUE_* command names: this plus "PAUSE" equals
	 * EXTRA_VALUE_PAUSE.
	 */
	public static final String EXTRA_VALUE = "com.stv.stvpush.EXTRA_VALUE_";
	
	public static final String	EXTRA_ACTION = "action";
	public static final String	EXTRA_MSG_ID = "msg_id";
	/**
	 * Same key as EXTRA_PKG, so both names read and write one extra.
	 */
	public static final String	EXTRA_PACKAGE = "pkg";
	public static final String	EXTRA_APP_KEY = "app_key";
	public static final String	EXTRA_APP_ID = "app_id";
	public static final String	EXTRA_TOKEN = "token";
	public static final String	EXTRA_PKG = "pkg";
	public static final String	EXTRA_MSG_TYPE = "msg_type";
	public static final String	EXTRA_SDK_VERSION = "sdk_version";
	public static final String	EXTRA_DEVICE_ID = "dev_id";
	public static final String	EXTRA_TOPIC = "topic";
	public static final String	EXTRA_APP_STATE = "app_state";
	public static final String	EXTRA_PUSH = "extra_push";
	
	public static final String	EXTRA_SENDS = "sendids";
	public static final String	EXTRA_SEND = "sendid";

	/**
	 * Used as the category of the click intent and as a segment of the log directory path in
	 * PushLogUtils.
	 */
	public static final String	PUSH_PKG = "com.stv.stvpush";
	public static final String	PUSH_SERVICE_CLASS = "com.stv.stvpush.service.StvPushService";
}
