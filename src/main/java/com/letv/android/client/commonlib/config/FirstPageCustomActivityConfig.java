/*
 * A configuration object for launching a screen: it wraps the given context and adds no extras or
 * behaviour beyond the base class.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class FirstPageCustomActivityConfig extends LeIntentConfig{

    public FirstPageCustomActivityConfig(Context context) {
        super(context);
    }

}
