/*
 * Shows a continue-payment dialog for logged-in users, and forwards the request to the next
 * handler only when that dialog is not shown. A single dialog instance is created lazily and
 * reused; destroy dismisses it before the call cascades down the chain.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.pad.R;
import com.letv.android.client.view.ContinuePayDialog2;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LogInfo;

public class ContinuePayHandler extends ChainHandler {
    private static final String TAG = "a";
    private ContinuePayDialog2 continuePayDialog;
    private String payInfo;

    public ContinuePayHandler(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleRequest() {
        if (!isShowContinuePayDialog() && getNext() != null) {
            getNext().handleRequest();
        }
    }

    /**
     * Release the Resource
     */
    @Override
    public void destroy() {
        if (continuePayDialog != null && continuePayDialog.isShowing()) {
            continuePayDialog.dismiss();
        }
        continuePayDialog = null;
        super.destroy();
    }

    public boolean isShowContinuePayDialog() {
            LogInfo.log(TAG, "isShowContinuePayDialog isLogin : " + PreferencesManager.getInstance().isLogin());
            if (activity != null && PreferencesManager
                    .getInstance().isLogin()) {
                if (continuePayDialog == null) {
                    continuePayDialog = new ContinuePayDialog2(activity, R.style.letv_custom_dialog);
                }
                // A dialog that is already visible counts as shown, so a repeated request does not
                // show it again and the chain stays stopped.
                if (continuePayDialog.isShowing()) {
                    return true;
                }
                payInfo = activity.getPageId();
                continuePayDialog.setPageName(payInfo);
                // The dialog decides whether it appears, and its return value decides whether the
                // chain continues.
                return continuePayDialog.showIfNeeded();
            } else {
                return false;
            }
    }
}
