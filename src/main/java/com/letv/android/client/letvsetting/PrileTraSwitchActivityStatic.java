package com.letv.android.client.letvsetting;

import com.letv.android.client.commonlib.config.PrileTraSwitchActivityConfig;
import com.letv.android.client.commonlib.config.VerifyPasswordActivityConfig;
import com.letv.android.client.letvsetting.activity.PrileTraSwitchActivity;
import com.letv.android.client.letvsetting.activity.VerifyPasswordActivity;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Loading this class maps the young mode's configs: PrileTraSwitchActivityConfig to the switch page
 * and VerifyPasswordActivityConfig to the password check.
 */
public class PrileTraSwitchActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(PrileTraSwitchActivityConfig.class, PrileTraSwitchActivity.class);
        BaseApplication.getInstance().registerActivity(VerifyPasswordActivityConfig.class, VerifyPasswordActivity.class);
    }
}
