/*
 * Builds the intent for a BesTV play page. create copies name, image, pid and fdncode into string
 * extras under the public KEY_ constants, so the same names can be used when reading them back.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

public class BesTVPlayConfig extends LeIntentConfig {

    public static final String KEY_NAME = "name";

    public static final String KEY_IMG = "img";

    public static final String KEY_PID = "pid";

    public static final String KEY_FDNCODE = "fdncode";

    public BesTVPlayConfig create(String name, String img, String pid, String fdncode) {
        Intent intent = getIntent();
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_IMG, img);
        intent.putExtra(KEY_PID, pid);
        intent.putExtra(KEY_FDNCODE, fdncode);
        return this;
    }

    public BesTVPlayConfig(Context context) {
        super(context);
    }
}
