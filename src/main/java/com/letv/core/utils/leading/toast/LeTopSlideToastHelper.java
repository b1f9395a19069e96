package com.letv.core.utils.leading.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one message at the top of the screen for a given time, optionally with an icon and a
 * clickable action text, and tells its callback when it shows and when it goes away.
 */
public class LeTopSlideToastHelper {

    private final Context mContext;
    private final int mDuration;
    private final String mContent;
    private final Drawable mIcon;
    private final String mActionText;
    private final View.OnClickListener mActionListener;
    private final LeTopSlideToastCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            removeView();
        }
    };

    private LeTopSlideToastHelper(Context context, int duration, String content, Drawable icon, String actionText,
                                  View.OnClickListener actionListener, LeTopSlideToastCallback callback) {
        mContext = context;
        mDuration = duration;
        mContent = content;
        mIcon = icon;
        mActionText = actionText;
        mActionListener = actionListener;
        mCallback = callback;
    }

    /**
     * @param duration how long the message stays, in ms
     */
    public static LeTopSlideToastHelper getToastHelper(Context context, int duration, String content, Drawable icon,
                                                       String actionText, View.OnClickListener actionListener,
                                                       LeTopSlideToastCallback callback) {
        return new LeTopSlideToastHelper(context, duration, content, icon, actionText, actionListener, callback);
    }

    public void show() {
        removeView();
        TextView view = new TextView(mContext);
        view.setText(mActionText == null ? mContent : mContent + "  " + mActionText);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xcc000000);
        view.setPadding(30, 20, 30, 20);
        view.setCompoundDrawablesWithIntrinsicBounds(mIcon, null, null, null);
        view.setOnClickListener(mActionListener);
        mToast = new Toast(mContext);
        mToast.setView(view);
        mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        mToast.setDuration(mDuration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.show();
        if (mCallback != null) {
            mCallback.onShow();
        }
        mHandler.postDelayed(mDismiss, mDuration);
    }

    /**
     * Takes the message away at once; its callback hears of it once.
     */
    public void removeView() {
        mHandler.removeCallbacks(mDismiss);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
            if (mCallback != null) {
                mCallback.onDismiss();
            }
        }
    }
}
