package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens the password check screen; verifyType tells the screen what the check is for.
 */
public class VerifyPasswordActivityConfig extends LeIntentConfig {

    public VerifyPasswordActivityConfig(Context context) {
        super(context);
    }

    public VerifyPasswordActivityConfig create(int verifyType) {
        getIntent().putExtra("verify_type", verifyType);
        return this;
    }
}
