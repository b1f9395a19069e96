/*
 * Runs one VolleyRequest against the network and turns the outcome into either a posted callback
 * or, in synchronous mode, a returned VolleyNetworkResult. start checks cancellation, validation
 * and connectivity, then fetches through the Network while recording the URL and elapsed time in
 * the request's mNetWorkDataHull. On possible interception it may rewrite the URL to the next host
 * in the shared Volley retry queue and start again. parseResponse maps each parse exception to a
 * dataType code, and checkHullType branches on that code to post success and cache the data, post
 * an error, or only finish when cached data is already shown. mIsSync decides at each exit whether
 * the result is returned or posted.
 */
package com.letv.core.network.volley;

import android.text.TextUtils;

import com.letv.core.bean.DataHull;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.core.network.volley.VolleyResponse.ResponseSupplier;
import com.letv.core.network.volley.exception.DataIsErrException;
import com.letv.core.network.volley.exception.DataIsNullException;
import com.letv.core.network.volley.exception.DataNoUpdateException;
import com.letv.core.network.volley.exception.JsonCanNotParseException;
import com.letv.core.network.volley.exception.ParseException;
import com.letv.core.network.volley.exception.TokenLoseException;
import com.letv.core.network.volley.exception.VolleyException;
import com.letv.core.network.volley.listener.Network;
import com.letv.core.network.volley.listener.ResponseDelivery;
import com.letv.core.network.volley.listener.VolleyCache;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网络获取数据类
 * 
 * @param <T>
 *            数据类型
 */
public class NetworkRequestData<T> extends BaseRequestData {

    /** 网络数据请求类 */
    private final Network mNetwork;
    /** 是否同步返回结果，true:直接返回结果而不通过回调发布 */
    private final boolean mIsSync;

    
    /**
     * isTempRequest becomes mIsSync: true makes start return a VolleyNetworkResult on every path
     * instead of posting through the delivery.
     */
    public NetworkRequestData(ResponseDelivery delivery, Network serialExecutor, boolean isTempRequest) {
        super(ResponseSupplier.NETWORK, delivery);
        this.mNetwork = serialExecutor;
        this.mIsSync = isTempRequest;
    }

    /**
     * 保存网络请求缓存
     * @param request
     * @param VolleyResponse
     */
    private void addNetworkDataToCache(VolleyRequest<T> request,VolleyResponse VolleyResponse) {
        // Skipped when the request's OnPreAddCacheValidateListener rejects the parsed entry. A
        // VolleyDiskCache stores the raw response string, a VolleyDbCache stores the parsed entry,
        // and any other cache type stores nothing.
        if(request!=null&&VolleyResponse!=null){
            VolleyRequest.OnPreAddCacheValidateListener<T> listener=request.getAddCacheValidateListener();
            if(listener!=null&&!listener.isDataAvailable(request.getNetworkEntry())){
                return;
            }
            VolleyCache<?> cacheParser = request.getVolleyCache();
            if(cacheParser instanceof VolleyDiskCache){
                VolleyDiskCache volleyParser=(VolleyDiskCache) cacheParser;
                volleyParser.add(request, VolleyResponse.data);
            }else if(cacheParser instanceof VolleyDbCache){
                VolleyDbCache volleyParser=(VolleyDbCache) cacheParser;
                volleyParser.add(request, request.getNetworkEntry());
            }
        }
    }

