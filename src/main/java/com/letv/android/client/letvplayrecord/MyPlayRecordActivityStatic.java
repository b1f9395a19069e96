package com.letv.android.client.letvplayrecord;

import com.letv.android.client.commonlib.config.MyPlayRecordActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Loading this class maps MyPlayRecordActivityConfig to MyPlayRecordActivity.
 */
public class MyPlayRecordActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(MyPlayRecordActivityConfig.class, MyPlayRecordActivity.class);
    }
}
