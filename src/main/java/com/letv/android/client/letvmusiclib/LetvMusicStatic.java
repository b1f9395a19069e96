/*
 * Registers a message-bus task once, when the class is initialized, that answers each request with
 * a ComponentName for MusicService. The ComponentName is built from the context carried by the
 * incoming message.
 */
package com.letv.android.client.letvmusiclib;

import android.content.ComponentName;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

public class LetvMusicStatic implements StaticInterface{
	
    static{
    	// answers message 3300 with the component of the music service
    	LeMessageManager.getInstance().registerTask(new LeMessageTask(3300, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
            	// A new ComponentName is built for every message, using whatever context the
            	// sender attached to it.
            	ComponentName componentName = new ComponentName(message.getContext(), MusicService.class);
            	LeResponseMessage responseMessage = new LeResponseMessage(3300);
                responseMessage.setData(componentName);
                return responseMessage;
            }
    	}));
    }
	
}
