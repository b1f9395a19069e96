package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Opens the video transfer connection screen as the receiver of a scanned sender.
 */
public class VideoTransferConnectionActivityConfig extends LeIntentConfig {

    public VideoTransferConnectionActivityConfig(Context context) {
        super(context);
    }

    public VideoTransferConnectionActivityConfig create(String ssid, String userName, String avatarUrl, String platform) {
        Intent intent = getIntent();
        intent.putExtra("sender", false);
        intent.putExtra("ssid", ssid);
        intent.putExtra("user_name", userName);
        intent.putExtra("avatar_url", avatarUrl);
        intent.putExtra("from_iOS", "ios".equalsIgnoreCase(platform));
        return this;
    }
}
