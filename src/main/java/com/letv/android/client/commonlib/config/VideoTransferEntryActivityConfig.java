package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

/**
 * Opens the video transfer entry screen; "from" is the page code reported on open.
 */
public class VideoTransferEntryActivityConfig extends LeIntentConfig {

    public VideoTransferEntryActivityConfig(Context context) {
        super(context);
    }

    public static void launch(Context context, String from) {
        VideoTransferEntryActivityConfig config = new VideoTransferEntryActivityConfig(context);
        config.getIntent().putExtra("from", from);
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
    }
}
