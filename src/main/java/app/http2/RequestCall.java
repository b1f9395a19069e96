/*
 * Turns a BaseRequest into an OkHttp Call and hands it to HttpClient2 for execution. prepareCall
 * builds the Request from the spec and picks either the shared client or a copy with custom
 * timeouts. enqueue then tells the callback about the request and passes itself on to HttpClient2.
 */
package app.http2;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import net.client.HttpClient2;
import net.melsatia.ResponseCallback;

/**
 * 包含请求的各种转换，创建等
 */
public class RequestCall {
    private Call call;
    private BaseRequest requestSpec;
    private OkHttpClient client;
    private Request request;
    private long readTimeout;
    private long writeTimeout;
    private long connectTimeout;

    public RequestCall(BaseRequest requestSpec) {
        this.requestSpec = requestSpec;
    }

    private Request buildRequest(ResponseCallback callback) {
        return requestSpec.createRequest(callback);
    }


    public Call getCall() {
        // Returns null until prepareCall has run.
        return call;
    }


    public Call prepareCall(ResponseCallback callback) {
        request = buildRequest(callback);

        // When any timeout is positive, a derived client is built and each unset timeout defaults
        // to 10000 ms: a read timeout of 5000 gives write and connect timeouts of 10000.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            readTimeout = (readTimeout > 0) ? readTimeout : 10 * 1000;
            writeTimeout = (writeTimeout > 0) ? writeTimeout : 10 * 1000;
            connectTimeout = (connectTimeout > 0) ? connectTimeout : 10 * 1000;

            client = HttpClient2.getInstance().getOkHttpClient().newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            // With no timeouts set, the shared client is reused.
            client = HttpClient2.getInstance().getOkHttpClient();
        }

        call = client.newCall(request);
        return call;
    }

    public BaseRequest getRequestSpec() {
        return requestSpec;
    }

    public void enqueue(ResponseCallback callback) {
        prepareCall(callback);

        // The callback hears about the request before the call is executed.
        if (callback != null) {
            callback.onRequest(request, getRequestSpec().getTimeout());
        }

        HttpClient2.getInstance().execute(this, callback);
    }
}
