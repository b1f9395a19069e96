package com.letv.android.client.star;

import com.letv.android.client.commonlib.config.StarActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Maps the star page's config (StarActivityConfig) to the star page when this class loads.
 */
public class StarActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(StarActivityConfig.class, StarActivity.class);
    }
}