    /**
     * 检测网络请求是否成功及是否有缓存需要的部分
     * 
     * @param request
     */
    private VolleyResult.VolleyNetworkResult<T> checkHullType(final VolleyRequest<T> request,final VolleyResponse VolleyResponse) {
        // Codes set in parseResponse: 259 parsed entry, 257 ParseException, 263
        // JsonCanNotParseException, 264 null entry or DataIsErrException, 265
        // DataNoUpdateException. 256 and 272 fall through to default.
        switch (request.mNetWorkDataHull.dataType) {
        case 259:
            // 成功解析到需要的数据
            if (mIsSync) {
                if (request.isShowTag()) {
                    LogInfo.log("request_time", request.getTag() + "流程结束回调");
                }
                request.finish();
                return new VolleyResult.VolleyNetworkResult<T>( request.getNetworkEntry(), request.mNetWorkDataHull,NetworkResponseState.SUCCESS);
            } else {
                // The success callback is posted before the cache write.
                postResponse(request);
                if (request.isShowTag()) {
                    LogInfo.log("request_time", request.getTag() + "流程结束回调");
                }
                // 添加到缓存
                addNetworkDataToCache(request, VolleyResponse);
            }

            break;
        case 263:
        case 257:
        case 264:
            // 失败或只解析到错误码，将 会 尝试 使用缓存的数据
            request.setNeedPostErrorReport(); //上传错误日志
            if(!TextUtils.isEmpty(request.getUrl())&&request.isNeedLogDataError()){
                LetvLogApiTool.getInstance().saveExceptionInfo("接口数据错误 :"+StringUtils.getTimeStamp()+"  "+request.getUrl()+" : "+ request.mNetWorkDataHull.sourceData+"  ");
                LogInfo.log("albumPlayLog", request.getUrl()+" : "+ request.mNetWorkDataHull.sourceData+"  ");
            }
            // An empty body or album error code 1067 is handled like interception. For play URLs
            // with hosts left in the retry queue, the request restarts on the next host, and that
            // attempt's result replaces this one.
            if(TextUtils.isEmpty(request.mNetWorkDataHull.sourceData)||request.getAlbumErrorCode()==1067){
              // 有可能被运营商拦截，换用备用地址重试
              request.couldBeHijacked = true;
              if (shouldHostRetry(request)){
                  return start(request);
              }
            }
            if (mIsSync) {
                request.finish();
                return new VolleyResult.VolleyNetworkResult<T>( null, request.mNetWorkDataHull,NetworkResponseState.RESULT_ERROR, request.getErrorInfo());
            } else {
                // 如果不是总是需要实时的数据（轮询），并且已经缓存有数据
                if (!request.isAlwaysCallbackNetworkResponse()&& request.isCacheSuccess()  ) {
                    // 如果有缓存可用，则只上报错误日志，不上报错误回调，让缓存数据继续传递
                    request.finish();
                } else {
                    // 如果没有缓存，或者总是需要实时的数据，则直接回调错误
                    postError(request,NetworkResponseState.RESULT_ERROR);
                }
            }
            break;
        case 265:
            // 网络无更新，去查询缓存
            if (mIsSync) {
                request.finish();
                return new VolleyResult.VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.RESULT_NOT_UPDATE);
            } else {
                postError(request, NetworkResponseState.RESULT_NOT_UPDATE);
            }
            break;

        // Also reached for 256, 272 and any code not listed above.
        default:// 流程出错

            if (mIsSync) {
                request.finish();
                return new VolleyResult.VolleyNetworkResult<T>(null, request.mNetWorkDataHull,NetworkResponseState.NETWORK_ERROR);
            } else {
                // 如果不是总是需要实时的数据（轮询），并且已经缓存有数据
                if (!request.isAlwaysCallbackNetworkResponse()&& request.isCacheSuccess()  ) {
                    // 如果有缓存可用，则只上报错误日志，不上报错误回调，让缓存数据继续传递
                    request.finish();
                } else {
                    // 如果没有缓存，或者总是需要实时的数据，则直接回调错误
                    postError(request,NetworkResponseState.NETWORK_ERROR);
                }
            }
            break;

        }

        if (mIsSync) {
            request.finish();
            return new VolleyResult.VolleyNetworkResult<T>( null, request.mNetWorkDataHull,NetworkResponseState.UNKONW);
        }
        
