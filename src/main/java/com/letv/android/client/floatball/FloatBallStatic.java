/*
 * Registers two message-bus tasks when the class is first loaded. Task 500 runs
 * FloatBallFetchTask. Task 501 turns a message carrying an Activity into a response that holds a
 * new FloatBallFacade for that activity. Callers reach these features through LeMessageManager by
 * task id.
 */
package com.letv.android.client.floatball;

import android.app.Activity;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import floatball.FloatBallFacade;
import floatball.FloatBallFetchTask;

/** 悬浮球通路静态注册类 */
public class FloatBallStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(500, new FloatBallFetchTask()));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(501, new LeMessageTask.TaskRunnable() {

            @Override
            public LeResponseMessage run(LeMessage message) {
                // The Activity cast below runs only after the validity check passes for
                // Activity.class.
                if (LeMessage.checkMessageValidity(message, Activity.class)) {
                    return new LeResponseMessage(501, new FloatBallFacade(
                            (Activity) message.getData()));
                }
                // A message that fails the check gets a null response, not a facade.
                return null;
            }
        }));
    }
}
