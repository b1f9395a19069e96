package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class RecommendFragmentActivityConfig extends LeIntentConfig {

    public RecommendFragmentActivityConfig(Context context) {
        super(context);
    }
}
