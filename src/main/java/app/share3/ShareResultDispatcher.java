/*
 * Sends share results out on the message bus and routes activity results to the Facebook, QQ and
 * Qzone share handlers.
 */
package app.share3;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;

import app.share2.FacebookShare;
import app.share2.QQShareHelper;
import app.share2.QzoneShare;

public class ShareResultDispatcher {

    /**
     * The result is boxed and sent as the payload of a message with id 714.
     */
    public static void dispatchShareMessage(int result) {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(714, Integer.valueOf(result)));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = FacebookShare.callbackManager;
        if (callbackManager != null) {
            // The Facebook manager receives every result whatever the request code, then is
            // cleared so it handles at most one.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            FacebookShare.callbackManager = null;
            LogInfo.log("sharetag", "facebook callback manager = null");
        }
        // QQ and Qzone results are forwarded only for their own request codes.
        if (requestCode == 10103) {
            QQShareHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 10104) {
            QzoneShare.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }
}
