/*
 * Checked exception with a constant message; it is not java.text.ParseException, despite sharing
 * that simple name.
 */
package com.zenromex.login.network.volley.exception;

public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException() {
		super(" parseError");
		
	}
	
}
