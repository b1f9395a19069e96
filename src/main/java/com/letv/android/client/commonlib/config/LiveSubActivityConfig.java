/*
 * Prepares the intent for a live sub-page. It chooses page index 1 with a whole channel object, or
 * page index 2 with just a channel id string.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.messagebus.config.LeIntentConfig;

public class LiveSubActivityConfig extends LeIntentConfig {

    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNLE_KEY = "channel_key";
    public static final String INTENT_KEY_PAGEINDEX = "pageIndex";
    public static final String KEY_TITLE = "key_title";

    public LiveSubActivityConfig(Context context) {
        super(context);
    }


    /**
     * Each launch method writes into the same base intent and returns this for chaining. Calling
     * both on one instance leaves both channel extras set, with the page index from whichever ran
     * last.
     */
    public LiveSubActivityConfig launchLiveSubActivityForLunbo(LiveBeanLeChannel channel) {
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_PAGEINDEX, 1);
        intent.putExtra(CHANNLE_KEY, channel);
        return this;

    }


    public LiveSubActivityConfig launchLiveSubActivityForWeishi(String channelId) {
        Intent intent = getIntent();
        intent.putExtra(INTENT_KEY_PAGEINDEX, 2);
        intent.putExtra(CHANNEL_ID, channelId);
        return this;

    }
}
