/*
 * Serves as a pass-through link in the dialog handler chain: handling a request only logs it and
 * forwards it to the next handler, if one is set.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.utils.LogInfo;

/**
 * MainDialog彈窗優先級
 *
 */
public class MainDialogHandler extends ChainHandler {
    private final static String TAG = "l";

    public MainDialogHandler(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void handleRequest() {
        if (getNext() != null) {
            LogInfo.log(TAG, "WoMainDialogHandler handleRequest onSetSuccessor");
            getNext().handleRequest();
        }
    }
}
