/*
 * Either launch dispatches a bare config through the message manager, or create adds a pageId int
 * to an instance for the caller to use.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

public class MyPlayRecordActivityConfig extends LeIntentConfig {

    public MyPlayRecordActivityConfig(Context context) {
        super(context);
    }


    /**
     * The config built here never gets a pageId, because create is not called on it.
     */
    public static void launch(Context context) {

        MyPlayRecordActivityConfig intentConfig = new MyPlayRecordActivityConfig(context);
        LeMessage leMessage = new LeMessage(1, intentConfig);
        LeMessageManager.getInstance().dispatchMessage(leMessage);
    }


    public MyPlayRecordActivityConfig create(int pageId) {
        getIntent().putExtra("pageId", pageId);

        return this;
    }

}
