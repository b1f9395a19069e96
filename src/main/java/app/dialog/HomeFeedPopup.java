package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.utils.LogInfo;

/**
 * A step of the home popup chain that shows nothing of its own: it passes the request on.
 */
public class HomeFeedPopup extends ChainHandler {
    private final static String TAG = "HomeFeedPopup";

    public HomeFeedPopup(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleRequest() {
        if (getNext() != null) {
            LogInfo.log(TAG, "handleRequest pass on");
            getNext().handleRequest();
        }
    }
}
