package com.letv.android.client.commonlib.config;

import android.content.Context;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.LetvUtils;

/**
 * Opens the search page: "from" is the entry's ref code, "keyWord" a word to search at once,
 * "mode" the kind of search word set on the box (1 or 2); "letvVersion" the client's version, by
 * which the search page knows it is opened from the client (OuterRouteLeSo.parseLetvParams).
 */
public class SearchMainActivityConfig extends LeIntentConfig {

    public SearchMainActivityConfig(Context context) {
        super(context);
    }

    public SearchMainActivityConfig create(String from) {
        getIntent().putExtra("from", from);
        getIntent().putExtra("letvVersion", LetvUtils.getClientVersionName());
        return this;
    }

    public SearchMainActivityConfig create(String from, String keyWord) {
        create(from).getIntent().putExtra("keyWord", keyWord);
        return this;
    }

    public SearchMainActivityConfig create(String from, int mode) {
        create(from).getIntent().putExtra("mode", mode);
        return this;
    }
}
