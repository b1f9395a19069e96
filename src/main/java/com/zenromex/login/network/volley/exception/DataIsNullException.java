/*
 * Checked exception holding just a fixed message, with no cause or extra fields.
 */
package com.zenromex.login.network.volley.exception;

/**
 * <p>data == null 的异常</p>
 */

public class DataIsNullException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataIsNullException(){
		super("  DataIsNullException");
	}
	
}
