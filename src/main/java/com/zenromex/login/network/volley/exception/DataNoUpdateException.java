/*
 * Checked exception whose message is always the same fixed text.
 */
package com.zenromex.login.network.volley.exception;

public class DataNoUpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataNoUpdateException(){
		super(" DataNoUpdateException");
	}
	
}
