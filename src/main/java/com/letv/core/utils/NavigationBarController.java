package com.letv.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.letv.core.BaseApplication;

/**
 * Follows the system bars of a full-screen player: tells the listener when the navigation bar
 * shows or hides in landscape, or that the screen went back to half (portrait), and pads the
 * content clear of the bar.
 */
public class NavigationBarController {

    public interface SystemUIListener {
        void show();

        void hide();

        void changeHalf();

        /** Whether the navigation bar may be hidden now. */
        boolean isFitHideCondition();
    }

    private final Activity mActivity;
    private SystemUIListener mListener;
    private String mTag;

    public NavigationBarController(Context context) {
        mActivity = context instanceof Activity ? (Activity) context : null;
    }

    /** Starts telling the listener about the system bars; the tag names the screen in the log. */
    public void fireLandscapeSystemUIListener(String tag, SystemUIListener listener) {
        mTag = tag;
        mListener = listener;
        if (mActivity == null) {
            return;
        }
        mActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (mListener == null) {
                    return;
                }
                LogInfo.log("NavigationBar", mTag + " visibility=" + visibility);
                if (!UIsUtils.isLandscape(mActivity)) {
                    mListener.changeHalf();
                } else if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                    mListener.show();
                } else {
                    mListener.hide();
                }
            }
        });
    }

    public void resetAndRemoveListener() {
        mListener = null;
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
    }

    /** Pads the content at the right by the navigation bar's width in landscape. */
    public void applyNavigationPadding() {
        if (mActivity == null) {
            return;
        }
        View content = mActivity.findViewById(android.R.id.content);
        int padding = UIsUtils.isLandscape(mActivity) && BaseApplication.getInstance().hasNavigationBar()
                ? BaseApplication.getInstance().getNavigationBarLandscapeWidth() : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), padding, content.getPaddingBottom());
    }

    public void release() {
        resetAndRemoveListener();
    }
}
