/*
 * Runs one HTTP request and reports the result through a TaskCallBack, either on the calling
 * thread or through an AsyncTask. Each attempt is a network check, then the subclass's
 * getRequestParams, then LetvHttpClient with the hook settings, then the subclass's parseData.
 * Unparsed results are retried up to getTotalRetryCount times before the callback sees them.
 */
package com.letv.component.core.async;

import android.content.Context;
import android.os.AsyncTask;

import com.letv.component.core.http.bean.LetvBaseBean;
import com.letv.component.core.http.bean.LetvDataHull;
import com.letv.component.core.http.impl.LetvHttpBaseParameter;
import com.letv.component.core.http.impl.LetvHttpClient;
import com.letv.component.utils.ApnChecker;
import com.letv.component.utils.NetWorkTypeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执行http请求：同步执行或通过AsyncTask异步执行，结果通过TaskCallBack回调
 */
public abstract class LetvHttpAsyncRequest {
    
    protected int retryCount = 0;

    private TaskCallBack mCallBack;

    protected Context context = null;

    public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
        super();
        this.context = context;
        this.mCallBack = callBack;
    }

    /**
     * Maps dataType to a callback code: 259 (parsed) gives 0 with the entity, 258 gives 2, 272 (no
     * network) gives 3, and anything else gives 1 with the hull's message. With no callback
     * nothing is reported.
     */
    private void onDataResponse(LetvDataHull dataHull) {
        if (mCallBack != null) {
            if (dataHull.dataType == 259) {
                mCallBack.callback(0, "", dataHull.dataEntity);
            } else if (dataHull.dataType == 258) {
                mCallBack.callback(2, "", null);
            } else if (dataHull.dataType == 272) {
                mCallBack.callback(3, "", null);
            } else {
                mCallBack.callback(1, dataHull.message, null);
            }
        }
    }

    /**
     * With no network this returns a hull typed 272 without building parameters; otherwise it
     * passes the subclass's parameters to the overload below. Retries skip this check.
     */
    private LetvDataHull requestData(Object... params) {
        if (!NetWorkTypeUtils.isNetAvailable(context)) {
            LetvDataHull dataHull = new LetvDataHull();
            dataHull.dataType = 272;
            return dataHull;
        }
        return requestData(getRequestParams(params));
    }

    public final void execute(Object... params) {
        // The sync path blocks the caller's thread through fetch and callback; the async path
        // fetches in doInBackground and reports in onPostExecute.
        if (isSync()) {
            LetvDataHull dataHull = requestData(params);
            onDataResponse(dataHull);
        } else {
            new AsyncTask<Object, Integer, LetvDataHull>() {

                @Override
                protected LetvDataHull doInBackground(Object... params) {
                    // An Object[] argument picks the private varargs overload, so the network
                    // check runs first.
                    return LetvHttpAsyncRequest.this.requestData(params);
                }

                @Override
                protected void onPostExecute(LetvDataHull result) {
                    super.onPostExecute(result);
                    onDataResponse(result);
                }
            }.execute(params);
        }
    }

    /**
     * 请求参数
     * 
     * @param params
     * @return
     */
    public abstract LetvHttpBaseParameter getRequestParams(Object... params);

    /**
     * 数据解析类
     * 
     * @param sourceData
     * @return
     * @throws Exception
     */
    public abstract LetvBaseBean parseData(String sourceData) throws Exception;

    protected boolean isSync() {
        return false;
    }

    protected boolean isSupportGzip() {
        return false;
    }

    protected int getRedirectCount() {
        return 3;
    }

    protected int getConnectTimeOut() {
        return 10000;
    }

    protected int getReadTimeOut() {
        return 10000;
    }

    protected HashMap<String, String> getHeader() {
        return null;
    }

    protected String getCookies() {
        return null;
    }

    /** 一个请求总方法重试次数 任何错误都进行重试 */
    protected int getTotalRetryCount() {
        return 3;
    }

    /**
     * 在遇到错误时需要重试
     * 
     * @return
     */
    protected LetvDataHull retryRequest(LetvDataHull letvDataHull, Map<String, List<String>> responseHeader,
            LetvHttpBaseParameter requestParams) {
        // retryCount is kept on the instance and only grows, so with the default limit of 3 one
        // object makes at most four attempts over its life; once the limit is reached the last
        // hull is returned unchanged.
        if (retryCount < getTotalRetryCount()) {
            retryCount++;
            letvDataHull = requestData(requestParams);
        }
        return letvDataHull;
    }

    /**
     * Each attempt uses a new LetvHttpClient. A non-null body that parses marks the hull 259; a
     * parse exception marks it 263. Any other outcome, including a missing body, goes to
     * retryRequest.
     */
    protected LetvDataHull requestData(LetvHttpBaseParameter requestParams) {
        LetvHttpClient httpClient = new LetvHttpClient();
        httpClient.setRedirectCount(getRedirectCount());
        LetvDataHull letvDataHull = httpClient.requestData(requestParams, ApnChecker.getProxy(context),
                getReadTimeOut(), getConnectTimeOut(), isSupportGzip(), getHeader(), getCookies());

        String sourceData = letvDataHull.sourceData;

        if (sourceData != null) {
            try {
                letvDataHull.dataEntity = parseData(sourceData);
                letvDataHull.dataType = 259;
            } catch (Exception e) {
                e.printStackTrace();
                letvDataHull.dataType = 263;
            }
        }
        if (letvDataHull.dataType != 259) {
            letvDataHull = retryRequest(letvDataHull, httpClient.getResponseHeader(), requestParams);
        }

        return letvDataHull;
    }

}
