package stats;

import android.content.Context;

import com.letv.core.utils.StatisticsUtils;

/**
 * 播放器按钮点击上报：一个点击一个编号。
 */
public class ClickStatistics {

    public static void report(Context context, String code) {
        StatisticsUtils.statisticsActionInfo(context, null, "0", code, null, -1, null);
    }
}
