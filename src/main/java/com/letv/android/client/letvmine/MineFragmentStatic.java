/*
 * When this class loads, it registers a message-bus task under id 212. The task builds a
 * MineFragment, sets its tab from the message's Integer data and returns the fragment in a
 * response with the same id.
 */
package com.letv.android.client.letvmine;

import com.letv.android.client.letvmine.fragment.MineFragment;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

/**
 * MineFragment的静态模块
 *
 */
public class MineFragmentStatic
        implements StaticInterface {
    static {
        LeMessageManager.getInstance().registerTask(new LeMessageTask(212, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                // A message whose data is not an Integer gets a null response, so callers must
                // check the response before using the fragment.
                if (LeMessage.checkMessageValidity(message, Integer.class)) {
                    MineFragment mineFragment = new MineFragment();
                    mineFragment.setTab((Integer) message.getData());
                    return new LeResponseMessage(212, mineFragment);
                } else {
                    return null;
                }

            }
        }));
    }
}
