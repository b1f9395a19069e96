/*
 * Builds a Retrofit implementation of the service interface T on a configured OkHttp client.
 * getService rebuilds the client, the Retrofit instance and the service proxy on every call and
 * returns the new proxy. Subclasses shape requests by overriding getQueryParams and getHeaders;
 * each is consulted once at build time to decide whether its interceptor is added, and again on
 * every request for its values. Subclasses must override createConverterFactory, whose base
 * version throws. Interceptors run in the order added: query parameters, headers, logging, then
 * the same logging interceptor again after HttpClientSetup.configure.
 */
package app.retrofit;

import app.log.LogUtil2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * RetrofitService is a base service for all API services.
 * <p>
 * 带有通用type的service
 *
 */

public class RetrofitService<T> {

    private static final String TAG = "b";

    private String baseUrl;

    private Class<T> serviceClass;

    /**
     * Proxy from the most recent initService; it stays null until getService is first called and
     * is replaced on each later call.
     */
    private T service;

    private Retrofit retrofit;

    /**
     * Only stores the arguments; nothing is built until getService is called.
     */
    public RetrofitService(String baseUrl, Class<T> serviceClass) {
        this.baseUrl = baseUrl;
        this.serviceClass = serviceClass;
    }

    /**
     * Nothing is cached between calls, so each call yields a fresh OkHttpClient, Retrofit instance
     * and service proxy.
     */
    private void initService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //添加查询参数的拦截器
        if (getQueryParams() != null) {
            // The null check happens only at build time, while the interceptor calls
            // getQueryParams again for each request, so that method must keep returning non-null
            // or the loop below throws NullPointerException.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request originalRequest = chain.request();
                    String requestMethod = originalRequest.method();
                    Headers originalHeader = originalRequest.headers();

                    HttpUrl originalUrl = originalRequest.url();
                    HttpUrl.Builder urlBuilder = originalUrl.newBuilder();

                    Map<String, String> queryParamsMap = getQueryParams();
                    // Example: params {a=1} applied to /v1/list?x=2 give /v1/list?x=2&a=1;
                    // addQueryParameter appends, so a key already present in the URL ends up there
                    // twice.
                    for (Map.Entry<String, String> queryParamItem : queryParamsMap.entrySet()) {
                        LogUtil2.log(TAG, "key= " + queryParamItem.getKey() + " and value= " + queryParamItem.getValue());
                        urlBuilder.addQueryParameter(queryParamItem.getKey(), queryParamItem.getValue());
                    }

                    HttpUrl httpUrl = urlBuilder.build();

                    // Only the URL is replaced; the method, headers and body carry over from the
                    // original request.
                    Request request = originalRequest.newBuilder()
                            .url(httpUrl)
                            .build();

                    return chain.proceed(request);

                }
            });
        }

        //添加请求头的拦截器
        if (getHeaders() != null) {
            // The fixed headers below are always set; entries from getHeaders() are then
            // applied on top of them.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originRequest = chain.request();
                    // Because header() replaces rather than adds, the fixed values overwrite any
                    // same-named headers that the original request already carried.
                    Request.Builder requestBuilder = originRequest.newBuilder()
                            .header("AppType", "TPOS")
                            .header("Content-Type", "application/json")
                            .header("Accept", "application/json")
                            .method(originRequest.method(), originRequest.body());
                    Map<String, String> headersMap = getHeaders();
                    // Rechecked here because getHeaders is called again on each request and may
                    // now return null even though it was non-null at build time.
                    if (headersMap != null) {
                        for (Map.Entry<String, String> headerItem : headersMap.entrySet()) {
                            requestBuilder.header(headerItem.getKey(), headerItem.getValue());
                        }
                    }
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
        }

        //添加Log打印的拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // HTTP log lines go to LogUtil2.print under the LesoHttp tag rather than TAG.
                LogUtil2.print("LesoHttp", message);
            }
        });

        //设置Log级别
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Level BODY logs the headers and full bodies of both requests and responses.
        builder.addInterceptor(httpLoggingInterceptor);

        //对builder做额外的配置
        http.HttpClientSetup.configure(builder);

        //配置之后再次添加Log拦截器
        builder.addInterceptor(httpLoggingInterceptor);

        //设置各种超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // Connection setup may take 10 seconds, while each read and each write may take 20.
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);

        //设置错误重连
        builder.retryOnConnectionFailure(true);

        //构建Retrofit
        Converter.Factory factory = createConverterFactory();
        // If an override returns null, Retrofit is built without a converter, so only Retrofit's
        // built-in converters, such as the one for ResponseBody, apply.
        if (factory != null) {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException unless baseUrl parses as an
            // HTTP URL whose path ends in a slash.
            retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        } else {
            retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        }


        //构建相应的Service
        service = retrofit.create(serviceClass);

    }


    /**
     * Returns a new proxy on each call, so repeated calls do not share the previous client or
     * proxy.
     */
    public T getService() {
        LogUtil2.log("Retrofit", "RetrofitRequest getService ======");
        initService();
        return service;
    }


    /**
     * The default null means no query interceptor is added; a non-null map is read again for every
     * request.
     */
    public Map<String, String> getQueryParams() {
        return null;
    }


    //子类需要重写
    public Converter.Factory createConverterFactory() {
        // With this base version, getService fails with NullPointerException unless a subclass
        // overrides the method.
        throw new NullPointerException();
    }

    /**
     * The default null skips the header interceptor entirely, including the fixed AppType,
     * Content-Type and Accept headers.
     */
    public Map<String, String> getHeaders() {
        return null;
    }


}
