/*
 * Launches a search web page with a url and load type by dispatching this configuration through
 * LeMessageManager. create is private, so launch is the only way in. launch does nothing on Google
 * Play builds or when the url is null or empty.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LetvUtils;

public class LetvSearchWebViewActivityConfig extends LeIntentConfig {

    public static final String URL = "url";
    public static final String LOAD_TYPE = "loadType";

    public LetvSearchWebViewActivityConfig(Context context) {
        super(context);
    }

    private LetvSearchWebViewActivityConfig create(String url, String loadType) {
        Intent intent = getIntent();
        intent.putExtra(URL, url);
        intent.putExtra(LOAD_TYPE, loadType);
        return this;
    }

    public void launch(String url, String loadType) {

        if (LetvUtils.isGooglePlay()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the web view launchers, this passes the url exactly as given, with no space
        // stripping, scheme prefix or vplay_ check.
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, create(url, loadType)));
    }
}
