package com.letv.android.client.live;

import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.activity.LiveSubTypeActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Maps the live type page's config (LiveSubActivityConfig) to its screen when this class loads.
 */
public class LiveSubTypeActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(LiveSubActivityConfig.class, LiveSubTypeActivity.class);
    }
}
