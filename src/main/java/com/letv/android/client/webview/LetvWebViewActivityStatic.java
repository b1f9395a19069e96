package com.letv.android.client.webview;

import com.letv.android.client.commonlib.config.LetvHeadWebViewActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

/**
 * Registers the H5 pages under the configs that open them.
 */
public class LetvWebViewActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(LetvWebViewActivityConfig.class, LetvWebViewActivity.class);
        BaseApplication.getInstance().registerActivity(LetvHeadWebViewActivityConfig.class, LetvHeadWebViewActivity.class);
    }
}
