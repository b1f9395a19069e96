package com.letv.android.client.commonlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes a press of the home key (the system closes its dialogs with reason "homekey"), so that a
 * screen can tell leaving by home from other ways of leaving.
 */
public class HomeKeyEventReceiver extends BroadcastReceiver {

    private boolean mIsHomeClicked;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            mIsHomeClicked = true;
        }
    }

    public boolean isHomeClicked() {
        return mIsHomeClicked;
    }

    public void setIsHomeClicked(boolean isHomeClicked) {
        mIsHomeClicked = isHomeClicked;
    }
}
