package com.letv.httpcoresdk.async;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.core.utils.NetworkUtils;
import com.letv.httpcoresdk.http.bean.LetvDataHull;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.http.impl.LetvHttpClient;
import com.letv.httpcoresdk.utils.HttpDomainManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one http request of the SDK: builds its url from the parameters, fetches it with
 * LetvHttpClient (retrying any failure), parses the answer and hands the result to the TaskCallBack,
 * on the caller's thread when synchronous, else from an AsyncTask.
 */
public abstract class LetvHttpAsyncRequest {

    protected int retryCount = 0;

    protected TaskCallBack mTaskCallBack;

    protected Context context;

    public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
        this.context = context;
        this.mTaskCallBack = callBack;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

    public abstract LetvHttpBaseBean parseData(String data) throws Exception;

    public final void execute(final LetvBaseParameter parameter, boolean isSync) {
        if (isSync) {
            onDataResponse(requestData(parameter));
        } else {
            new AsyncTask<Void, Void, LetvDataHull>() {
                @Override
                protected LetvDataHull doInBackground(Void... params) {
                    return requestData(parameter);
                }

                @Override
                protected void onPostExecute(LetvDataHull result) {
                    onDataResponse(result);
                }
            }.execute();
        }
    }

    /**
     * Without a network the server is not asked (272). When isNeedIpPolling, a request whose
     * retries failed goes on to the domain's next ip, and the ip that answers is remembered.
     */
    private LetvDataHull requestData(LetvBaseParameter parameter) {
        if (!NetworkUtils.isNetworkAvailable()) {
            LetvDataHull dataHull = new LetvDataHull();
            dataHull.dataType = 272;
            return dataHull;
        }
        LetvHttpBaseUrlBuilder httpUrlBuilder = getRequestUrl(parameter);
        LetvDataHull dataHull = requestData(httpUrlBuilder);
        HttpDomainManager manager = isNeedIpPolling() && httpUrlBuilder != null ? getHttpDomainManager(httpUrlBuilder) : null;
        while (manager != null && dataHull.dataType != 259) {
            String ip = manager.getNextDomain();
            if (ip == null) {
                manager.initCurrentIpPos();
                break;
            }
            manager.pointNextDomain(ip);
            httpUrlBuilder.domain = ip;
            httpUrlBuilder.setChangeDomainRequest(true);
            retryCount = 0;
            dataHull = requestData(httpUrlBuilder);
            if (dataHull.dataType == 259) {
                manager.setAvailableDomain(ip);
            }
        }
        return dataHull;
    }

    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder httpUrlBuilder) {
        LetvHttpClient httpClient = new LetvHttpClient();
        httpClient.setRedirectCount(getRedirectCount());
        HashMap<String, String> header = getHeader();
        if (httpUrlBuilder != null && httpUrlBuilder.isChangeDomainRequest()) {
            header = putOriginalHostToHeader(header, httpUrlBuilder);
        }
        LetvDataHull dataHull = httpClient.requestData(httpUrlBuilder, null, getReadTimeOut(), getConnectTimeOut(),
                isSupportGzip(), header, getCookies());
        if (dataHull.sourceData != null) {
            try {
                dataHull.dataEntity = parseData(dataHull.sourceData);
                dataHull.dataType = 259;
            } catch (Exception e) {
                e.printStackTrace();
                dataHull.dataType = 263;
                dataHull.message = e.getMessage();
            }
        }
        if (dataHull.dataType != 259) {
            return retryRequest(dataHull, httpClient.getResponseHeader(), httpUrlBuilder);
        }
        return dataHull;
    }

    /** Any failure is tried again, at most getTotalRetryCount() times over the request's life. */
    protected LetvDataHull retryRequest(LetvDataHull dataHull, Map<String, List<String>> responseHeader,
                                        LetvHttpBaseUrlBuilder httpUrlBuilder) {
        if (retryCount < getTotalRetryCount()) {
            retryCount++;
            return requestData(httpUrlBuilder);
        }
        return dataHull;
    }

    protected void onDataResponse(LetvDataHull dataHull) {
        if (mTaskCallBack == null) {
            return;
        }
        if (dataHull.dataType == 259) {
            mTaskCallBack.callback(1000, "", "", dataHull.dataEntity);
        } else if (dataHull.dataType == 258) {
            mTaskCallBack.callback(2, "", "", null);
        } else if (dataHull.dataType == 272) {
            mTaskCallBack.callback(3, "", "", null);
        } else {
            mTaskCallBack.callback(1, dataHull.message, "", null);
        }
    }

    /** A request sent to one of the domain's ips still names the domain in its Host header. */
    protected HashMap<String, String> putOriginalHostToHeader(HashMap<String, String> header,
                                                             LetvHttpBaseUrlBuilder httpUrlBuilder) {
        if (header == null) {
            header = new HashMap<String, String>();
        }
        String source = httpUrlBuilder.getSourceDomain();
        String host = source == null ? null : Uri.parse(source.contains("://") ? source : "http://" + source).getHost();
        if (host != null) {
            header.put("Host", host);
        }
        return header;
    }

    /** The ips to try in turn for the request's domain, when isNeedIpPolling. */
    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder httpUrlBuilder) {
        return null;
    }

    protected boolean isNeedIpPolling() {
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

    protected boolean isSupportGzip() {
        return false;
    }

    protected HashMap<String, String> getHeader() {
        return null;
    }

    protected String getCookies() {
        return null;
    }

    protected int getTotalRetryCount() {
        return 3;
    }
}
