/*
 * Binds the lite player activity config class to its proxy activity in the application's registry
 * once this class is initialized.
 */
package com.letv.android.client.overall;

import com.letv.android.client.commonlib.config.LitePlayerActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.liteplayer.ex.LitePlayerActivityProxy;

public class LitePlayerPlayActivityStatic implements StaticInterface {

    static {
        BaseApplication.getInstance().registerActivity(LitePlayerActivityConfig.class,LitePlayerActivityProxy.class);
    }
}
