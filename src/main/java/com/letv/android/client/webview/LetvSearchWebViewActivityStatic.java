/*
 * When the class is loaded, its static initializer registers LetvSearchWebViewActivity with the
 * application as the activity for LetvSearchWebViewActivityConfig.
 */
package com.letv.android.client.webview;

import com.letv.android.client.commonlib.config.LetvSearchWebViewActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class LetvSearchWebViewActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(
                LetvSearchWebViewActivityConfig.class, LetvSearchWebViewActivity.class);
    }
}
