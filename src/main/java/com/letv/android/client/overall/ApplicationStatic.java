/*
 * When this class is initialized, it registers three message-bus tasks that expose
 * application-level state through message ids. Id 6 returns the application object. Id 7 stores an
 * app start time taken from the message data and returns nothing. Id 8 returns whether a forced
 * update is in progress.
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

public class ApplicationStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(6,
                new TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        return new LeResponseMessage(6, LetvApplication.getLetvApplication());
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(7,
                new TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // The data is read through toString, so any object whose string form is a
                        // decimal long works, such as a Long or the String "42". A non-numeric
                        // string makes parseLong throw NumberFormatException.
                        BaseApplication.setAppStartTime(Long.parseLong(message.getData().toString()));
                        return null;
                    }
                }));
        
        LeMessageManager.getInstance().registerTask(new LeMessageTask(8,
                new TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        return new LeResponseMessage(8, LetvApplication.getLetvApplication().isForceUpdating());
                    }
                }));
    }
}
