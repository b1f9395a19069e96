package com.letv.android.client.live;

import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Maps the live player's config (LiveConfig) to the live play screen when this class loads.
 */
public class LivePlayActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(LiveConfig.class, LivePlayActivity.class);
    }
}
