/*
 * Registers three message-bus tasks, ids 1100 to 1102, that reach app helpers: handling an
 * intent-extra string, scheduling a reminder alarm and starting a barcode capture screen. Each
 * needs a context carried on the message. The first two also check the data type and return the
 * helper's result in a response. The third returns nothing.
 */
package com.letv.android.client.overall;

import app.support.IntentExtraKeys;
import app.support.RemindAlarmHelper;

import com.letv.android.client.zxing.result.ZxingUtil;
import com.letv.core.bean.AlertArgument;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;

public class JSInterfaceStatic implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(
                1100,
                new TaskRunnable() {

                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // checkMessageValidity is given the expected data class. The cast below
                        // runs only when that check passes and a context is present; otherwise the
                        // task returns null and no response is produced.
                        if (LeMessage.checkMessageValidity(message, String.class)
                                && message.getContext() != null) {
                            return new LeResponseMessage(1100, IntentExtraKeys.getInstance().handle(message.getContext(),(String) message.getData()));
                        }
                        return null;
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(
                1101,
                new TaskRunnable() {

                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        if (LeMessage.checkMessageValidity(message, AlertArgument.class)
                                && message.getContext() != null) {
                            return new LeResponseMessage(1101, RemindAlarmHelper.scheduleRemindAlarm(message.getContext(), (AlertArgument)message.getData()));
                        }
                        return null;
                    }
                }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(
                1102,
                new TaskRunnable() {

                    @Override
                    public LeResponseMessage run(LeMessage message) {
                        // Only a null message and a null context are checked here, since this task
                        // never reads the data.
                        if (message != null && message.getContext() != null) {
                            ZxingUtil.startCapture(message.getContext());
                        }
                        return null;
                    }
                }));
    }
}
