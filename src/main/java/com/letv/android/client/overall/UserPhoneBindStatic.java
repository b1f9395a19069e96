/*
 * Registers task 2, which takes an Activity as its message data and starts a phone-binding check
 * for the bullet-screen scene. When the phone becomes bound, the helper's callback sends response
 * 3. When the helper finishes, it dispatches message 4. Listeners learn the outcome through those
 * ids, since the task itself returns null.
 */
package com.letv.android.client.overall;

import android.app.Activity;

import app.support.PhoneBindHelper;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.messagebus.task.LeMessageTask.TaskRunnable;

public class UserPhoneBindStatic implements StaticInterface {
    static {
        LeMessageTask task = new LeMessageTask(2, new TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, Activity.class))
                    return null;
                PhoneBindHelper phoneBindHelper = new PhoneBindHelper((Activity) message.getData(),
                        new PhoneBindHelper.BindCallback() {
                            @Override
                            public void onPhoneBound() {
                                LeMessageManager.getInstance().sendMessageByRx(new LeResponseMessage(3));
                            }
                        });
                // Both callbacks are attached before checkPhoneBound is called, and that call
                // starts the check.
                phoneBindHelper.setFinishCallback(new Runnable() {
                    @Override
                    public void run() {
                        LeMessageManager.getInstance().dispatchMessage(new LeMessage(4));
                    }
                });
                phoneBindHelper.checkPhoneBound(PhoneBindHelper.BindScene.BULLET_SCREEN);
                return null;
            }
        });

        LeMessageManager.getInstance().registerTask(task);
    }
}
