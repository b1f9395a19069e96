/*
 * When loaded, registers a message-bus task for id 216. It creates a VipTabFragment, sets its
 * position from the message's Integer data, and replies with the fragment under the same id.
 */
package com.letv.android.home;

import com.letv.android.home.fragment.VipTabFragment;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.syrenex.FragmentController;

public class VIPFragmentStatic implements StaticInterface{

    static {

        LeMessageManager.getInstance().registerTask(new LeMessageTask(216, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage leMessage) {
                if (LeMessage.checkMessageValidity(leMessage, Integer.class)) {
                    FragmentController fragment = new VipTabFragment();
                    fragment.setPosition((Integer) leMessage.getData());
                    return new LeResponseMessage(216, fragment);
                }

                // Returned when the payload fails the Integer check, so no fragment is produced.
                return null;
            }
        }));

    }
}
