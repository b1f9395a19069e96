/*
 * Offers a static launch that wraps a fresh config for the given context in a LeMessage built with
 * the number 1, then dispatches it through the shared message manager.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

public class MineCustomActivityConfig extends LeIntentConfig {

    public MineCustomActivityConfig(Context context) {
        super(context);
    }

    public static void launch(Context context) {

        MineCustomActivityConfig intentConfig = new MineCustomActivityConfig(context);
        LeMessage leMessage = new LeMessage(1, intentConfig);
        LeMessageManager.getInstance().dispatchMessage(leMessage);
    }
}
