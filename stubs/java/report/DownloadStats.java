package report;

import com.letv.core.utils.LogInfo;
import com.letv.download.bean.DownloadVideo;

/**
 * Stand-in for the download statistics report (the statistics server is not reachable here): each
 * report is written to the app's log only.
 */
public class DownloadStats {
    public static void report(DownloadVideo video, int rate) {
        LogInfo.log("DownloadStats", "vid " + (video == null ? 0 : video.getVid()) + " at " + rate + "%");
    }

    public static class Reporter {
        public static void updateState(DownloadVideo video, int state) {
            LogInfo.log("DownloadStats", "vid " + (video == null ? 0 : video.getVid()) + " state " + state);
        }
    }
}
