/*
 * Delayed work for a hot-word click: it opens search through the message bus and records
 * statistics, reading context and channelId from the owning FootSearchView at run time.
 */
package com.letv.android.home.view;

import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

class SearchWordRunnable implements Runnable {
    final SearchWordClickListener clickListener;

    SearchWordRunnable(SearchWordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        LeMessageManager.getInstance().dispatchMessage(clickListener.owner.context, new LeMessage(1, new SearchMainActivityConfig(clickListener.owner.context).create("ref＝0101_bottom")));
        // channelId -1 logs the home page with code 1a, and other values log the channel's page
        // with h12; the reported position is index + 2, so the first word is 2, after the search
        // box's 1.
        if (clickListener.owner.channelId == -1) {
            LogInfo.LogStatistics("首页热词");
            StatisticsUtils.statisticsActionInfo(clickListener.owner.context, PageIdConstant.index, "0", "1a", clickListener.word, clickListener.position + 2, null);
        } else {
            LogInfo.LogStatistics("频道热词");
            StatisticsUtils.statisticsActionInfo(clickListener.owner.context, PageIdConstant.getPageIdByChannelId(clickListener.owner.channelId), "0", "h12", clickListener.word, clickListener.position + 2, null);
        }
    }
}
