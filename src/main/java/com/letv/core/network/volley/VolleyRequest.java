package com.letv.core.network.volley;

import com.letv.core.api.LetvRequest;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.UploadFileBean;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.network.volley.listener.OnEntryResponse;
import com.letv.core.network.volley.listener.OnPreExecuteListener;
import com.letv.core.network.volley.listener.VolleyCache;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.parser.LetvBaseParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个请求（其唯一的实现是 {@link LetvRequest}，设置方法都返回它以便链式调用）：地址、请求方式、缓存、解析器和回调，由 {@link VolleyRequestQueue} 调度。
 */
@SuppressWarnings("unchecked")
public abstract class VolleyRequest<T> {

    /** 请求方式：先后从缓存、网络取数据的顺序 */
    public enum RequestManner {
        NETWORK_ONLY, CACHE_ONLY, CACHE_THEN_NETROWK, NETWORK_THEN_CACHE, CACHE_FAIL_THEN_NETWORK, NETWORK_FAIL_THEN_CACHE
    }

    /** 优先级 */
    public enum RequestPriority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    /** Http 请求方法，未指定时有 body 则 POST，否则 GET */
    public enum HttpRequestMethod {
        GET, POST
    }

    /** 网络数据加入缓存前的校验 */
    public interface OnPreAddCacheValidateListener<T> {
        boolean isDataAvailable(T entry);
    }

    public DataHull mNetWorkDataHull = new DataHull();
    public DataHull mCacheDataHull = new DataHull();
    public RequestManner mRequestType = RequestManner.CACHE_THEN_NETROWK;
    public HttpRequestMethod mHttpRequestMethod;
    public Map<String, String> mHeadMap;
    public int mConnectTimeOut = 10000;
    public int mReadTimeOut = 10000;
    public boolean couldBeHijacked;
    public long mAddToQueueTime;

    protected LetvBaseParser<T, ?> mParser;
    protected T mNetworkEntry;
    protected T mCacheEntry;

    private String mUrl;
    private String mTag;
    private VolleyCache<?> mVolleyCache;
    private OnEntryResponse<T> mCallback;
    private RequestPriority mPriority = RequestPriority.NORMAL;
    private boolean mShowTag;
    private boolean mAlwaysCallbackNetworkResponse;
    private boolean mNeedCheckToken;
    private boolean mUseDefaultUA = true;
    private boolean mIsPb;
    private boolean mCacheToFile;
    private boolean mCanceled;
    private boolean mCacheSuccess;
    private boolean mNeedPostErrorReport;
    private boolean mNeedLogDataError = true;
    private final RetryPolicy mRetryPolicy = new RetryPolicy();
    private final Map<String, String> mPostParams = new LinkedHashMap<String, String>();
    private UploadFileBean[] mFileBody;
    private Map<String, String> mPostFileBody;
    private OnPreAddCacheValidateListener<T> mCacheValidateListener;
    private OnPreExecuteListener mOnPreExecuteListener;
    private long mRequestNetConsumeTime;
    private long mClientConsumeTime;

    /** 加入请求队列 */
    public abstract VolleyRequest<T> add();

    /** 在当前线程同步执行 */
    public abstract VolleyResult<T> syncFetch();

    /** 把网络或缓存的原始数据解析为 mNetworkEntry / mCacheEntry */
    protected abstract void parse(VolleyResponse rawData, VolleyResponse.ResponseSupplier supplier) throws JsonCanNotParseException, ParseException, DataIsNullException, DataIsErrException, DataNoUpdateException, TokenLoseException;

    public LetvRequest<T> setUrl(String url) {
        mUrl = url;
        return (LetvRequest<T>) this;
    }

    public String getUrl() {
        return mUrl;
    }

    public LetvRequest<T> setTag(String tag) {
        mTag = tag;
        return (LetvRequest<T>) this;
    }

    public String getTag() {
        return mTag;
    }

