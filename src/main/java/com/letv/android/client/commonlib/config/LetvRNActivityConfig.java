/*
 * A plain intent configuration that only passes its context to the base class.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;

public class LetvRNActivityConfig extends LeIntentConfig {
	public LetvRNActivityConfig(Context context) {
		super(context);
	}
}
