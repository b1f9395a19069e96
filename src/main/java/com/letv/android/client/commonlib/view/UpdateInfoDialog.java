package com.letv.android.client.commonlib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Tells the user that a system component must be updated first: a message, a confirm button that
 * opens the system's update settings and a cancel button.
 */
public class UpdateInfoDialog {

    private final Context mContext;
    private String mMessage;
    private String mConfirmText;
    private String mCancelText;
    private AlertDialog mDialog;

    public UpdateInfoDialog(Context context) {
        mContext = context;
        mConfirmText = context.getString(android.R.string.ok);
        mCancelText = context.getString(android.R.string.cancel);
    }

    public void setInfo(String info) {
        mMessage = info;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setConfirmText(String text) {
        mConfirmText = text;
    }

    public void setCancelText(String text) {
        mCancelText = text;
    }

    public void show() {
        showDialog();
    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext).setMessage(mMessage)
                    .setPositiveButton(mConfirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton(mCancelText, null).create();
        }
        mDialog.setMessage(mMessage);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
