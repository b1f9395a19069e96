package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class InviteWebviewimplConfig extends LeIntentConfig {

    public InviteWebviewimplConfig(Context context) {
        super(context);
    }
}
