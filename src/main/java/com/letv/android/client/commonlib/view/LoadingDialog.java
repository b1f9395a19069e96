package com.letv.android.client.commonlib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;

/**
 * A dialog that shows a spinner and a message while work goes on, or a given view.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, R.string.public_loading_text);
    }

    public LoadingDialog(Context context, int messageRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(messageRes);
        message.setTextColor(Color.DKGRAY);
        layout.addView(message);
        setContentView(layout);
    }

    public LoadingDialog(Context context, View contentView, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    /**
     * Places the dialog at the given offset from the given edge of the screen.
     */
    public void setLocation(int x, int y, int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
