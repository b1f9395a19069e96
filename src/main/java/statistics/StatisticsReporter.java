package statistics;

import com.letv.core.BaseApplication;
import com.letv.core.utils.StatisticsUtils;

/**
 * Error reports of the casting player to the statistics server.
 */
public class StatisticsReporter {

    /**
     * One error event: what failed and its detail, the play's uuid, the user, the video or live id,
     * where it happened and the server time.
     */
    public static void reportError(String name, String detail, String uuid, String uid, String vid, String from, String time) {
        StatisticsUtils.statisticsErrorInfo(BaseApplication.getInstance(), name, "uuid=" + uuid + "&uid=" + uid + "&from=" + from
                + "&time=" + time, detail, null, null, vid, null, null, null);
    }

    /** A click on a page: what was clicked, for the log, and the action's page id, acode, position (fl), order (wz) and name. */
    public static void reportClick(String event, String pageId, String acode, String fl, int wz, String name) {
        stats.StatisticsReporter.report(event, pageId, acode, fl, wz, name);
    }
}
