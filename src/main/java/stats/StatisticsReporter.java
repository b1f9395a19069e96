package stats;

import com.letv.core.utils.LogInfo;

/**
 * The player's buffering marks in the statistics log (the stall itself is reported by the flow's
 * reportBuffer).
 */
public class StatisticsReporter {

    public static void report(String event) {
        LogInfo.LogStatistics(event);
    }
}
