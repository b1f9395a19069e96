package com.letv.android.client.upgrade;

import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import app.upgrade.UpgradeController;

/**
 * Registers the upgrade module's tasks on the message bus when the class loads: 228 (229 for the new
 * leading version) answers the home page's UpgradeDialogHandler with the controller that checks for
 * a new version and shows the upgrade dialog; 1506 (1507) answers the settings' 检查新版本 with it.
 */
public class UpgradeStatic implements StaticInterface {

    static {
        LeMessageTask.TaskRunnable upgradeController = new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage message) {
                return new LeResponseMessage(message.getId(), new UpgradeController());
            }
        };
        LeMessageManager.getInstance().registerTask(new LeMessageTask(228, upgradeController));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(229, upgradeController));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1506, upgradeController));
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1507, upgradeController));
    }
}
