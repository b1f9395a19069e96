/*
 * Builds intents for a hot-content page that carry a page type and a video id. Each create variant
 * first records a statistics action property for its source page and then puts the extras. The
 * push variant also stores whether the launch came from a push.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.StatisticsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class LetvHotActivityConfig extends LeIntentConfig {

    public static final String PAGE_ID = "pageId";
    public static final String VID = "vid";
    public static final String FROM_PUSH = "from_push";

    public LetvHotActivityConfig(Context context) {
        super(context);
    }

    public LetvHotActivityConfig create(String letvPageType, int vid) {
        // This is a side effect at build time: the statistics property is set even if the returned
        // configuration is never launched.
        StatisticsUtils.setActionProperty("-", 1, PageIdConstant.hotIndexCategoryPage);
        Intent intent = getIntent();
        intent.putExtra(PAGE_ID, letvPageType);
        intent.putExtra(VID, vid);
        return this;
    }
    
    public LetvHotActivityConfig createWithPushflag(String letvPageType, int vid, boolean fromPush) {
        // Records the push page as the source, unlike create, which records the hot index category
        // page.
        StatisticsUtils.setActionProperty("c5", 1, PageIdConstant.pushPage);
        Intent intent = getIntent();
        intent.putExtra(PAGE_ID, letvPageType);
        intent.putExtra(VID, vid);
        intent.putExtra(FROM_PUSH, fromPush);
        return this;
    }
}
