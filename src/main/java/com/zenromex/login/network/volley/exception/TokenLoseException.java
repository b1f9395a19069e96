/*
 * Checked exception taking no arguments; every instance has the same fixed message.
 */
package com.zenromex.login.network.volley.exception;

public class TokenLoseException extends Exception {

	private static final long serialVersionUID = 1L;

	public TokenLoseException() {
		super("");
	}
	
}
