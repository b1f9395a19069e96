package com.letv.android.client.collect;

import com.letv.android.client.commonlib.config.MyCollectActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Loading this class maps MyCollectActivityConfig to MyCollectActivity.
 */
public class MyCollectActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(MyCollectActivityConfig.class, MyCollectActivity.class);
    }
}
