package com.letv.lesophoneclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * The search module's dialogs: without a title, at the bottom of the screen.
 */
public class LeSoDialog extends Dialog {

    public LeSoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
