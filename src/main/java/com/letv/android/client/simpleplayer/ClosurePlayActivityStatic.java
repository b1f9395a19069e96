package com.letv.android.client.simpleplayer;

import com.letv.android.client.commonlib.config.ClosurePlayActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Maps the closure play config to the closure play activity when this class loads.
 */
public class ClosurePlayActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(ClosurePlayActivityConfig.class, ClosurePlayActivity.class);
    }
}
