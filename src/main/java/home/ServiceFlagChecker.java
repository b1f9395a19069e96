/*
 * Asks the message bus for two boolean flags, dispatching LeMessage ids 1001 and 203 with the
 * given context. Each method returns true only when the response passes
 * checkResponseMessageValidity for Boolean and its data is true; otherwise it returns false.
 * Because && short-circuits, the cast runs only after the validity check has passed.
 */
package home;

import android.content.Context;

import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

public class ServiceFlagChecker {
    public static boolean isPlayerFlagOn(Context mActivity) {
        LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(
                mActivity, new LeMessage(
                        1001));
        return LeResponseMessage.checkResponseMessageValidity(
                responseMessage, Boolean.class) && (Boolean) responseMessage.getData();
    }

    public static boolean isOtherFlagOn(Context mActivity) {
        LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(
                mActivity, new LeMessage(
                        203));
        return LeResponseMessage.checkResponseMessageValidity(
                responseMessage, Boolean.class) && (Boolean) responseMessage.getData();
    }
}
