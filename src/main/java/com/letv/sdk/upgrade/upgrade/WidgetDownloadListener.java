package com.letv.sdk.upgrade.upgrade;

import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * Callback when download task state changed.
 * It is defined to report update states in widget scenario.
 */
public interface WidgetDownloadListener {

    /**
     * Invoked when a download succeeded.
     * @param info detail information of this upgrade.
     */
    void onDownloadSuccess(String tag, UpgradeInfo info);

    /**
     * Invoked when a failure occurred.
     * @param error error code.
     * @param info detail information of this upgrade.
     */
    void onDownloadError(String tag, int error, UpgradeInfo info);

    /**
     * Callback when download progress changed.
     *
     * @param currentLength current lenght of downloaded data.
     * @param totalLength total lenght of the download task.
     */
    void onProgressChanged(String tag, long currentLength, long totalLength);

    /**
     * Callback When Download real url changed
     * @param url real url
     */
    void onURLChanged(String tag, String url);
}
