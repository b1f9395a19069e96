/*
 * Asks a download service for a file's addresses and hands the raw response text to the callback
 * instead of parsing it. The constructor splits the download URL into a domain and a path, and
 * getRequestUrl uses them to pick a URL builder. requestData then fetches, counting any response
 * that has a body as success. onDataResponse turns the final data type into a callback code. The
 * fallback IP list comes from the semicolon-separated constant, while isNeedIpPolling stays false.
 */
package com.letv.sdk.upgrade.httpentity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.httpcoresdk.http.bean.LetvDataHull;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.http.impl.LetvHttpClient;
import com.letv.sdk.upgrade.utils.HttpRequestUtils;
import com.letv.sdk.upgrade.utils.StringUtils;

import java.util.HashMap;

public class G3DownloadUrlsRequest extends LetvHttpBaseRequest {
    private static final String TAG = "G3DownloadUrlsRequest";

    @NonNull
    private final TaskCallBack mTaskCallBack;
    @NonNull
    private final String mDownloadUrl;
    @NonNull
    private final String mG3DownloadDomain;
    @NonNull
    private final String mBaseUrl;


    public G3DownloadUrlsRequest(@NonNull Context context, @NonNull TaskCallBack taskCallBack, @NonNull String downloadUrl) {
        // The constant splits into three IP entries, and HttpRequestUtils.getRandomStringArray
        // produces the array the domain manager receives.
        super(context, taskCallBack, HttpRequestUtils.getRandomStringArray(UpgradeHttpConstants.G3_DOWNLOAD_DOMAIN_IPS.split(";")));
        this.mG3DownloadDomain = HttpRequestUtils.parseDomainUrl(downloadUrl);
        this.mTaskCallBack = taskCallBack;
        this.mDownloadUrl = downloadUrl;
        // Derived from the parsed domain, so it depends on mG3DownloadDomain being set on the line
        // above.
        this.mBaseUrl = HttpRequestUtils.parseBaseUrl(mG3DownloadDomain, mDownloadUrl);
    }

    @NonNull
    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        // When StringUtils.equalsNull flags either part, the whole original URL is used with
        // request type 8194 and no separate source domain.
        if (StringUtils.equalsNull(mG3DownloadDomain) || StringUtils.equalsNull(mBaseUrl)) {
            return new AbsoluteHttpUrlBuilder(null, mDownloadUrl, requestParameter, 8194);
        } else {
            return new G3DownLoadUrlBuilder(mG3DownloadDomain, mBaseUrl, requestParameter);
        }
    }

    @Override
    protected LetvDataHull requestData(@NonNull LetvHttpBaseUrlBuilder httpUrlBuilder) {
        LetvHttpClient httpClient = new LetvHttpClient();
        httpClient.setRedirectCount(getRedirectCount());
        HashMap<String, String> header = getHeader();
        if (httpUrlBuilder.isChangeDomainRequest()) {
            header = putOriginalHostToHeader(header, httpUrlBuilder);
        }
        LetvDataHull dataHull = httpClient.requestData(httpUrlBuilder, null, getReadTimeOut(), getConnectTimeOut(), isSupportGzip(), header, getCookies());
        // Any body at all is marked as data type 259, so only a request without a body reaches
        // retryRequest.
        if (dataHull.sourceData != null) {
            dataHull.dataType = 259;
        }
        if (dataHull.dataType != 259) {
            return retryRequest(dataHull, httpClient.getResponseHeader(), httpUrlBuilder);
        }
        return dataHull;
    }

    @Override
    @Nullable
    public LetvHttpBaseBean parseData(String data) throws Exception {
        // Returns null because the response is passed on raw in onDataResponse.
        return null;
    }

    @Override
    protected void onDataResponse(@NonNull LetvDataHull dataHull) {
        // Callback codes: 259 with data gives 0 with the body, 258 gives 2, 272 gives 3, and
        // anything else gives 1 with the hull's message.
        if (dataHull.dataType == 259 && dataHull.sourceData != null) {
            mTaskCallBack.callback(0, "", "", dataHull.sourceData);
        } else if (dataHull.dataType == 258) {
            mTaskCallBack.callback(2, "", "", null);
        } else if (dataHull.dataType == 272) {
            mTaskCallBack.callback(3, "", "", null);
        } else {
            mTaskCallBack.callback(1, dataHull.message, "", null);
        }
    }

    @Override
    protected boolean isNeedIpPolling() {
        return false;
    }
}
