package com.letv.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The app's plain dialogs: a message with one or two buttons, each with its listener.
 */
public class DialogUtil {

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** A message with one button. */
    public static Dialog showDialog(Activity activity, String message, String buttonText,
                                    DialogInterface.OnClickListener listener) {
        if (!canShow(activity)) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(buttonText, listener).show();
    }

    /** A message with a left (negative) and a right (positive) button. */
    public static Dialog showDialog(Activity activity, String message, String leftText, String rightText,
                                    DialogInterface.OnClickListener leftListener,
                                    DialogInterface.OnClickListener rightListener) {
        return showDialog(activity, null, message, leftText, rightText, leftListener, rightListener);
    }

    /** A title and message with a left (negative) and a right (positive) button. */
    public static Dialog showDialog(Activity activity, String title, String message, String leftText, String rightText,
                                    DialogInterface.OnClickListener leftListener,
                                    DialogInterface.OnClickListener rightListener) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(leftText, leftListener).setPositiveButton(rightText, rightListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /** The same dialog; the layout of the lower style is the platform's here. */
    public static Dialog showDialog(Activity activity, String title, String message, String leftText, String rightText,
                                    DialogInterface.OnClickListener leftListener,
                                    DialogInterface.OnClickListener rightListener, int layoutId) {
        return showDialog(activity, title, message, leftText, rightText, leftListener, rightListener);
    }

    /** A title and message whose layout brings its own button texts: here the platform's cancel and ok. */
    public static Dialog showDialog(Activity activity, String title, CharSequence message,
                                    DialogInterface.OnClickListener leftListener,
                                    DialogInterface.OnClickListener rightListener, int layoutId) {
        if (!canShow(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton(android.R.string.cancel, leftListener)
                .setPositiveButton(android.R.string.ok, rightListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /** The same dialog with an icon; the text colours are the theme's. */
    public static Dialog showDialog(Activity activity, String title, String message, int iconId, String leftText,
                                    String rightText, DialogInterface.OnClickListener leftListener,
                                    DialogInterface.OnClickListener rightListener, int titleColor, int messageColor,
                                    int leftColor, int rightColor) {
        Dialog dialog = showDialog(activity, title, message, leftText, rightText, leftListener, rightListener);
        if (dialog instanceof AlertDialog && iconId != 0) {
            ((AlertDialog) dialog).setIcon(iconId);
        }
        return dialog;
    }

    /** A message of the string resource with one button; cancelable or not. */
    public static Dialog call(Activity activity, int messageId, int buttonId,
                              DialogInterface.OnClickListener listener, boolean cancelable) {
        if (!canShow(activity)) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage(messageId).setPositiveButton(buttonId, listener)
                .setCancelable(cancelable).show();
    }
}
