package download.listener;

/** Told by a FilePartDownloader how its byte range goes. */
public interface PartDownloadListener {

    /** size more bytes were written. */
    void onProgress(int size);

    /** The range is done, or stopped by cancel. */
    void onFinish();

    /** The range failed after its retries; the video holds the state of the failure. */
    void onError();
}
