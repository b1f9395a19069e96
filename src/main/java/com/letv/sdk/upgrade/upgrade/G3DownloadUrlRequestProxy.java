/*
 * Default IDownloadUrlRequest: it asks the server through G3DownloadUrlsRequest for an app's
 * download URL. It then passes the result string, or null on failure, to the caller's callback.
 */
package com.letv.sdk.upgrade.upgrade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.sdk.upgrade.httpentity.G3DownloadParameter;
import com.letv.sdk.upgrade.httpentity.G3DownloadUrlsRequest;
import com.letv.sdk.upgrade.utils.ContextProvider;

/**
 * IDownloadUrlRequest接口默认实现类，向G3申请获取文件的下载URL
 */
public class G3DownloadUrlRequestProxy implements IDownloadUrlRequest {

    @Override
    public void request(@NonNull String applicationName, @NonNull G3UrlsResultCallback callback) {
        TaskCallBack taskCallBack = new TaskCallBack() {
            @Override
            public void callback(int code, String message, String tag, @Nullable Object result) {
                // Success requires both code 0 and a non-null result. Every other outcome reports
                // null, so callers must treat null as "no URL".
                if (code == 0 && result != null) {
                    callback.onResult((String) result);
                } else {
                    callback.onResult(null);
                }
            }
        };
        new G3DownloadUrlsRequest(ContextProvider.getApplicationContext(), taskCallBack, applicationName).execute(new G3DownloadParameter().combineCommonParams(), false);
    }
}
