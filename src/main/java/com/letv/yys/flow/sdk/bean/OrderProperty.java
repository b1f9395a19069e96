/*
 * Serializable pair of a token and an entry action, with predicates that tell which of four known
 * actions is stored.
 */
package com.letv.yys.flow.sdk.bean;

import java.io.Serializable;

public class OrderProperty implements Serializable {

	public static final String ACTION_DOWNLOAD = "download";
	public static final String ACTION_MYFLOW = "myflow";
	public static final String ACTION_PLAY = "play";
	public static final String ACTION_START = "start";

	private String token;
	private String action;

	public String getAction() {
		return this.action;
	}

	public String getToken() {
		return this.token;
	}

	/**
	 * Each isXxxEntry check calls equals on the constant, so a null or unknown action makes all
	 * four return false instead of throwing. Matching is case-sensitive, so "Play" matches none of
	 * them.
	 */
	public boolean isDownloadEntry() {
		return ACTION_DOWNLOAD.equals(this.action);
	}

	public boolean isMyflowEntry() {
		return ACTION_MYFLOW.equals(this.action);
	}

	public boolean isPlayEntry() {
		return ACTION_PLAY.equals(this.action);
	}

	public boolean isStartEntry() {
		return ACTION_START.equals(this.action);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
