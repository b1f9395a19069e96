/*
 * Stand-in for the red-packet SDK (not in the tree nor in any registry): only the members the app calls.
 */
package com.letv.redpacketsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import g8.ClickCallBack;
import g8.DialogDisplayCallback;
import g8.RedPacketCallback;

/** The floating red-packet entry and its result dialog; it reports the dialog's show and dismiss. */
public class RedPacketUI extends FrameLayout {
    private final RedPacketCallback callback;
    private final Dialog resultDialog;
    private DialogDisplayCallback displayCallback;
    private ClickCallBack clickCallBack;

    public RedPacketUI(Context context, RedPacketCallback callback) {
        super(context);
        this.callback = callback;
        resultDialog = new Dialog(context);
        resultDialog.setOnShowListener(d -> {
            if (displayCallback != null) displayCallback.onShow();
        });
        resultDialog.setOnDismissListener(d -> {
            if (displayCallback != null) displayCallback.onDismiss();
        });
        setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onClick();
            resultDialog.show();
        });
    }

    public void setDialogDisplayCallback(DialogDisplayCallback callback) {
        this.displayCallback = callback;
    }

    public void setOnClickCallBack(ClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    public RedPacketCallback getCallback() {
        return callback;
    }

    public Dialog getResultDialog() {
        return resultDialog;
    }

    public boolean getIsOpenDialog() {
        return resultDialog.isShowing();
    }

    public void dismissDialog() {
        resultDialog.dismiss();
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
        resultDialog.dismiss();
    }
}
