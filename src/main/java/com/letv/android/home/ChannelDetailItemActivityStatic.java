/*
 * Registers ChannelDetailItemActivity as the target for its config class and adds two message
 * tasks. Task 1000 updates the navigation of the open detail fragment from a ChannelItem. Task
 * 1001 reports whether a message's context is that activity.
 */
package com.letv.android.home;

import com.letv.android.client.commonlib.config.ChannelDetailItemActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.syrenex.ChannelItem;

public class ChannelDetailItemActivityStatic implements StaticInterface {

	static {
		BaseApplication.getInstance().registerActivity(ChannelDetailItemActivityConfig.class, ChannelDetailItemActivity.class);
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1000, new LeMessageTask.TaskRunnable() {
			@Override
			public LeResponseMessage run(LeMessage message) {
				// Both checks must pass: the data must be a ChannelItem and the context must be
				// the detail activity. Otherwise the message is ignored without error.
				if (LeMessage.checkMessageValidity(message, ChannelItem.class)) {
					if (message.getContext() instanceof ChannelDetailItemActivity) {
						ChannelItem item = (ChannelItem) message.getData();
						((ChannelDetailItemActivity) message.getContext()).getDetailItemFragment().updateNavigation(item.channel, item.navigation);
					}
				}
				// Task 1000 is fire-and-forget and always answers null.
				return null;
			}
		}));
		LeMessageManager.getInstance().registerTask(new LeMessageTask(1001, new LeMessageTask.TaskRunnable() {
			@Override
			public LeResponseMessage run(LeMessage message) {
				// A null message yields a null response rather than false, so callers must handle
				// both.
				if (message == null) {
					return null;
				}
				// The response carries a Boolean that is true only when the sending context is a
				// ChannelDetailItemActivity.
				return new LeResponseMessage(1001,
						message.getContext() instanceof ChannelDetailItemActivity);
			}
		}));
	}
}
