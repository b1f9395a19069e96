/*
 * Checked exception with a constant message, so callers can tell it apart only by its type.
 */
package com.zenromex.login.network.volley.exception;

/**
 * <p>
 * 数据解析返回 null的异常
 */

public class JsonCanNotParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public JsonCanNotParseException() {
		super("  JsonCanNotParseException");
	}

}
