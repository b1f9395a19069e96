/*
 * Config for the feedback-type page; create adds no extras and just returns this, so calls chain
 * like the other configs.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 反馈类型页面
 */
public class FeedBackTypeActivityConfig extends LeIntentConfig {

    public FeedBackTypeActivityConfig(Context context) {
        super(context);
    }

    public FeedBackTypeActivityConfig create() {
        return this;
    }

}
