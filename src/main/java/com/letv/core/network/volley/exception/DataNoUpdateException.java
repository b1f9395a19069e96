package com.letv.core.network.volley.exception;

/**
 * The core network layer's name for the login module's {@link com.zenromex.login.network.volley.exception.DataNoUpdateException}.
 */
public class DataNoUpdateException extends com.zenromex.login.network.volley.exception.DataNoUpdateException {
}
