/*
 * Offers the push permission guide dialog as one link of the dialog chain, and forwards the
 * request to the next handler only when the guide is not shown. The dialog is created on first use
 * and reused afterwards, and destroy dismisses it before dropping the reference.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.PushPermissionGuideDialog;
import com.letv.core.utils.LogInfo;

public class PushGuideHandler2  extends ChainHandler {
    private final static String TAG = "m";
    private PushPermissionGuideDialog pushGuideDialog;


    public PushGuideHandler2(MainActivity mMainActivity) {
        super(mMainActivity);
    }

    @Override
    public void handleRequest() {
        if (!showPushGuide()) {
            if (getNext() != null) {
                getNext().handleRequest();
            }
        }
    }

    @Override
    public void destroy() {
        if (pushGuideDialog != null && pushGuideDialog.isShowing()) {
            pushGuideDialog.dismiss();
        }
        pushGuideDialog = null;
        super.destroy();
    }


    public boolean showPushGuide() {
        boolean show = false;
        LogInfo.log(TAG, "---isShowPushGuideDialog mMainActivity==" + activity);
        if (activity != null) {
            if (pushGuideDialog == null) {
                pushGuideDialog = new PushPermissionGuideDialog(activity);
            }
            // A dialog that is already visible counts as shown, so the chain stops here without
            // showing it again; otherwise showIfNeeded decides.
            if (pushGuideDialog.isShowing()) {
                show = true;
            }else{
                show = pushGuideDialog.showIfNeeded();
            }
        }
        return show;
    }
}
