/*
 * Registers the points activity under its config class in the application's activity registry
 * during static initialization.
 */
package com.letv.android.client.overall;

import com.letv.android.client.activity.PointsActivtiy;
import com.letv.android.client.commonlib.config.PointsActivtiyConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class PointsActivtiyStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(PointsActivtiyConfig.class, PointsActivtiy.class);
    }

}
