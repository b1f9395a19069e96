package com.letv.android.client.live;

import com.letv.android.client.commonlib.config.LiveBookActivityConfig;
import com.letv.android.client.commonlib.config.LiveBookConfig;
import com.letv.android.client.live.activity.LiveBookActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.util.LiveBookApi;

/**
 * Registers the live bookings' screen (LiveBookActivityConfig) and message-bus task 1600: a booking
 * the server took (isBook) is kept on the device, a cancelled one removed.
 */
public class LiveBookStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(LiveBookActivityConfig.class, LiveBookActivity.class);
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1600, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                if (!LeMessage.checkMessageValidity(message, LiveBookConfig.LiveBookMessage.class)) {
                    return null;
                }
                LiveBookConfig.LiveBookMessage book = (LiveBookConfig.LiveBookMessage) message.getData();
                if (book.isBook) {
                    LiveBookApi.saveBook(book.context, book.programName, book.channelName, book.code, book.play_time,
                            book.end_time, book.id, book.launchMode);
                } else {
                    LiveBookApi.deleteBook(book.context, book.programName, book.channelName, book.code, book.play_time);
                }
                return new LeResponseMessage(1600);
            }
        }));
    }
}
