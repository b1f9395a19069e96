/*
 * create asks for a for-result launch with request code 17, the same code PaySucceedActivityConfig
 * uses, and adds no extras.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class PayFailedActivityConfig extends LeIntentConfig {

    public PayFailedActivityConfig(Context context) {
        super(context);
    }

    public PayFailedActivityConfig create() {
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(17);
        return this;
    }
}
