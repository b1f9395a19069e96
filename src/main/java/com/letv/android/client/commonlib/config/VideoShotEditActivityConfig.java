package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class VideoShotEditActivityConfig extends LeIntentConfig {

    public VideoShotEditActivityConfig(Context context) {
        super(context);
    }
}