        // Async callers get null; their outcome has already been posted, finished, or handed to a
        // restarted attempt.
        return null;
    }

    private void checkIsSlow(VolleyRequest<T> request) {
        // Slot 2 holds elapsed milliseconds as text, while SLOW_TIME_OUT is in seconds. A setting
        // of 2.5 gives a 2500 ms limit, so a 2600 ms request is flagged for an error report.
        if (BaseTypeUtils.stoi(request.mNetWorkDataHull.getErrorInfo()[2]) > (int) (LetvConfig.SLOW_TIME_OUT * 1000.0)) {
            request.setNeedPostErrorReport();// 请求时间超过慢请求阈值，上报错误
        }
    }

    private VolleyResponse fetchResponseFromNetwork(VolleyRequest<T> request) {
        // A null request gets an empty network response without touching any hull.
        if(request==null){
            return new VolleyResponse(VolleyResponse.ResponseSupplier.NETWORK);
        }
        VolleyResponse response;
        long timeStart = 0;
        long timeEnd = 0;
        try {
            try {
                // When performRequest throws, timeEnd stays 0, and that is how the empty-duration
                // branch below is chosen.
                timeStart = System.currentTimeMillis();
                response = mNetwork.performRequest(request);
                timeEnd = System.currentTimeMillis();
            } catch (VolleyException e) {
                e.printStackTrace();
                // A VolleyException becomes an empty response with dataType 258 and an
                // error-report flag; other exceptions are not caught here.
                response = new VolleyResponse(ResponseSupplier.NETWORK);
                request.setNeedPostErrorReport();
                logExpInfo(request,258, e);
            }
        } finally {
        }
        {
            // Slot 0 is written after the call, so after a host retry it records the rewritten URL
            // that was actually sent.
            request.mNetWorkDataHull.addErrorInfo(0, request.getUrl());
            if (timeStart != 0 && timeEnd != 0) {
                request.mNetWorkDataHull.addErrorInfo(2, "" + (timeEnd - timeStart));
            } else {
                // 请求出错，没有耗时
                request.mNetWorkDataHull.addErrorInfo(2, "");
            }
            checkIsSlow(request);
        }
        return response;

    }

    /**
     * 记录dataHUll并上报异常信息
     * 
     * @param request
     * @param dataType
     * @param e
     */
    private void logExpInfo(VolleyRequest<T> request, int dataType, Exception e) {
        // Sets the hull's dataType, so the code of the exception logged here decides the branch in
        // checkHullType; null arguments do nothing.
        if(request!=null&&e!=null){
            DataHull hull=request.mNetWorkDataHull;
            hull.dataType = dataType;
            LetvLogApiTool.createExceptionInfo(dataType, e.getMessage(), request.getUrl(), hull.sourceData);
            LogInfo.log("request_log", request.getUrl()+":"+e.getMessage()+",sourcedata:"+hull.sourceData);
        }
        
    }

    /**
     * 解析数据
     * 
     * @param request
     * @param VolleyResponse
     */
    private VolleyResult.VolleyNetworkResult<T> parseResponse(VolleyRequest<T> request, VolleyResponse VolleyResponse) {
        // The raw body is copied before parsing so the error branches can log it and check whether
        // it was empty.
        if (request.mNetWorkDataHull != null && VolleyResponse != null) {
            request.mNetWorkDataHull.sourceData = VolleyResponse.data;// 将原始数据拷贝到dataHull
        }
        // 在这里做所有的解析
        try {
            request.parse(VolleyResponse,ResponseSupplier.NETWORK);
            // parse can return without producing an entry. That case is thrown as
            // DataIsErrException inside the same try and becomes code 264.
            if(request.getNetworkEntry()!=null){
                request.mNetWorkDataHull.dataType = 259;// 成功解析到数据，返回
                if (request.isShowTag()) {
                    LogInfo.log("request_time", request.getTag() + "解析结束：成功");
                }
            }else{
                throw new DataIsErrException();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            logExpInfo(request,257, e);
        } catch (DataIsNullException e) {
            e.printStackTrace();
            logExpInfo(request,256, e);
        } catch (JsonCanNotParseException e) {
            e.printStackTrace();
            // The request's error code is kept in errMsg alongside the 263 code.
            request.mNetWorkDataHull.errMsg = request.getErrCode();
            logExpInfo(request,263, e);
        } catch (DataIsErrException e) {
            e.printStackTrace();
            logExpInfo(request,264, e);
        } catch (DataNoUpdateException e) {
            e.printStackTrace();
            logExpInfo(request,265, e);
        }catch (TokenLoseException e) {
            e.printStackTrace();
            // Token loss sets 272 without an exception log and ends in the default branch of
            // checkHullType.
            request.mNetWorkDataHull.dataType = 272;// 数据token丢失要登录
        }

        // Message, DMS state and mark id are copied whatever the parse outcome, so error results
        // carry them too.
        request.mNetWorkDataHull.message = request.getMessage();
        request.mNetWorkDataHull.DMSState = request.getDMSState();
        request.mNetWorkDataHull.markId = request.getMarkId();

        return checkHullType(request, VolleyResponse);
    }

    private boolean shouldHostRetry(VolleyRequest request) {
        String str = request.getUrl();
        if(!TextUtils.isEmpty(str)&& request.getUrl().contains("play?")){
            if(BaseTypeUtils.isQueueEmpty(Volley.getInstance().hostRetryQueue)) {
                Volley.getInstance().currHostRetry = null;
                return false;
            }
            Volley.getInstance().currHostRetry = Volley.getInstance().hostRetryQueue.poll();
            if(TextUtils.isEmpty(Volley.getInstance().currHostRetry))
                return false;
            String host = null;
            try {
                // An unparsable URL leaves host null and ends the retry, though a queued host has
                // already been consumed.
                host = new URL(str).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if(TextUtils.isEmpty(host))
                return false;
            request.setUrl(str.replace(host, Volley.getInstance().currHostRetry));
            return true;
        }
        return false;
    }
    
    public VolleyResult.VolleyNetworkResult<T> start(VolleyRequest<T> request) {
        // Reset on each attempt because HurlStack sets the flag on DNS failures and timeouts, and
        // a stale value would trigger another host retry.
        request.couldBeHijacked = false;//表示是否被篡改或者拦截，每次请求前重置
        // Cancelled requests return before any fetch: IGNORE in sync mode, null otherwise.
        if (isCanceled(request)) {
            if(mIsSync){
                return new VolleyResult.VolleyNetworkResult<T>(null, request.mNetWorkDataHull,  NetworkResponseState.IGNORE);
            }else{
                return null;
            }
        }
        // A failed validation also stops before any network work; sync callers get PRE_FAIL.
        if(!isValidateSuccess(request)){
            if(mIsSync){
                return new VolleyResult.VolleyNetworkResult<T>(null, request.mNetWorkDataHull,NetworkResponseState.PRE_FAIL);
            }else{
                return null;
            }
        }
        
        final VolleyResponse response;
        NetworkResponseState networkResponseState=NetworkResponseState.NETWORK_ERROR;
        // With no connection the fetch is skipped and an empty response is used. The state
        // reported on failure then becomes NETWORK_NOT_AVAILABLE instead of NETWORK_ERROR, and no
        // host retry happens because the flag stays false.
        if (!NetworkUtils.isNetworkAvailable()) {
            response = new VolleyResponse(ResponseSupplier.NETWORK);
            networkResponseState=NetworkResponseState.NETWORK_NOT_AVAILABLE;
        } else {
            response = fetchResponseFromNetwork(request);
        }
        // 有可能被运营商拦截，换用备用地址重试
        if (request.couldBeHijacked && shouldHostRetry(request)) {
            // The recursive attempt's result stands for this call; recursion ends once
            // shouldHostRetry finds the queue empty or the URL is not a play URL.
            return start(request);
        }
        // Sync callers get the error info string only if an error report was flagged during the
        // fetch. Async callers get an error post unless cached data is already shown and the
        // request does not always want network callbacks.
        if (!isResponseAvailabe(request, response)) {
            if (request.isShowTag()) {
                LogInfo.log("request_time", request.getTag() + " 网络请求结束：失败");
            }
            if (mIsSync) {
                request.finish();
                return new VolleyResult.VolleyNetworkResult<T>(null, request.mNetWorkDataHull,networkResponseState, request.shouldPostErrorReport() ? request.getErrorInfo() : "");
            }
            // 如果不是总是需要实时的数据（轮询），并且已经缓存有数据
            if (!request.isAlwaysCallbackNetworkResponse()&& request.isCacheSuccess()  ) {
                // 如果有缓存可用，则只上报错误日志，不上报错误回调，让缓存数据继续传递
                request.finish();
            } else {
                // 如果没有缓存，或者总是需要实时的数据，则直接回调错误
                postError(request,networkResponseState);
            }
            return null;
        } else {
            if (request.isShowTag()) {
                LogInfo.log("request_time", request.getTag() + " 网络请求结束：成功！解析开始");
            }
        }
        // Once the response is usable, parsing and the dataType branch decide what is returned or
        // posted.
        return parseResponse(request, response);
    }

    
    
}
