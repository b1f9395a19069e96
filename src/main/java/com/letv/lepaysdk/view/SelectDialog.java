/*
 * A two-button confirmation dialog styled and laid out from named resources. The constructor calls
 * show() first and then sets the window content and finds the views, so the dialog is visible as
 * soon as it is constructed. The title, OK and cancel TextViews are public fields.
 * setPositiveButton and setNegativeButton then fill in button text and click listeners, and
 * closing the dialog on a click is up to those listeners.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

public class SelectDialog extends Dialog {
    final Context context;
    public TextView lepay_select_btn_ok, lepay_select_btn_cancel, lepay_select_title;

    public SelectDialog(Context context) {
        super(context, ResourceUtil.getStyleResource(context, "lepay_select_dialog_style"));
        this.context = context;
        // show() runs before the content is set, so the content goes onto a window that is already
        // visible.
        show();
        setCancelable(true);
        Window window = getWindow();
        window.setContentView(ResourceUtil.getLayoutResource(context, "lepay_select_dialog"));
        // Views are found through the Window because the layout was set on the Window directly.
        lepay_select_btn_cancel = (TextView) window
                .findViewById(ResourceUtil.getIdResource(context, "lepay_select_btn_cancel"));
        lepay_select_btn_ok = (TextView) window
                .findViewById(ResourceUtil.getIdResource(context, "lepay_select_btn_ok"));
        lepay_select_title = (TextView) window
                .findViewById(ResourceUtil.getIdResource(context, "lepay_select_title"));

    }

    /**
     * Sets the text and click listener of the cancel button.
     */
    public void setNegativeButton(String text, View.OnClickListener click) {
        lepay_select_btn_cancel.setText(text);
        lepay_select_btn_cancel.setOnClickListener(click);
    }

    /**
     * Sets the text and click listener of the confirm button.
     */
    public void setPositiveButton(String text, View.OnClickListener click) {
        lepay_select_btn_ok.setText(text);
        lepay_select_btn_ok.setOnClickListener(click);
    }


}
