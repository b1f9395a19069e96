package com.letv.android.client.commonlib.task;

/**
 * The play page asks it to dispatch once the page's views are set up. No task is handed to it
 * anywhere in the program, so a dispatch has nothing to run.
 */
public class TaskDispatcher {
    private static final TaskDispatcher sInstance = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return sInstance;
    }

    public void dispatch() {
    }
}
