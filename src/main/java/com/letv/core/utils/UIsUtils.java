package com.letv.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.letv.core.BaseApplication;

/**
 * Screen sizes and orientation, dp conversions, and the scaling of views drawn for a 320dp wide
 * design to the screen.
 */
public class UIsUtils {
    /** The width that zoomed sizes are designed for. */
    private static final float DESIGN_WIDTH = 320f;

    public static boolean isLargeScreenDevice;
    public static boolean isLockLandscape;
    private static boolean sFullPlayerMode;

    private static DisplayMetrics metrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    public static int getMinScreen() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getMaxScreen() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    public static int getStatusBarHeight() {
        int id = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? BaseApplication.getInstance().getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeightWithoutStatusBar() {
        return getScreenHeight() - getStatusBarHeight();
    }

    public static int getActivityWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getActivityWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** The height of the half-screen player for a video of width:height. */
    public static int getHalfVideoHeight(int width, int height, Context context) {
        return getMinScreen() * height / width;
    }

    public static int dipToPx(float dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    public static float dipToPxFloat(float dip) {
        return dip * metrics().density;
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int zoomWidth(int width) {
        return Math.round(width * getMinScreen() / DESIGN_WIDTH);
    }

    public static int zoomHeight(int height) {
        return zoomWidth(height);
    }

    public static void zoomView(int width, int height, View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = zoomWidth(width);
        lp.height = zoomWidth(height);
        view.setLayoutParams(lp);
    }

    public static void zoomViewHeight(int height, View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = zoomWidth(height);
        view.setLayoutParams(lp);
    }

    /** Sizes the view to the whole screen. */
    public static void zoomViewFull(View view) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getScreenWidth();
        lp.height = getScreenHeight();
        view.setLayoutParams(lp);
    }

    /** Sizes the view to the activity's window. */
    public static void zoomViewFullWithActivity(Activity activity, View view) {
        if (view == null || view.getLayoutParams() == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getActivityWindowWidth(activity);
        lp.height = getActivityWindowHeight(activity);
        view.setLayoutParams(lp);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /** The measured width and height of the view when it wraps its content. */
    public static int[] measure(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static boolean isLandscape() {
        return isLandscape(BaseApplication.getInstance());
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPadLandscape() {
        return isLargeScreenDevice && isLandscape();
    }

    /** Whether the screen has a cut-out at its top; none is known here. */
    public static boolean isNotchDisplay() {
        return false;
    }

    public static boolean isNavigationBarShow(Context context) {
        return BaseApplication.getInstance().hasNavigationBar();
    }

    public static void setScreenLandscape(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static void setScreenPortrait(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void setScreenSensor(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public static void fullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void cancelFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setFullPlayerMode(boolean fullPlayerMode) {
        sFullPlayerMode = fullPlayerMode;
    }

    public static void enableScreenAlwaysOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void disableScreenAlwaysOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
        }
    }

    public static void hideSoftkeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public static void showToast(int resId) {
        ToastUtils.showToast(resId);
    }

    public static void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public static void cancelToast() {
        ToastUtils.cancelToast();
    }

    /** A dialog with the tip of the id and one button, which runs the listener. */
    public static void callDialogMsgPositiveButton(Activity activity, String tipId, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(TipUtils.getTipMessage(tipId))
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
