/*
 * When this class is loaded, it registers two message-bus tasks. Id 215 builds a HomeFragment with
 * an index taken from an Integer payload. Id 1618 builds a LiveCardAdapter from a Context payload.
 * Each task replies under its own id, or returns null when the payload check fails.
 */
package com.letv.android.home;

import android.content.Context;

import com.letv.android.home.fragment.HomeFragment;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.cyneren.LiveCardAdapter;

import app.syrenex.DetailFragmentHost;

public class HomeFragmentStatic implements StaticInterface {
    static {

        LeMessageManager.getInstance().registerTask(new LeMessageTask(215, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage leMessage) {
                // The validity check guards the Integer cast below; a message whose data fails it
                // produces null instead of a fragment.
                if (LeMessage.checkMessageValidity(leMessage, Integer.class)) {
                    DetailFragmentHost fragment = new HomeFragment();
                    fragment.setIndex((Integer) leMessage.getData());
                    return new LeResponseMessage(215, fragment);
                }

                return null;
            }
        }));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1618, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage leMessage) {
                // Same pattern, but a Context payload is required before the adapter constructor
                // runs.
                if (LeMessage.checkMessageValidity(leMessage, Context.class)) {
                    LiveCardAdapter adapter = new LiveCardAdapter((Context) leMessage.getData());
                    return new LeResponseMessage(1618, adapter);
                }
                return null;
            }
        }));
    }
}
