package com.letv.android.client.webview;

import com.letv.android.client.commonlib.config.LetvMangoWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class LetvMangoWebViewActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(LetvMangoWebViewActivityConfig.class, LetvMangoWebViewActivity.class);
    }
}
