/*
 * Config for the consumption-records page; it only forwards the context to LeIntentConfig and sets
 * no extras.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 消费记录config
 */
public class ConsumeRecordActivityConfig extends LeIntentConfig {

    public ConsumeRecordActivityConfig(Context context) {
        super(context);
    }
}
