package logging;

import com.letv.core.utils.LogInfo;

/** Debug log of the download storage classes. */
public class DebugLog {

    public static void log(String tag, String msg) {
        LogInfo.log(tag, msg);
    }
}
