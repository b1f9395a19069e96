/*
 * Maps SearchMainActivityConfig to LeSoMainActivity in the application's activity registry once,
 * when this class is first loaded.
 */
package com.letv.android.client.search;

import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

public class SearchMainActivityStatic implements StaticInterface {
    static {
        BaseApplication.getInstance().registerActivity(SearchMainActivityConfig.class, LeSoMainActivity.class);
    }
}
