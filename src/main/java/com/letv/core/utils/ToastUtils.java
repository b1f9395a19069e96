package com.letv.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.letv.core.BaseApplication;

/**
 * Shows short toasts; a new toast replaces the one still showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showToast(String msg) {
        showToast(BaseApplication.getInstance(), msg);
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance(), resId);
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        show(context, msg, Gravity.NO_GRAVITY);
    }

    public static void showToastString(String msg) {
        showToast(msg);
    }

    public static void notifyShort(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastBySelf(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showCentorTextToast(Context context, String msg) {
        show(context, msg, Gravity.CENTER);
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(Context context, String msg, int gravity) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        cancelToast();
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }
}
