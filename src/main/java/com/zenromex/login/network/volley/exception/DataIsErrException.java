/*
 * Checked exception with no cause whose message is always the same fixed text.
 */
package com.zenromex.login.network.volley.exception;

public class DataIsErrException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataIsErrException(){
		super("  DataIsErrException");
	}
	
}
