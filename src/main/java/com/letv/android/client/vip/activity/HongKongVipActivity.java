package com.letv.android.client.vip.activity;

import android.app.Activity;

import com.letv.android.client.commonlib.config.HongKongVipActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

/**
 * The Hong Kong build's VIP page, opened the way LetvVipActivityConfig opens it: its config
 * (HongKongVipActivityConfig) goes out on the message bus, and the page registered for it starts.
 */
public class HongKongVipActivity {

    public static void launch(Activity context, String title) {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new HongKongVipActivityConfig(context).create(title)));
    }
}
