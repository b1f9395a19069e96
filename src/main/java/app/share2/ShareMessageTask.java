/*
 * Handles a share message from the message bus by opening one share popup over the sending
 * activity. run returns null in every case. It requires the message to have an Activity context
 * and ShareParam data, and it shows a popup only when none is open. The dismiss listener clears
 * the field so that a later message can open a new popup.
 */
package app.share2;

import android.app.Activity;
import android.widget.PopupWindow;

import app.bratenix.BrateNixShareWindow;
import app.share3.ShareAppUtils;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

public class ShareMessageTask implements LeMessageTask.TaskRunnable {

    private BrateNixShareWindow sharePopup;

    @Override
    public LeResponseMessage run(LeMessage message) {
        if (message == null || !(message.getContext() instanceof Activity) || !LeMessage.checkMessageValidity(message, ShareConfig.ShareParam.class))
            return null;
        ShareConfig.ShareParam param = (ShareConfig.ShareParam) message.getData();
        // The share app helpers are set up before the popup is built; a message that arrives while
        // a popup is open is dropped.
        if (sharePopup == null) {
            ShareAppUtils.init(BaseApplication.getInstance());
            sharePopup = new BrateNixShareWindow(message.getContext(), param);
            sharePopup.showAt(((Activity) message.getContext()).getWindow().getDecorView());
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    sharePopup = null;
                }
            });
        }
        return null;
    }
}
