package support;

import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadVideo;

/**
 * Stand-in for the streaming engine's (CDE) download event report (the statistics server is not
 * reachable here): each event is written to the app's log only.
 */
public class DownloadReporter {
    public static class Holder {
        public static final DownloadReporter INSTANCE = new DownloadReporter();
    }

    public void report(DownloadVideo video, int event) {
        LogInfo.log("DownloadReporter", "vid " + (video == null ? 0 : video.getVid()) + " event " + event);
    }
}
