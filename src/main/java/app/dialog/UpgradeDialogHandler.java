/*
 * Runs an upgrade check as one link of the dialog chain. The next handler runs only when the
 * checker calls onNotHandled on the supplied callback. Without privacy-protocol agreement the
 * chain stops here. While a checker exists, a task for message 230 is registered that passes a
 * Boolean payload to setRecordVisible; destroy stops the checker and unregisters that task.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.LogInfo;

import app.syrenex.UpgradeChecker;
import listeners.UpgradeCallback;

public class UpgradeDialogHandler extends ChainHandler {
    private final static String TAG = "k";
    UpgradeChecker upgradeHelper;

    public UpgradeDialogHandler(MainActivity mMainActivity) {
        super(mMainActivity);
    }


    @Override
    public void handleRequest() {
        if (!PreferencesManager.getInstance().getAgreePrivacyProtocol()) {
            // Returning without calling getNext() ends the chain, so no later dialog handler is
            // offered the request.
            return;
        }
        requestUpgrade(new UpgradeCallback() {
            @Override
            public void onNotHandled() {
                if (getNext() != null) {
                    LogInfo.log(TAG, "UpgradeDialogHandler not handle request");
                    getNext().handleRequest();
                }
            }
        });
    }

    @Override
    public void destroy() {
        try{
            if (upgradeHelper != null) {
                upgradeHelper.stop();
                // activity is cleared only when a checker was obtained; the unregister below runs
                // either way, inside the same try.
                activity = null;
            }
            LeMessageManager.getInstance().unRegister(230);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroy();
    }

    /** 后台请求版本升级 */
    public void requestUpgrade(final UpgradeCallback callback) {
        // The helper is fetched once through the message bus; if the response is not an
        // UpgradeChecker it stays null and nothing else happens, so the callback is never
        // called.
        if (upgradeHelper == null) {
            LeResponseMessage responseMessage = LeMessageManager.getInstance().dispatchMessage(new
                    LeMessage(LetvConfig.isNewLeading() ? 229 : 228));
            if (LeResponseMessage.checkResponseMessageValidity(responseMessage, UpgradeChecker.class)) {
                upgradeHelper = (UpgradeChecker) responseMessage.getData();
            }
        }

        if (upgradeHelper != null) {
            // The task is registered on each call that has a checker; a message whose payload is
            // not a Boolean is ignored, and the task always returns null.
            LeMessageManager.getInstance().registerTask(new LeMessageTask(230, new LeMessageTask.TaskRunnable() {

                @Override
                public LeResponseMessage run(LeMessage message) {
                    if (LeMessage.checkMessageValidity(message, Boolean.class)) {
                        boolean show = (Boolean) message.getData();
                        setRecordVisible(show);
                    }
                    return null;
                }
            }));

            // The callback goes to the checker, so whether the chain continues depends entirely on
            // the checker.
            upgradeHelper.initialize(activity, callback);
        }
    }


}
