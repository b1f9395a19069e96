package com.letv.android.client.windowlib;

import android.os.Bundle;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.plugin.pluginconfig.utils.PluginLauncher;

/** 小窗播放器静态注册类: task 800 opens the small-window player with the play page's bundle. */
public class WindowPlayerStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(800, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, Bundle.class)) {
                    PluginLauncher.startWindowPlayerWithPermission(message.getContext(), (Bundle) message.getData());
                }
                return null;
            }
        }));
    }
}
