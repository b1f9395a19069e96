package com.letv.core.messagebus.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Describes the start of one screen: the caller's context, the intent with its extras, and how to
 * start it. The Activity that the config class is registered for (BaseApplication.registerActivity)
 * is started when the config is dispatched in a message of id 1: startActivity(thatClass), which
 * runs run(); a subclass may override run() to start otherwise.
 */
public class LeIntentConfig implements Runnable {

    public enum IntentFlag {
        START_ACTIVITY, START_ACTIVITY_FOR_RESULT
    }

    protected Context mContext;
    private final Intent mIntent = new Intent();
    private IntentFlag mIntentFlag = IntentFlag.START_ACTIVITY;
    private int mRequestCode;

    public LeIntentConfig(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntentFlag(IntentFlag intentFlag) {
        mIntentFlag = intentFlag;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * Starts activityClass with this config's intent.
     */
    public void startActivity(Class<? extends Activity> activityClass) {
        mIntent.setClass(mContext, activityClass);
        run();
    }

    /**
     * Starts the intent: for a result only where the context is an Activity, else in a new task.
     */
    @Override
    public void run() {
        if (mContext instanceof Activity) {
            if (mIntentFlag == IntentFlag.START_ACTIVITY_FOR_RESULT) {
                ((Activity) mContext).startActivityForResult(mIntent, mRequestCode);
            } else {
                mContext.startActivity(mIntent);
            }
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }
    }
}
