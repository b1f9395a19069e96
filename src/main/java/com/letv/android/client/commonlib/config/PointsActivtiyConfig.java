package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class PointsActivtiyConfig extends LeIntentConfig {

    public PointsActivtiyConfig(Context context) {
        super(context);
    }
}
