/*
 * Contract for fetching an app's download URL asynchronously through a callback.
 */
package com.letv.sdk.upgrade.upgrade;

public interface IDownloadUrlRequest {
    interface G3UrlsResultCallback {
        void onResult(String url);
    }

    void request(String appId, G3UrlsResultCallback callback);
}
