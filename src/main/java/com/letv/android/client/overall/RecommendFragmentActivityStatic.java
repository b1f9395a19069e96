/*
 * Registers the recommend fragment activity against its config class in the application's activity
 * registry when this class is initialized.
 */
package com.letv.android.client.overall;

import com.letv.android.client.activity.RecommendFragmentActivity;
import com.letv.android.client.commonlib.config.RecommendFragmentActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class RecommendFragmentActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(RecommendFragmentActivityConfig.class, RecommendFragmentActivity.class);
    }
}
