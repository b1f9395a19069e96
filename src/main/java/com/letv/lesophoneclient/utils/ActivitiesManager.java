/*
 * Process-wide singleton that records the plugin's StubActivity instances in a static stack.
 * Screens push themselves when they open and pop when they close, and isMainActivityOnly asks
 * whether the main search screen is the only one left. getInstance must run before pushActivity or
 * popActivity, because it creates the stack.
 */
package com.letv.lesophoneclient.utils;

import app.log.LogUtil2;

import com.letv.lesophoneclient.base.ui.activity.StubActivity;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;

import java.util.Stack;

/**
 * Activity管理器方法
 */
public class ActivitiesManager {

    private static final String TAG = "ActivitiesManager";

    private static ActivitiesManager mActivitiesManager = null;
    /**
     * Static and created only by getInstance; pushActivity would throw on a null stack.
     */
    private static Stack<StubActivity> mActivityStack;

    public static ActivitiesManager getInstance() {
        if (null == mActivitiesManager) {
            mActivitiesManager = new ActivitiesManager();
            if (mActivityStack == null) {
                mActivityStack = new Stack<>();
            }
        }
        return mActivitiesManager;
    }

    public boolean isMainActivityOnly() {
        // True only for exactly one entry, and that entry is a MainActivity or a subclass such as
        // LeSoMainActivity.
        return mActivityStack != null && mActivityStack.size() == 1 && mActivityStack.get(0) instanceof MainActivity;
    }

    /**
     * A null activity is ignored; otherwise it is removed from the stack and finished, even if it
     * was never pushed.
     */
    public void popActivity(StubActivity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            activity.finish();
            LogUtil2.debug(TAG, "popActivity-->" + activity.getClass().getSimpleName());
        }
    }

    public void pushActivity(StubActivity activity) {
        mActivityStack.add(activity);
        LogUtil2.debug(TAG, "pushActivity-->" + activity.getClass().getSimpleName());
    }

    private ActivitiesManager() {
    }
}
