package com.letv.android.client.feed.view;

import com.letv.android.client.commonlib.config.FeedUpperActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Maps the uploader page's config (FeedUpperActivityConfig, sent on message 1 by the half page's
 * title bar) to FeedUpperActivity.
 */
public class FeedUpperActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(FeedUpperActivityConfig.class, FeedUpperActivity.class);
    }
}
