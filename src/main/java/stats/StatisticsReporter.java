package stats;

import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;

/**
 * The player's buffering marks in the statistics log (the stall itself is reported by the flow's
 * reportBuffer).
 */
public class StatisticsReporter {

    public static void report(String event) {
        LogInfo.LogStatistics(event);
    }

    /**
     * A page action (the hot scroll feed's): what happened, for the log, and the action's page id,
     * acode, position (fl), its order (wz) and name.
     */
    public static void report(String event, String pageId, String acode, String fl, int wz, String name) {
        LogInfo.LogStatistics(event);
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), pageId, acode, fl, name, wz, null);
    }
}
