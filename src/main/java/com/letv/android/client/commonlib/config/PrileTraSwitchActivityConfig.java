package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens the young-mode switch screen with the mode's current state.
 */
public class PrileTraSwitchActivityConfig extends LeIntentConfig {

    public PrileTraSwitchActivityConfig(Context context) {
        super(context);
    }

    public PrileTraSwitchActivityConfig create(boolean switchOn) {
        getIntent().putExtra("switch_state", switchOn);
        return this;
    }
}
