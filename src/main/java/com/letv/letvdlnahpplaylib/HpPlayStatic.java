package com.letv.letvdlnahpplaylib;

import android.view.View;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.letvdlnahpplaylib.controller.AlbumHpPlayController;

/**
 * Registers message 20001: the album player asks, with its controller view, for the Lelink casting
 * controller (a DLNAProtocol) when the HpPlay casting setting is on.
 */
public class HpPlayStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(20001, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, View.class) || message.getContext() == null) {
                    return null;
                }
                return new LeResponseMessage(20001, new AlbumHpPlayController(message.getContext(), (View) message.getData()));
            }
        }));
    }
}
