package http;

import okhttp3.OkHttpClient;

/**
 * Extra set-up of the Retrofit services' HTTP client. This build adds nothing: the client keeps
 * the interceptors and time-outs that RetrofitService gives it.
 */
public class HttpClientSetup {

    public static void configure(OkHttpClient.Builder builder) {
    }
}
