package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** The pay SDK's short toasts. */
public class ToastUtils {

    public static void makeText(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
