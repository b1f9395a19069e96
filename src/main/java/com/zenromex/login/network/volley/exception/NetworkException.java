/*
 * Checked exception with a fixed message, so only its type carries meaning.
 */
package com.zenromex.login.network.volley.exception;

public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException() {
		super("");
	}
	
}
