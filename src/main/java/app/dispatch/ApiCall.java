package app.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.zenromex.login.network.volley.exception.DataIsErrException;
import com.zenromex.login.network.volley.exception.DataIsNullException;
import com.zenromex.login.network.volley.exception.DataNoUpdateException;
import com.zenromex.login.network.volley.exception.JsonCanNotParseException;
import com.zenromex.login.network.volley.exception.ParseException;
import com.zenromex.login.network.volley.exception.TokenLoseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.NullStringCache;
import app.listener.RequestListener;
import app.listener.Cache;
import app.model.Bean;
import app.model.Placeholder;
import app.model.RequestConfig;
import app.parser.AbstractResponseParser;

/**
 * One request of the account api: its url, parameters, body, method and cache mode, the parser of
 * its answer, its cache and its listener. NetworkManager2's RequestQueue runs it; the result and
 * the states reach the listener on the main thread.
 */
public class ApiCall<T extends Bean> {

    /** Where the answer is taken from, and in which order. */
    public enum Mode {
        NETWORK_ONLY, CACHE_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE, CACHE_FAIL_THEN_NETWORK
    }

    /** The cache mode under the name the request builders use (same values as Mode). */
    public enum CachePolicy {
        NETWORK_ONLY, CACHE_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE, CACHE_FAIL_THEN_NETWORK
    }

    /** The cache mode under its other name (same values as Mode). */
    public enum CacheMode {
        NETWORK_ONLY, CACHE_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE, CACHE_FAIL_THEN_NETWORK
    }

    /** GET, POST, or POST when there is a body and GET otherwise. */
    public enum Method {
        GET, POST, GET_OR_POST
    }

    /** What the request left behind (info is the same object). */
    public final RequestConfig config = new RequestConfig();
    public final RequestConfig info = config;
    public Map<String, String> headers;
    public int timeout = 10000;
    public Mode mode = Mode.NETWORK_ONLY;
    public Method method = Method.GET_OR_POST;

    private String mUrl;
    private String mApiName;
    private String mCacheKey;
    private String mContentType = "application/x-www-form-urlencoded; charset=UTF-8";
    private byte[] mBody;
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private Placeholder[] mPlaceholders;
    private AbstractResponseParser<T, ?> mParser;
    private Cache<?> mCache;
    private RequestListener<T> mListener;
    private RetryPolicy mRetryPolicy;
    private T mResult;
    private RequestQueue mQueue;
    private volatile boolean mCanceled;
    private boolean mResponded;
    private boolean mError;

    public ApiCall<T> setUrl(String url) {
        mUrl = url;
        return this;
    }

    public ApiCall<T> setApiName(String apiName) {
        mApiName = apiName;
        return this;
    }

    public String getApiName() {
        return mApiName;
    }

    public ApiCall<T> setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public ApiCall<T> setCachePolicy(CachePolicy policy) {
        return setMode(Mode.valueOf(policy.name()));
    }

    public ApiCall<T> setCacheMode(CacheMode cacheMode) {
        return setMode(Mode.valueOf(cacheMode.name()));
    }

    public ApiCall<T> setMethod(Method method) {
        this.method = method;
        return this;
    }

    public ApiCall<T> setCache(Cache<?> cache) {
        mCache = cache;
        return this;
    }

    public ApiCall<T> setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    public ApiCall<T> setParser(AbstractResponseParser<T, ?> parser) {
        mParser = parser;
        return this;
    }

    public ApiCall<T> setListener(RequestListener<T> listener) {
        mListener = listener;
        return this;
    }

    public RequestListener<T> getRequestListener() {
        return mListener;
    }

    public ApiCall<T> setBody(String body) {
        mBody = body == null ? null : body.getBytes();
        return this;
    }

    public ApiCall<T> setContentType(String contentType) {
        mContentType = contentType;
        return this;
    }

