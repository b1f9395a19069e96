/*
 * Downloads the package by trying a list of URLs in order, stopping at the first one that produces
 * a file. Each attempt sets the URL and calls writeNetworkStreamToFile. From the second URL on,
 * the listener is told of the switch. Failures other than a user pause are logged and the next URL
 * is tried. A pause is rethrown and ends the whole download.
 */
package com.letv.sdk.upgrade.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.sdk.upgrade.upgrade.DownloadListener;

import java.io.File;
import java.util.List;

class DownloadFileThread extends AbstractDownloadFileThread {

    private final List<String> urls;

    public DownloadFileThread(@NonNull DownloadParameters downloadParameters, @NonNull List<String> urls, DownloadListener downloadListener) {
        super(downloadParameters, downloadListener);
        this.urls = urls;
    }

    @Nullable
    @Override
    protected File download() throws UpgradeException {
        File downloadedFile = null;
        boolean firstURL = true;
        for (String url : urls) {
            setUrl(url);
            if (!firstURL) {
                onDownloadURLChangedUI(url);
            } else {
                firstURL = false;
            }
            try {
                // 1. download the file
                downloadedFile = writeNetworkStreamToFile();
            } catch (UpgradeException e) {
                DownloadStatus throwState = e.getState();
                // a user pause stops the whole download, so rethrow
                if (throwState == DownloadStatus.PAUSED_BY_USER) {
                    mLogger.i("Downloading is cancelled.");
                    throw e;
                } else {
                    // other error ignore, try the next url
                    mLogger.w("Error when downloading, url: " + url + ", error: " + e);
                }
            }
            // 2. check the file
            if (downloadedFile != null) {
                return downloadedFile;
            }
        }
        // Reached with null when the list is empty or every URL failed. run() then reports
        // IO_ERROR, not the last URL's own error.
        return downloadedFile;
    }


}
