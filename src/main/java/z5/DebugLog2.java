package z5;

import com.letv.core.utils.LogInfo;

/** Debug log of the upgrade check, under one tag a class. */
public class DebugLog2 {

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void log(String tag, String msg) {
        LogInfo.log(tag, msg);
    }
}
