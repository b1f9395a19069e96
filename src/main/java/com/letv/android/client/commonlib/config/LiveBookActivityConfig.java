/*
 * Wraps an intent config whose two-argument constructor stores a live identifier under the extra
 * key "liveId"; the one-argument form adds nothing.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class LiveBookActivityConfig extends LeIntentConfig {

    public LiveBookActivityConfig(Context context, String liveId) {
        super(context);
        getIntent().putExtra( "liveId", liveId );
    }

    public LiveBookActivityConfig(Context context) {
        super(context);
    }

}
