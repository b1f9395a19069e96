/*
 * Adds nothing to the base intent config; the constructor only passes the context up.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class MyCollectActivityConfig extends LeIntentConfig {

    public MyCollectActivityConfig(Context context) {
        super(context);
    }


}
