package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens a star's page by the star's id and name; "from" is the page id it is opened from.
 */
public class StarActivityConfig extends LeIntentConfig {

    public StarActivityConfig(Context context) {
        super(context);
    }

    public StarActivityConfig create(String leId, String name, String from) {
        Intent intent = getIntent();
        intent.putExtra("leId", leId);
        intent.putExtra("name", name);
        intent.putExtra("from", from);
        return this;
    }
}
