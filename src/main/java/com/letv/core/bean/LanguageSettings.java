/*
 * Links an object id to its chosen audio track and subtitle codes.
 */
package com.letv.core.bean;

public class LanguageSettings implements LetvBaseBean {

	/**
	 * 对象ID，视频pid、专辑aid
	 */
	public long pid;

	/**
	 * 语言代号
	 */
	public String audioTrackCode;
	
	// 语言代号
	public String subtitleCode;
}
