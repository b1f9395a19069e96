package app.statistics;

import com.letv.core.BaseApplication;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * 全屏播放页码流会员弹窗的上报：弹出时曝光，点击时报所点的按钮（1 开通会员，2 取消）。
 */
public class StatisticsReporter {

    public static void reportStreamVipDialog(int streamId, boolean clicked, int position) {
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.fullPlayPage, clicked ? "0" : "19",
                "c675", PlayUtils.getStreamLevelName(streamId), position, null);
    }
}
