package com.letv.android.client.letvadthird;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.melratia.ThirdPartyAdClient;

/** 三方广告静态注册类: message 3400 hands out an ad client (an AdBanner) for the caller's context and statistics extras. */
public class LetvAdThirdStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(3400, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(3400, new ThirdPartyAdClient(message.getContext(), message.getData()));
            }
        }));
    }
}
