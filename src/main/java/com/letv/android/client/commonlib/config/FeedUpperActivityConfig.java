/*
 * Puts the followed account's id and an int follow state into the intent under the public keys
 * follow_id and is_followed.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class FeedUpperActivityConfig extends LeIntentConfig {
    public static final String INTENT_FOLLOWID = "follow_id";
    public static final String INTENT_IS_FOLLOWED = "is_followed";

    public FeedUpperActivityConfig(Context context) {
        super(context);
    }

    public FeedUpperActivityConfig create(String followId, int isFollowed) {
        Intent intent = getIntent();
        intent.putExtra(INTENT_FOLLOWID, followId);
        // isFollowed is stored as an int, so the reader must use getIntExtra; reading it as a
        // boolean only yields the default value.
        intent.putExtra(INTENT_IS_FOLLOWED, isFollowed);
        return this;
    }


}
