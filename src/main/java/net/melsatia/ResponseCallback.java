/*
 * Base for typed HTTP response callbacks. onStart and onRequest are optional hooks, and
 * parseResponse turns a response into T. checkResponse by default accepts only a successful 2xx
 * status before onSuccess or onFailure.
 */
package net.melsatia;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {

    public static ResponseCallback DEFAULT_CALLBACK = new EmptyResponseCallback();

    public void onStart(int code) {}

    public void onRequest(Request request, int code) {}

    public abstract T parseResponse(Response response, int code) throws IOException;

    public boolean checkResponse(Response response, int code) {
        return response.isSuccessful();
    }

    public abstract void onSuccess(T response, int code);

    public abstract void onFailure(Call call, Exception e, int code);

}
