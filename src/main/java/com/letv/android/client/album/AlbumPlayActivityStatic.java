package com.letv.android.client.album;

import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.AlbumPlayVRActivityConfig;
import com.letv.android.client.commonlib.messagemodel.LetvPlayRecordConfig;
import com.letv.core.BaseApplication;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.DBManager;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

/**
 * Registers the album play page and its VR panorama page against their config classes once this
 * class loads, and the task of message 1201, by which a play page hands over the play record of
 * the video it leaves: the record goes to the play history table, marked for the cloud sync to
 * upload (state 1). Message 1202 reads it back when a play page opens: the record of the video
 * (vid), or with vid 0 the album's last one (pid).
 */
public class AlbumPlayActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(AlbumPlayActivityConfig.class, AlbumPlayActivity.class);
        BaseApplication.getInstance().registerActivity(AlbumPlayVRActivityConfig.class, AlbumPlayVRActivity.class);
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1201, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (LeMessage.checkMessageValidity(message, PlayRecord.class)) {
                    PlayRecord record = (PlayRecord) message.getData();
                    DBManager.getInstance().getPlayTrace().savePlayTrace(record, record.from, 1, record.updateTime);
                }
                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1202, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, LetvPlayRecordConfig.PlayRecordFetch.class)) {
                    return null;
                }
                LetvPlayRecordConfig.PlayRecordFetch fetch = (LetvPlayRecordConfig.PlayRecordFetch) message.getData();
                PlayRecord record = fetch.vid > 0
                        ? DBManager.getInstance().getPlayTrace().getPlayTraceByEpsodeId(fetch.vid)
                        : DBManager.getInstance().getPlayTrace().getPlayTraceByAlbumId(fetch.pid);
                return new LeResponseMessage(1202, record);
            }
        }));
    }
}
