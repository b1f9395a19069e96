package com.letv.core.messagebus.task;

import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

/**
 * A task registered on the message bus under an id: the runnable answers each message sent to
 * that id.
 */
public class LeMessageTask {

    /**
     * Runs a message and returns the response, or null when there is none.
     */
    public interface TaskRunnable {
        LeResponseMessage run(LeMessage message);
    }

    /**
     * Handed in a message's data by callers that get their response later.
     */
    public interface AsyncResponseCallback {
        void callback(LeResponseMessage responseMessage);
    }

    private final int mId;
    private final TaskRunnable mRunnable;

    public LeMessageTask(int id, TaskRunnable runnable) {
        mId = id;
        mRunnable = runnable;
    }

    public int getId() {
        return mId;
    }

    public TaskRunnable getRunnable() {
        return mRunnable;
    }
}
