/*
 * Registers two message-bus tasks for push, and neither returns a response. Id 12003 stores the
 * push type taken from the message data. Id 12004 marks push as enabled on the application.
 */
package com.letv.android.client.overall;

import com.letv.android.client.LetvApplication;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;

public class PushServiceStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(12003, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // The data's string form must parse as an int; for example, "2" sets push type 2,
                // and anything non-numeric makes parseInt throw NumberFormatException.
                BaseApplication.setPushType(Integer.parseInt(message.getData().toString()));
                return null;
            }
        }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(12004, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                LetvApplication.getLetvApplication().setPush(true);
                return null;
            }
        }));

    }
}
