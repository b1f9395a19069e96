/*
 * Downloads one file by trying a list of URLs in order and returning the first file written. A
 * user pause stops all attempts at once, while any other failure moves on to the next URL.
 */
package com.letv.sdk.upgrade.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.sdk.upgrade.upgrade.DownloadListener;

import java.io.File;
import java.util.List;

class G3DownloadFileThread extends AbstractDownloadFileThread {

    @NonNull
    private final List<String> urls;

    /**
     * The list is kept as given, so its order is the order of download attempts.
     */
    public G3DownloadFileThread(@NonNull DownloadParameters downloadParameters, @NonNull List<String> urls,
                                 DownloadListener downloadListener) {
        super(downloadParameters, downloadListener);
        this.urls = urls;
    }

    @Override
    @Nullable
    protected File download() throws UpgradeException {
        // Stays null unless some URL yields a file, so an empty list or a run where every URL
        // fails returns null.
        File file = null;
        boolean isFirst = true;
        for (String url : urls) {
            setUrl(url);
            // Only the URLs after the first are reported as a change of download URL.
            if(!isFirst) onDownloadURLChangedUI(url);
            else isFirst = false;
            mLogger.i("Downloading is first ==>" + isFirst);
            try {
                file = writeNetworkStreamToFile();
            } catch (UpgradeException e) {
                if (e.getState() == DownloadStatus.PAUSED_BY_USER) {
                    mLogger.i("Downloading is cancelled.");
                    // user canceled, won't try other urls
                    throw e;
                } else {
                    mLogger.w("Error when downloading, url: " + url + ", error: " + e);
                }
            }

            if (file != null) {
                break;
            }
        }

        return file;
    }
}
