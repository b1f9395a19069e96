/*
 * An intent configuration whose run starts the topic screen through the plugin launcher, using its
 * stored context.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.plugin.pluginconfig.utils.PluginLauncher;

public class LetvTopicActivityConfig extends LeIntentConfig {

	public LetvTopicActivityConfig(Context context) {
		super(context);
	}

	/**
	 * Overrides run so that launching goes through PluginLauncher.launchTopic rather than the base
	 * behaviour.
	 */
	@Override
	public void run() {
		PluginLauncher.launchTopic(mContext);
	}

}
