/*
 * Shows short text notices through LeTopSlideToastHelper, storing the text and duration and
 * building the helper only when show is called. A static field tracks the newest instance.
 * makeText cancels the previous one before creating another, and cancel or the dismiss callback
 * clears the field only while it still points to that instance.
 */
package com.letv.core.utils.leading.toast;

import android.content.Context;
import android.content.res.Resources;

import com.letv.core.BaseApplication;
import com.letv.core.utils.StringUtils;

/**
 * 一个通用的toast
 */

public class LetvToastLead implements LeTopSlideToastCallback{


    private final Context mContext;


    /**
     * Null until show builds it; resetHelper removes its view and drops it, so the next show
     * rebuilds it with the current text and duration.
     */
    private LeTopSlideToastHelper mHelper;
    private CharSequence mContent;
    private int mDuration;
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG  = 1;

    public LetvToastLead(Context context) {
        mContext = context;
    }

    /**
     * 管理最近创建的Toast
     */
    private static LetvToastLead sLastInstance;

    public static LetvToastLead makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // The id is resolved through the given context's resources, so an unknown id throws
        // Resources.NotFoundException before any earlier toast is cancelled.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static LetvToastLead makeText(Context context, CharSequence text, int duration) {
        // Cancelling first removes the previous toast's view, so a new one replaces it instead of
        // stacking.
        if (null != sLastInstance) {
            sLastInstance.cancel();
        }
        LetvToastLead toast = new LetvToastLead(context);
        toast.mContent = text;
        toast.mDuration = duration;
        sLastInstance = toast;
        return toast;
    }

    public static void showToast(int id, Boolean nav) {
        // The string comes from the application singleton, so callers need no Context.
        showToast(BaseApplication.getInstance().getString(id), nav);
    }

    /**
     * 提供将通知展示在top部分
     */
    public static void showToast(String string, Boolean nav) {

        // A null nav throws NullPointerException when it is unboxed here.
        if(nav){
            makeText(BaseApplication.getInstance(), string, LENGTH_SHORT).show();
        }else {
            makeText(BaseApplication.getInstance(), string, LENGTH_SHORT).show();
        }
    }

    public void cancel() {
        if (null != mHelper) {
            mHelper.removeView();
        }
        // The slot is cleared only while it still points here, so cancelling an older toast never
        // forgets a newer one.
        if (sLastInstance == this) {
            sLastInstance = null;
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        // Same identity guard as cancel, so a newer toast stays tracked.
        if (sLastInstance == this) {
            sLastInstance = null;
        }
    }




    public void setDuration(int duration) {
        mDuration = duration;
        // Any helper already built is dropped, so the change takes effect on the next show; a
        // toast on screen is removed at once.
        resetHelper();
    }

    public void setText(CharSequence s) {
        mContent = s;
        resetHelper();
    }

    private void resetHelper() {
        if (null != mHelper) {
            mHelper.removeView();
            mHelper = null;
        }
    }

    public void show() {
        // Skips the toast if no text was ever set, since mContent starts null.
        if(mContent == null || StringUtils.equalsNull(mContent.toString())){
            return;
        }
        // The helper is built on show and rebuilt after the duration or text changes.
        if (mHelper == null) {
            //通知展示的时间，以ms为单位
            int duration = 2000;
            // Any value other than LENGTH_LONG yields 2000 ms; for example, setDuration(7) shows
            // for 2 seconds.
            if (mDuration == LENGTH_LONG) {
                duration = 3500;
            } else if (mDuration == LENGTH_SHORT) {
                duration = 2000;
            }
            // Passing this registers the callbacks, which is how onDismiss gets called.
            mHelper = LeTopSlideToastHelper.getToastHelper(
                    mContext, duration, mContent.toString(),null,null,null, this);
        }
        // Later calls reuse this helper until setDuration or setText resets it; cancel removes the
        // view but keeps the helper.
        mHelper.show();
    }




}
