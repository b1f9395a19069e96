package com.letv.android.client.share;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.share2.ShareFloatProtocolImpl;

/**
 * Registers the share module's task on the message bus: 702 gives the players (album, live) their
 * share layer, a ShareFloatProtocol built on the sender's Activity.
 */
public class ShareStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(702, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message == null || message.getContext() == null) {
                    return null;
                }
                return new LeResponseMessage(702, new ShareFloatProtocolImpl(message.getContext()));
            }
        }));
    }
}
