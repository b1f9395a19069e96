package net.client;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.network.volley.Volley;

import java.io.IOException;

import app.http2.RequestCall;
import net.melsatia.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp client of the http2 requests. It runs a prepared call and hands the checked,
 * parsed answer (or the failure) to the callback on the main thread, with the request's code (its
 * timeout) passed through. Hosts go to the content server when the app's server setting is set.
 */
public class HttpClient2 {

    private static HttpClient2 sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private HttpClient2() {
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String url = Volley.toServerUrl(request.url().toString());
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }

    public static synchronized HttpClient2 getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClient2();
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void execute(RequestCall requestCall, ResponseCallback callback) {
        final ResponseCallback cb = callback == null ? ResponseCallback.DEFAULT_CALLBACK : callback;
        final int code = requestCall.getRequestSpec().getTimeout();
        cb.onStart(code);
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(() -> cb.onFailure(call, e, code));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!cb.checkResponse(response, code)) {
                        final IOException e = new IOException("response code " + response.code());
                        mHandler.post(() -> cb.onFailure(call, e, code));
                        return;
                    }
                    final Object result = cb.parseResponse(response, code);
                    mHandler.post(() -> cb.onSuccess(result, code));
                } catch (final Exception e) {
                    mHandler.post(() -> cb.onFailure(call, e, code));
                } finally {
                    response.close();
                }
            }
        });
    }
}
