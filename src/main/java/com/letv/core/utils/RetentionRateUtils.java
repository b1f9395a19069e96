package com.letv.core.utils;

import com.letv.core.BaseApplication;
import com.letv.datastatistics.constant.PageIdConstant;

/**
 * Reports a retention event (a user kept from leaving, e.g. by the home retain popup) to the
 * statistics, with the event type as its position.
 */
public class RetentionRateUtils {

    public void doRequest(int type) {
        StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.index, "0",
                "retention", null, type, null);
    }
}
