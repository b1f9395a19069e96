/*
 * Passes the context to the base intent config and adds no extras, flags or request code.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class MyMessageActivityConfig extends LeIntentConfig {

    public MyMessageActivityConfig(Context context) {
        super(context);
    }
}
