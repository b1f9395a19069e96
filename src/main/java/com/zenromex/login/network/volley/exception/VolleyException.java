/*
 * Checked exception whose message comes from the caller, with no cause attached.
 */
package com.zenromex.login.network.volley.exception;

public class VolleyException extends Exception {

	private static final long serialVersionUID = 1L;

	public VolleyException(String msg) {
		super(msg);
	}

}
