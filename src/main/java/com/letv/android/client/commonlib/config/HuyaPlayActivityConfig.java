/*
 * Fills a play-screen intent with a user id, a game id, a push flag and optional display data:
 * nick, image url and full game name. The short create delegates to the full one and passes null
 * for the optional values, so those extras are still put, only with null values.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class HuyaPlayActivityConfig extends LeIntentConfig {
    /**
     * The key strings are private instance fields, so any code that reads this intent must use the
     * same literal values.
     */
    private String KEY_UID = "key_uid";
    private String KEY_NICK = "key_nick";
    private String KEY_GID = "key_gid";
    private String KEY_GAMEFULLNAME = "key_gamefullname";
    private String KEY_IMAGE_URL = "key_image_url";
    private String KEY_ISFROMPUSH = "key_isfrompush";
    
    public HuyaPlayActivityConfig(Context context) {
        super(context);
    }

    public HuyaPlayActivityConfig create(String uid, String gid, boolean isFromPush) {
        return create(uid, null, null, gid, null, isFromPush);
    }
    
    public HuyaPlayActivityConfig create(String uid, String image_url, String nick, String gid, String gameFullname, boolean isFromPush) {
        Intent intent = getIntent();
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_NICK, nick);
        intent.putExtra(KEY_GID, gid);
        intent.putExtra(KEY_IMAGE_URL, image_url);
        intent.putExtra(KEY_GAMEFULLNAME, gameFullname);
        intent.putExtra(KEY_ISFROMPUSH, isFromPush);
        return this;
    }
}
