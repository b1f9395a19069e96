package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens my downloads on a tab: 0 the finished downloads, 1 those in progress.
 */
public class MyDownloadActivityConfig extends LeIntentConfig {

    public MyDownloadActivityConfig(Context context) {
        super(context);
    }

    public MyDownloadActivityConfig create(int tab) {
        getIntent().putExtra("tab", tab);
        return this;
    }
}
