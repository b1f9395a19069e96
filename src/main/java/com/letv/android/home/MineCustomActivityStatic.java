/*
 * When this class is loaded, its static initializer registers MineCustomActivity with the
 * application under MineCustomActivityConfig.
 */
package com.letv.android.home;

import com.letv.android.client.commonlib.config.MineCustomActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class MineCustomActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(MineCustomActivityConfig.class, MineCustomActivity.class);
    }
}
