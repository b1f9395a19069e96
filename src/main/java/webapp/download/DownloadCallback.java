/*
 * Callback interface reporting whether a download ended in success or failure.
 */
package webapp.download;

/**
 * 下载回调
 */
public interface DownloadCallback {
    void success();

    void failed();
}
