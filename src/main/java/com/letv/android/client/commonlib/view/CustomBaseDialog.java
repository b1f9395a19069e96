package com.letv.android.client.commonlib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog of the given theme that shows a content view in a window placed at a gravity.
 */
public class CustomBaseDialog extends Dialog {

    public CustomBaseDialog(Context context, View content, int themeResId, int gravity) {
        super(context, themeResId);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /**
     * Places the window y pixels from its gravity's edge, as wide as its content.
     */
    public void setWindowParams(int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = y;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
