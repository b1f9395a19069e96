package download.log;

import com.letv.core.utils.LogInfo;

/** Log of the download service. */
public class DownloadLog {

    public static void log(String tag, String msg) {
        LogInfo.log(tag, msg);
    }
}
