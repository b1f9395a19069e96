package com.letv.core.network.volley.exception;

/**
 * The core network layer's name for the login module's {@link com.zenromex.login.network.volley.exception.NetworkException}.
 */
public class NetworkException extends com.zenromex.login.network.volley.exception.NetworkException {
}
