/*
 * A static block registers ConsumeRecordActivity as the activity for ConsumeRecordActivityConfig
 * with the application, so the mapping exists as soon as this class is loaded.
 */
package com.letv.android.client.letvmine;

import com.letv.android.client.commonlib.config.ConsumeRecordActivityConfig;
import com.letv.android.client.letvmine.activity.ConsumeRecordActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * ConsumeRecordActivity的静态模块
 *
 */
public class ConsumeRecordActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(ConsumeRecordActivityConfig.class, ConsumeRecordActivity.class);
    }
}
