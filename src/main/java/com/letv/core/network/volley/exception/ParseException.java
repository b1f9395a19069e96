package com.letv.core.network.volley.exception;

/**
 * The core network layer's name for the login module's {@link com.zenromex.login.network.volley.exception.ParseException}.
 */
public class ParseException extends com.zenromex.login.network.volley.exception.ParseException {
}