    public ApiCall<T> addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public ApiCall<T> addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
        return this;
    }

    public ApiCall<T> setPlaceholders(Placeholder[] placeholders) {
        mPlaceholders = placeholders;
        return this;
    }

    public ApiCall<T> setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ApiCall<T> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /** Puts the request on NetworkManager2's queue. */
    public ApiCall<T> execute() {
        NetworkManager2.getRequestQueue().add(this);
        return this;
    }

    /** The url; the parameters go in its query unless the request is a POST. */
    public String getUrl() {
        if (TextUtils.isEmpty(mUrl) || mParams.isEmpty() || method == Method.POST) {
            return mUrl;
        }
        Uri.Builder builder = Uri.parse(mUrl).buildUpon();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Placeholder[] getPlaceholders() {
        return mPlaceholders;
    }

    /** The body set, else for a POST the parameters as a form. */
    public byte[] getBody() {
        if (mBody != null || method != Method.POST || mParams.isEmpty()) {
            return mBody;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return form.toString().getBytes();
    }

    public String getContentType() {
        return mContentType;
    }

    public String getHost() {
        return TextUtils.isEmpty(mUrl) ? null : Uri.parse(mUrl).getHost();
    }

    public String getPath() {
        return TextUtils.isEmpty(mUrl) ? null : Uri.parse(mUrl).getPath();
    }

    /** The cache key set, else the url. */
    public String getCacheKey() {
        return TextUtils.isEmpty(mCacheKey) ? getUrl() : mCacheKey;
    }

    /** The request's cache (getListener is its other name). */
    public Cache<?> getCache() {
        return mCache;
    }

    public Cache<?> getListener() {
        return mCache;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mUrl);
    }

    public String getLogInfo() {
        return mApiName + " " + getUrl() + " code=" + config.code;
    }

    public T getResult() {
        return mResult;
    }

    public void setResult(T result) {
        mResult = result;
    }

    /** Parses the response text with the request's parser into the result. */
    public void processResponse(ApiResponse response, ApiResponse.DataSource source) throws DataIsNullException,
            DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        if (mParser == null || response == null) {
            return;
        }
        mResult = mParser.parse(response.data);
    }

    public void parseResponse(ApiResponse response, ApiResponse.DataSource source) throws DataIsNullException,
            DataIsErrException, TokenLoseException, ParseException, JsonCanNotParseException, DataNoUpdateException {
        processResponse(response, source);
    }

    /** What the server said when it refused the request (the parser's message). */
    public String getErrorMessage() {
        return mParser == null ? null : mParser.getErrorMessage();
    }

    public boolean hasErrorMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public void markError() {
        mError = true;
    }

    public boolean isError() {
        return mError;
    }

    public void markResponded() {
        mResponded = true;
    }

    public boolean isResponseDelivered() {
        return mResponded;
    }

    /** Whether the retry policy allows another try. */
    public boolean isRetryPending() {
        return mRetryPolicy != null && mRetryPolicy.canRetry();
    }

    public int getRetries() {
        return mRetryPolicy == null ? 0 : mRetryPolicy.getRetryCount();
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setQueue(RequestQueue queue) {
        mQueue = queue;
    }

    /** Puts the request back on its queue, for its (new) mode. */
    public void requeue() {
        if (mQueue != null) {
            mQueue.add(this);
        }
    }

    /** After the server refused the request (an error answer), what the cache holds is delivered instead. */
    public void refreshCache() {
        if (mError && mCache != null && !(mCache instanceof NullStringCache)) {
            setMode(Mode.CACHE_ONLY);
            requeue();
        }
    }

    public void finish() {
        if (mQueue != null) {
            mQueue.finish(this);
        }
    }

    /** The network's answer reaches the listener (a refusal's message also as a failure). */
    public void onNetworkResult(ApiResponse.NetworkStatus status) {
        if (mListener == null) {
            return;
        }
        if (status != ApiResponse.NetworkStatus.SUCCESS && hasErrorMessage()) {
            mListener.onFailure(this, getErrorMessage());
        }
        mListener.onComplete(this, status == ApiResponse.NetworkStatus.SUCCESS ? mResult : null, config, status);
    }

    /** The cache's answer reaches the listener. */
    public void onCacheResult(ApiResponse.CacheStatus status) {
        if (mListener != null) {
            mListener.onSuccess(this, status == ApiResponse.CacheStatus.SUCCESS ? mResult : null, config, status);
        }
    }
}
