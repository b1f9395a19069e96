package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.constant.PlayConstant;
import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * Starts the album play page. Launch modes as the player reads them: 1 a local file or download
 * (uri), 2 an album or video by ids, 3 a VR panorama (AlbumPlayVRActivityConfig), 4 a topic.
 */
public class AlbumPlayActivityConfig extends BasePlayActivityConfig {

    public AlbumPlayActivityConfig(Context context) {
        super(context);
    }

    private AlbumPlayActivityConfig put(long aid, long vid, int from) {
        Intent intent = getIntent();
        intent.putExtra("launchMode", 2);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, int from, boolean isPay) {
        put(aid, vid, from).getIntent().putExtra("is_pay", isPay);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, int from, long seek) {
        put(aid, vid, from).getIntent().putExtra("seek", seek);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, int from, PlayConstant.VideoType videoType) {
        put(aid, vid, from).getIntent().putExtra("videoType", videoType);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, int from, boolean noCopyright, String noCopyrightUrl,
                                          boolean isPay) {
        Intent intent = put(aid, vid, from).getIntent();
        intent.putExtra("no_copyright", noCopyright);
        intent.putExtra("no_copyright_url", noCopyrightUrl);
        intent.putExtra("is_pay", isPay);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, int from, boolean noCopyright, String noCopyrightUrl,
                                          boolean isPay, boolean isBackHotFeed) {
        create(aid, vid, from, noCopyright, noCopyrightUrl, isPay).getIntent().putExtra("isBackHotFeed", isBackHotFeed);
        return this;
    }

    public AlbumPlayActivityConfig create(long aid, long vid, PlayConstant.VideoType videoType, int from,
                                          boolean noCopyright, String noCopyrightUrl, boolean isPay) {
        create(aid, vid, from, noCopyright, noCopyrightUrl, isPay).getIntent().putExtra("videoType", videoType);
        return this;
    }

    public AlbumPlayActivityConfig create4HotFeed(long cid, long aid, long vid, int from, boolean isBackHotFeed) {
        Intent intent = put(aid, vid, from).getIntent();
        intent.putExtra("cid", cid);
        intent.putExtra("isBackHotFeed", isBackHotFeed);
        return this;
    }

    public AlbumPlayActivityConfig createFromDlna(long aid, long vid, int from, boolean noCopyright,
                                                  String noCopyrightUrl, boolean isPay, boolean showDlna) {
        create(aid, vid, from, noCopyright, noCopyrightUrl, isPay).getIntent().putExtra("is_show_dlna", showDlna);
        return this;
    }

    public AlbumPlayActivityConfig createForWebPay(long aid, long vid, int from, boolean isPay) {
        // The web pay page hands back a paid state in "ispay", read after login.
        create(aid, vid, from, isPay).getIntent().putExtra("ispay", isPay);
        return this;
    }

    public AlbumPlayActivityConfig createTopic(long zid, int from, boolean noCopyright, String noCopyrightUrl,
                                               boolean isPay) {
        create(0, 0, from, noCopyright, noCopyrightUrl, isPay);
        getIntent().putExtra("launchMode", 4);
        getIntent().putExtra("zid", zid);
        return this;
    }

    public AlbumPlayActivityConfig createTopic(long zid, long aid, long vid, int from, boolean isPay) {
        create(aid, vid, from, isPay);
        getIntent().putExtra("launchMode", 4);
        getIntent().putExtra("zid", zid);
        return this;
    }

    public AlbumPlayActivityConfig createQRCode(long aid, long vid, long seek, String streamCode, int from) {
        create(aid, vid, from, seek).getIntent().putExtra("streamCode", streamCode);
        return this;
    }

    public AlbumPlayActivityConfig createDownload(long aid, long vid, int from, String pageId) {
        Intent intent = put(aid, vid, from).getIntent();
        intent.putExtra("launchMode", 1);
        intent.putExtra("ref", pageId);
        return this;
    }

    public AlbumPlayActivityConfig createLocal(String path, int from) {
        Intent intent = getIntent();
        intent.putExtra("launchMode", 1);
        intent.putExtra("uri", path);
        intent.putExtra("from", from);
        return this;
    }
}
