/*
 * Holds a result code and message for a custom level query.
 */
package com.letv.core.bean;

/**
 * 是否自定义等级
 * */
public class CustomerLevelBean implements LetvBaseBean {

	public int code;

	public String msg;
}
