package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens an uploader's home page by the uploader's user id; "from" is the entry's page code.
 */
public class UpgcHomePageActivityConfig extends LeIntentConfig {

    public UpgcHomePageActivityConfig(Context context) {
        super(context);
    }

    public UpgcHomePageActivityConfig create(String uid, String from) {
        Intent intent = getIntent();
        intent.putExtra("uid", uid);
        intent.putExtra("from", from);
        return this;
    }
}
