package download.log;

import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadVideo;

/** Verbose log of the download service, with the state of the video it is about. */
public class DownloadDebugLog {
    private static final String TAG = "DownloadDebugLog";

    public static void v(String msg) {
        LogInfo.log(TAG, msg);
    }

    public static void logVideo(DownloadVideo video, String msg) {
        LogInfo.log(TAG, msg + " video: " + video);
    }
}
