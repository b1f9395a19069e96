/*
 * Builds the intent for the album collection screen: create stores the given collid string as an
 * intent extra and returns this config so calls can be chained after construction.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class AlbumCollectionActivityConfig extends LeIntentConfig {
    /**
     * Key under which create stores collid in the intent.
     */
    public static final String INTENT_KEY_COLLID = "collid";

    public AlbumCollectionActivityConfig create(String collid) {
        getIntent().putExtra(INTENT_KEY_COLLID, collid);
        return this;
    }

    public AlbumCollectionActivityConfig(Context context) {
        super(context);
    }
}
