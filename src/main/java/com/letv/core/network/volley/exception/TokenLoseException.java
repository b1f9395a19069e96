package com.letv.core.network.volley.exception;

/**
 * The core network layer's name for the login module's {@link com.zenromex.login.network.volley.exception.TokenLoseException}.
 */
public class TokenLoseException extends com.zenromex.login.network.volley.exception.TokenLoseException {
}
