/*
 * Prepares the jump from a topic page into playback. The main create picks a launchMode from
 * playSource, then writes album, video, channel, source, title, icon and fragment ids into the
 * inherited intent. The shorter overloads fill defaults and call it. run adds
 * FLAG_ACTIVITY_NEW_TASK before handing over to the parent's run.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.bean.AlbumInfo;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;

/**
 * 专题跳转播放页
 */
public class ClosurePlayActivityConfig extends LeIntentConfig {
    public static final String HALF_TAG = "half_tag_";
    public static final String FLOAT_TOPIC_HALF_NINE = "9";

    public ClosurePlayActivityConfig(Context context) {
        super(context);
        // Each new config stamps the current time into the shared
        // StatisticsUtils.mClickImageForPlayTime, so merely constructing one resets that
        // timestamp.
        StatisticsUtils.mClickImageForPlayTime = System.currentTimeMillis();
    }

    /**
     * Intent跳转播放页面
     *
     * @param aid        专辑id
     * @param vid        视频id
     * @param cid        频道id
     * @param from       from
     * @param playSource 视频源
     * @param title      视频标题
     */
    public ClosurePlayActivityConfig create(String aid, String vid, long cid, int from, int playSource, String title, String icon, String fragId) {
        int launchMode;
        // Mapping: playSource 0 gives launchMode 8, 37 gives 10, and any other value, e.g. 5,
        // falls to the default 9.
        switch (playSource) {
            case 0: {
                launchMode = 8;
            }
            break;
            case 37: {
                launchMode = 10;
            }
            break;
            default: {
                launchMode = 9;
            }
            break;
        }

        Intent intent = getIntent();
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        // is_steal is always true for this config, and aid and vid are written twice: under their
        // plain keys and again as closureAid and closureVid.
        intent.putExtra("is_steal", true);
        intent.putExtra("cid", cid);
        intent.putExtra("playSource", playSource);
        intent.putExtra("title", title);
        intent.putExtra("closureAid", aid);
        intent.putExtra("closureVid", vid);
        intent.putExtra("icon", icon);
        intent.putExtra("fragid", fragId);

        return this;
    }

    @Override
    public void run() {
        // The new-task flag is added on every run, whatever the context type, before super.run
        // takes over.
        if (null != getIntent()) {
            getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.run();
    }

    public ClosurePlayActivityConfig create(String aid, String vid, int from, int playSource, String title) {
        // cid defaults to 0, and icon and fragId to empty strings.
        return create(aid, vid, 0, from, playSource, title, "", "");
    }

    public ClosurePlayActivityConfig create(String aid, String vid, int from, int playSource, String title, String icon) {
        return create(aid, vid, 0, from, playSource, title, icon, "");
    }

    public ClosurePlayActivityConfig create(AlbumInfo info) {
        // pid and vid become strings by concatenation, from is fixed at 2, and the source string
        // is parsed by BaseTypeUtils.stoi; a null info throws NullPointerException here.
        return create("" + info.pid, "" + info.vid, info.cid, 2, BaseTypeUtils.stoi(info.source), info.title, "", "");
    }

    /**
     * 专题落地页的跳转接口
     */
    public ClosurePlayActivityConfig create(String aid, String vid, int playSource, String title, String icon, String fragId) {
        // Topic landing pages use cid 0 and from 1.
        return create(aid, vid, 0, 1, playSource, title, icon, fragId);
    }
}
