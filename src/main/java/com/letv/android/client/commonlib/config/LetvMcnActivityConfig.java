/*
 * Puts an activity flag, a bottom-tab flag, an album id, a video id and a seek position into an
 * intent for an MCN screen. It returns the same configuration for chaining.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class LetvMcnActivityConfig extends LeIntentConfig {
    public static final String INTENT_KEY_AID = "aid";
    public static final String INTENT_KEY_VID = "vid";
    public static final String INTENT_KEY_SEEK = "seek";
    public static final String INTENT_KEY_CID = "cid";
    public static final String INTENT_KEY_IS_ACTIVITY = "mcn_is_activity";
    public static final String INTENT_KEY_FROM_BOTTOM_TAB = "is_from_bottom_tab";

    public LetvMcnActivityConfig(Context context) {
        super(context);
    }

    public LetvMcnActivityConfig create( Boolean mcn_is_activity, Boolean is_from_bottom_tab, long aid, long vid, long seek) {
        Intent intent = getIntent();
        // The flags are boxed Booleans, so Java picks the Serializable putExtra overload. A null
        // flag is therefore stored as null rather than failing to unbox.
        intent.putExtra(INTENT_KEY_IS_ACTIVITY,mcn_is_activity);
        intent.putExtra(INTENT_KEY_FROM_BOTTOM_TAB, is_from_bottom_tab);
        intent.putExtra(INTENT_KEY_AID, aid);
        intent.putExtra(INTENT_KEY_VID, vid);
        intent.putExtra(INTENT_KEY_SEEK, seek);
        return this;
    }
}
