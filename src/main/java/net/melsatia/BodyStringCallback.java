/*
 * Callback whose parsed result is the whole response body read as a string; subclasses may
 * override parseBody.
 */
package net.melsatia;

import java.io.IOException;

import okhttp3.Response;

public abstract class BodyStringCallback extends ResponseCallback {

    @Override
    public Object parseResponse(Response response, int code) throws IOException {
        return parseBody(response, code);
    }

    public String parseBody(Response response, int code) throws IOException {
        return response.body().string();
    }
}
