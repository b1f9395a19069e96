/*
 * No-op callback used as the shared default: it parses to null and ignores both success and
 * failure.
 */
package net.melsatia;

import okhttp3.Call;
import okhttp3.Response;

final class EmptyResponseCallback extends ResponseCallback {
    @Override
    public Object parseResponse(Response response, int code) {
        return null;
    }

    @Override
    public void onSuccess(Object response, int code) { }

    @Override
    public void onFailure(Call call, Exception e, int code) { }
}
