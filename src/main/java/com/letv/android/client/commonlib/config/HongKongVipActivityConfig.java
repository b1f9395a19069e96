/*
 * Prepares an intent for a VIP screen that carries a title and the user's senior-VIP status, read
 * from preferences. It marks the intent to start for a result with the fixed request code 102.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.config.LeIntentConfig;

public class HongKongVipActivityConfig extends LeIntentConfig {

    public static final String TITLE = "title";

    public static final String IS_SENIORVIP = "isSeniorVip";

    public HongKongVipActivityConfig create(String title) {
        Intent intent = getIntent();
        intent.putExtra("title", title);
        // The status is read when create runs, so a change made after that is not reflected in
        // this intent.
        intent.putExtra("isSeniorVip", PreferencesManager.getInstance().isSViP());
        setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
        setRequestCode(102);
        return this;
    }

    public HongKongVipActivityConfig(Context context) {
        super(context);
    }

}
