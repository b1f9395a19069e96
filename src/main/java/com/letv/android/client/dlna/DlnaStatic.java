package com.letv.android.client.dlna;

import app.dlna.AlbumDlnaPlayer;
import app.dlna.LiveRoomDlnaPlayer;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

/**
 * Registers the casting that the players ask for when the HpPlay casting setting is off: message
 * 401 (the album player: AlbumDlnaPlayer) and 402 (the live player: LiveRoomDlnaPlayer). The
 * answer is null when the player's side of the cast (message 404 / 405) is not there.
 */
public class DlnaStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(401, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message.getContext() == null) {
                    return null;
                }
                try {
                    return new LeResponseMessage(401, new AlbumDlnaPlayer(message.getContext()));
                } catch (NullPointerException e) {
                    return null;
                }
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(402, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (message.getContext() == null) {
                    return null;
                }
                try {
                    return new LeResponseMessage(402, new LiveRoomDlnaPlayer(message.getContext()));
                } catch (NullPointerException e) {
                    return null;
                }
            }
        }));
    }
}