    public LetvRequest<T> setRequestType(RequestManner type) {
        mRequestType = type;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setParser(LetvBaseParser<T, ?> parser) {
        mParser = parser;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setCallback(OnEntryResponse<T> callback) {
        mCallback = callback;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setCache(VolleyCache<?> cache) {
        mVolleyCache = cache;
        return (LetvRequest<T>) this;
    }

    public VolleyCache<?> getVolleyCache() {
        return mVolleyCache;
    }

    public LetvRequest<T> setHttpMethod(HttpRequestMethod method) {
        mHttpRequestMethod = method;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setPriority(RequestPriority priority) {
        mPriority = priority;
        return (LetvRequest<T>) this;
    }

    public RequestPriority getPriority() {
        return mPriority;
    }

    public LetvRequest<T> setShowTag(boolean showTag) {
        mShowTag = showTag;
        return (LetvRequest<T>) this;
    }

    public boolean isShowTag() {
        return mShowTag;
    }

    public LetvRequest<T> setAlwaysCallbackNetworkResponse(boolean always) {
        mAlwaysCallbackNetworkResponse = always;
        return (LetvRequest<T>) this;
    }

    public boolean isAlwaysCallbackNetworkResponse() {
        return mAlwaysCallbackNetworkResponse;
    }

    public LetvRequest<T> setNeedCheckToken(boolean needCheckToken) {
        mNeedCheckToken = needCheckToken;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setUserDefaultUA(boolean useDefaultUA) {
        mUseDefaultUA = useDefaultUA;
        return (LetvRequest<T>) this;
    }

    public boolean useDefaultUA() {
        return mUseDefaultUA;
    }

    public LetvRequest<T> setIsPB(boolean isPb) {
        mIsPb = isPb;
        return (LetvRequest<T>) this;
    }

    public boolean isPb() {
        return mIsPb;
    }

    public LetvRequest<T> setCacheToFile(boolean cacheToFile) {
        mCacheToFile = cacheToFile;
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> setMaxRetries(int maxRetries) {
        mRetryPolicy.setMaxRetries(maxRetries);
        return (LetvRequest<T>) this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public LetvRequest<T> addHeads(Map<String, String> heads) {
        if (heads != null) {
            if (mHeadMap == null) {
                mHeadMap = new HashMap<String, String>();
            }
            mHeadMap.putAll(heads);
        }
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> addPostParams(Map<String, String> params) {
        if (params != null) {
            mPostParams.putAll(params);
        }
        return (LetvRequest<T>) this;
    }

    public LetvRequest<T> addPostParam(String key, String value) {
        mPostParams.put(key, value);
        return (LetvRequest<T>) this;
    }

    /** 表单参数的请求体，没有参数时为 null（GET） */
    public byte[] getPostBody() {
        return ParameterBuilder.getByteArrayParams(mPostParams);
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public UploadFileBean[] getFileBody() {
        return mFileBody;
    }

    public Map<String, String> getPostFileBody() {
        return mPostFileBody;
    }

    public LetvRequest<T> setCacheValidateListener(OnPreAddCacheValidateListener<T> listener) {
        mCacheValidateListener = listener;
        return (LetvRequest<T>) this;
    }

    public OnPreAddCacheValidateListener<T> getAddCacheValidateListener() {
        return mCacheValidateListener;
    }

    public LetvRequest<T> setOnPreExecuteListener(OnPreExecuteListener listener) {
        mOnPreExecuteListener = listener;
        return (LetvRequest<T>) this;
    }

    /** 执行前的校验，由 OnPreExecuteListener 决定 */
    public boolean isValidateSuccess() {
        return mOnPreExecuteListener == null || mOnPreExecuteListener.onPreExecute();
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** 请求结束，移出请求队列 */
    public void finish() {
        Volley.getQueue().finish(this);
    }

    public T getNetworkEntry() {
        return mNetworkEntry;
    }

    public T getCacheEntry() {
        return mCacheEntry;
    }

    @SuppressWarnings("unchecked")
    public void setCacheEntry(Object entry) {
        mCacheEntry = (T) entry;
    }

    public boolean isCacheSuccess() {
        return mCacheSuccess;
    }

    public void setCacheSuccess() {
        mCacheSuccess = true;
    }

    public void setCacheSuccess(boolean success) {
        mCacheSuccess = success;
    }

    public void setNeedPostErrorReport() {
        mNeedPostErrorReport = true;
    }

    public boolean shouldPostErrorReport() {
        return mNeedPostErrorReport;
    }

    public boolean isNeedLogDataError() {
        return mNeedLogDataError;
    }

    /** 错误信息：url、http 返回码、耗时 */
    public String getErrorInfo() {
        StringBuilder sb = new StringBuilder();
        for (String info : mNetWorkDataHull.getErrorInfo()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info == null ? "" : info);
        }
        return sb.toString();
    }

    public void setRequestNetConsumeTime(long time) {
        mRequestNetConsumeTime = time;
    }

    public long getRequestNetConsumeTime() {
        return mRequestNetConsumeTime;
    }

    public void setClientConsumeTime(long time) {
        mClientConsumeTime = time;
    }

    public long getClientConsumeTime() {
        return mClientConsumeTime;
    }

    public String getMessage() {
        return mParser == null ? "" : mParser.getMessage();
    }

    public int getErrCode() {
        return mParser == null ? 0 : mParser.getErrCode();
    }

    public int getDMSState() {
        return mParser == null ? 0 : mParser.getDMSState();
    }

    public String getMarkId() {
        return mParser == null ? "" : mParser.getMarkId();
    }

    public int getAlbumErrorCode() {
        return mParser == null ? 0 : mParser.getAlbumErrorCode();
    }

    public void deliverNetworkResponse(VolleyResponse.NetworkResponseState state) {
        if (mCallback != null) {
            mCallback.onNetworkResponse(this, mNetworkEntry, mNetWorkDataHull, state);
        }
    }

    public void deliverCacheResponse(VolleyResponse.CacheResponseState state) {
        if (mCallback != null) {
            mCallback.onCacheResponse(this, mCacheEntry, mCacheDataHull, state);
        }
    }

    public void deliverErrorReport() {
        if (mCallback != null) {
            mCallback.onErrorReport(this, getErrorInfo());
        }
    }
}
