package com.letv.android.client.commonlib.config;

import android.content.Context;

/**
 * The general H5 page: the same extras and launches as LetvMangoWebViewActivityConfig, started for
 * the Activity registered under this class.
 */
public class LetvWebViewActivityConfig extends LetvMangoWebViewActivityConfig {

    public LetvWebViewActivityConfig(Context context) {
        super(context);
    }
}
