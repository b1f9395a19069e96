package com.letv.core.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, in the order they were created (BaseApplication adds and removes them).
 */
public class ActivityUtils {
    private static final ActivityUtils sInstance = new ActivityUtils();

    private final List<Activity> mActivities = new ArrayList<Activity>();

    public static ActivityUtils getInstance() {
        return sInstance;
    }

    public synchronized void add(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /** The open screen whose class has the simple name, or null. */
    public synchronized Activity getActivityByTagName(String name) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    /** Closes every open screen. */
    public synchronized void removeAll() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
