/*
 * Maps the topic activity config class to the topic proxy activity in the application's activity
 * registry when this class is initialized.
 */
package com.letv.android.client.overall;

import com.letv.android.client.commonlib.config.LetvTopicActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.topic.ex.LetvTopicProxyActivity;

public class LetvTopicActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(LetvTopicActivityConfig.class,LetvTopicProxyActivity.class);
    }


}
