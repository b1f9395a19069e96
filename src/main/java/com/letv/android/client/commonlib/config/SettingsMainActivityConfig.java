package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class SettingsMainActivityConfig extends LeIntentConfig {

    public SettingsMainActivityConfig(Context context) {
        super(context);
    }
}
