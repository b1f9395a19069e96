package com.letv.android.client.commonlib.view;

/**
 * The long watch notice. The play page and its manager call onDestory when they go away; nothing
 * in the program shows the notice, so there is none to close.
 */
public class LongWatchNoticeDialog {

    public static void onDestory() {
    }
}
