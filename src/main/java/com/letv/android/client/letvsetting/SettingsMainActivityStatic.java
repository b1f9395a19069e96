package com.letv.android.client.letvsetting;

import com.letv.android.client.commonlib.config.SettingsMainActivityConfig;
import com.letv.android.client.letvsetting.activity.SettingsMainActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Loading this class maps SettingsMainActivityConfig to SettingsMainActivity.
 */
public class SettingsMainActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(SettingsMainActivityConfig.class, SettingsMainActivity.class);
    }
}
