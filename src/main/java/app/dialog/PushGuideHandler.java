/*
 * Shows a dialog that guides the user to enable notifications when they are disabled for the app.
 * It forwards to the next handler only when that dialog is not shown. The dialog is created once,
 * reused, and dismissed in destroy.
 */
package app.dialog;

import androidx.core.app.NotificationManagerCompat;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.view.PushPermissionGuideDialog;
import com.letv.core.BaseApplication;
import com.letv.core.utils.LogInfo;

public class PushGuideHandler extends ChainHandler {

    private static final String TAG = "h";

    private PushPermissionGuideDialog pushDialog;
    private String sourceId;

    public PushGuideHandler(MainActivity activity) {
        super(activity);
    }

    private boolean isNotificationEnabled() {
        boolean isOpened = NotificationManagerCompat.from(BaseApplication.getInstance().getApplicationContext()).areNotificationsEnabled();
        LogInfo.log(TAG, "---checkNotifySetting  isOpened== " + isOpened);
        return isOpened;
    }

    @Override
    public void handleRequest() {
        // Building this log message already runs isShowPushGuideDialog, which may show the dialog;
        // the call on the next line then finds it showing and returns true, so the chain stops.
        LogInfo.log(TAG, "---handleRequest ==" + isShowPushGuideDialog());
        if (!isShowPushGuideDialog() && getNext() != null) {
            getNext().handleRequest();
        }
    }

    @Override
    public void destroy() {
        if (pushDialog != null && pushDialog.isShowing()) {
            pushDialog.dismiss();
        }
        pushDialog = null;
        super.destroy();
    }

    public boolean isShowPushGuideDialog() {
        LogInfo.log(TAG, "---isShowPushGuideDialog mMainActivity==" + activity);
        if (activity != null && !isNotificationEnabled()) {
            if (pushDialog == null) {
                pushDialog = new PushPermissionGuideDialog(activity);
            }
            if (pushDialog.isShowing()) {
                return true;
            }
            sourceId = activity.getPageId();
            pushDialog.setPageId(sourceId);
            // With notifications off, showIfNeeded decides whether the dialog appears and so
            // whether the chain continues.
            return pushDialog.showIfNeeded();
        }
        return false;
    }
}
