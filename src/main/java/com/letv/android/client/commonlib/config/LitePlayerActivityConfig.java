package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.BaseApplication;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 
 * Lite播放页 LitePlayerActivityConfig
 * 
 */
public class LitePlayerActivityConfig extends LeIntentConfig {
    public static final String HALF_TAG = "half_tag_";
    /**
     * Every createTopic overload sends this as floatPageIndex. It is a String, so the reader must
     * fetch it with getStringExtra.
     */
    public static final String FLOAT_TOPIC_HALF_NINE = "9";

    public LitePlayerActivityConfig(Context context) {
        super(context);
    }

    /**
     * Delegates with isNocopyRight false and an empty message, so this path also gets the from-20
     * mode rule and FLAG_ACTIVITY_CLEAR_TOP.
     */
    public LitePlayerActivityConfig create(long aid, long vid, int from) {
        return this.create(aid, vid, from, false, "");
    }

    public LitePlayerActivityConfig createDownload(long aid, long vid, int from, String pageid) {
        // A from of 11 sets the application-wide half flag to true, and any other value sets it to
        // false. The flag is set at build time, before any extras are written.
        if (from == 11) {
            BaseApplication.getInstance().setFromHalf(true);
        } else {
            BaseApplication.getInstance().setFromHalf(false);
        }

        // Download launches use mode 4.
        int launchMode = 4;

        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        // The from extra is written as 11 whatever value was passed; the argument only drives the
        // half flag above.
        intent.putExtra("from", 11);
        intent.putExtra("pageid", pageid);
        return this;
    }

    public LitePlayerActivityConfig create(long aid, long vid, int from, boolean isNocopyRight, String nocopyWecomeMsg) {
        // Example: from 20 gives launchMode 3, and any other from, such as 11, gives 2.
        int launchMode = 2;
        if (20 == from)
            launchMode = 3;

        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        intent.putExtra("no_copyright", isNocopyRight);
        intent.putExtra("no_copyright_url", nocopyWecomeMsg);
        // This is the only builder that adds FLAG_ACTIVITY_CLEAR_TOP. It is added to any flags
        // already on the intent, and run() later adds SINGLE_TOP too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    public LitePlayerActivityConfig createForWebPay(long aid, long vid, int from, boolean isPay) {
        int launchMode = 2;
        if (20 == from)
            launchMode = 3;

        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        intent.putExtra("ispay", isPay);
        return this;
    }

    public LitePlayerActivityConfig createQRCode(long aid, long vid, long hTime, String vrs, int from) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        // QR code launches use mode 2 for every from; hTime goes under htime and vrs under ref.
        intent.putExtra("launchMode", 2);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("htime", hTime);
        intent.putExtra("ref", vrs);
        intent.putExtra("from", from);
        return this;
    }

    public LitePlayerActivityConfig create(long aid, long vid, PlayConstant.VideoType type, int from, boolean isNocopyRight, String nocopyWecomeMsg) {
        int launchMode;

        // Here the mode comes from the video type rather than from. Normal gives 2, and any other
        // type, including null, gives 3.
        if (PlayConstant.VideoType.Normal == type) {
            launchMode = 2;
        } else {
            launchMode = 3;
        }

        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        // The enum goes in as a Serializable extra, so the reader must use getSerializableExtra.
        intent.putExtra("videoType", type);
        intent.putExtra("from", from);
        intent.putExtra("no_copyright", isNocopyRight);
        intent.putExtra("no_copyright_url", nocopyWecomeMsg);
        return this;
    }

    public LitePlayerActivityConfig create(Bundle bundle) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        // The bundle is merged after the plugin extras, so a bundle entry with the same key
        // replaces them. No islite or launchMode is added here, so any such keys come only from
        // the bundle.
        intent.putExtras(bundle);
        return this;
    }

    public LitePlayerActivityConfig createLebox(LeboxVideoBean bean) {
        // Lebox launches use mode 7 with from fixed at 23; no ids or uri are written.
        int launchMode = 7;
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", launchMode);
        intent.putExtra("from", 23);
        return this;
    }

    public LitePlayerActivityConfig createLocal(String uri, int newMode) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        // Local playback uses mode 1 with a uri and playMode and carries no aid or vid.
        intent.putExtra("launchMode", 1);
        intent.putExtra("uri", uri);
        intent.putExtra("playMode", newMode);
        return this;

    }

    public LitePlayerActivityConfig create4D(String uri, String hapticUrl, int newMode) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", 1);
        intent.putExtra("uri", uri);
        // Same extras as createLocal(uri, newMode), plus the haptic url under haptUrl.
        intent.putExtra("haptUrl", hapticUrl);
        intent.putExtra("playMode", newMode);
        return this;
    }

    public LitePlayerActivityConfig createLocal(String uri, int newMode, long seek) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", 1);
        intent.putExtra("uri", uri);
        // Same as createLocal(uri, newMode), plus a seek position.
        intent.putExtra("seek", seek);
        intent.putExtra("playMode", newMode);
        return this;

    }

    public LitePlayerActivityConfig createTopic(long zid, int from) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        // Topic launches use mode 6 keyed by zid; this overload sends no pid or vid.
        intent.putExtra("launchMode", 6);
        intent.putExtra("zid", zid);
        intent.putExtra("from", from);
        intent.putExtra("floatPageIndex", FLOAT_TOPIC_HALF_NINE);
        return this;
    }

    public LitePlayerActivityConfig createTopic(long zid, long pid, long vid, int from) {
        // Delegates with isNocopyRight false and an empty message.
        return this.createTopic(zid, pid, vid, from, false, "");
    }

    public LitePlayerActivityConfig createTopic(long zid, long pid, long vid, int from, boolean isNocopyRight, String nocopyWecomeMsg) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        // Same mode 6 as the zid-only overload, but this path also carries pid and vid.
        intent.putExtra("launchMode", 6);
        intent.putExtra("zid", zid);
        intent.putExtra("pid", pid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        intent.putExtra("floatPageIndex", FLOAT_TOPIC_HALF_NINE);
        intent.putExtra("no_copyright", isNocopyRight);
        intent.putExtra("no_copyright_url", nocopyWecomeMsg);
        return this;
    }

    public LitePlayerActivityConfig createTopic(long zid, int from, boolean isNocopyRight, String nocopyWecomeMsg) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        intent.putExtra("launchMode", 6);
        intent.putExtra("zid", zid);
        intent.putExtra("from", from);
        intent.putExtra("floatPageIndex", FLOAT_TOPIC_HALF_NINE);
        intent.putExtra("no_copyright", isNocopyRight);
        intent.putExtra("no_copyright_url", nocopyWecomeMsg);
        return this;
    }

    public LitePlayerActivityConfig create(long aid, long vid, int from, long seek) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        intent.putExtra("islite", true);
        // Mode is fixed at 2 here, without the from-20 rule or CLEAR_TOP that the five-argument
        // create applies.
        intent.putExtra("launchMode", 2);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("from", from);
        intent.putExtra("seek", seek);
        return this;
    }

    /**
     * When is is true this is cloud video mode 30. On the first call cloudJson goes in as
     * jsonData; on later calls it is sent as uri with playMode 5. Otherwise it is a normal aid/vid
     * launch with mode 2. Every branch sets the plugin extras.
     */
    public LitePlayerActivityConfig create(long aid, long vid, String ref, boolean is, boolean isFirst, String cloudJson) {
        Intent intent = getIntent();
        intent.putExtra("extra.jarname", "LetvLitePlayer.apk");
        intent.putExtra("extra.packagename", "com.letv.android.lite");
        intent.putExtra("extra.class", "AlbumPlayActivity");
        // The cloud branch never writes aid or vid, so those arguments are ignored when is is
        // true.
        if (is) {
            intent.putExtra("launchMode", 30);
            if (isFirst) {
                intent.putExtra("jsonData", cloudJson);
                intent.putExtra("isCloudVideoFirst", true);
            } else {
                intent.putExtra("uri", cloudJson);
                intent.putExtra("playMode", 5);
            }
        } else {
            intent.putExtra("launchMode", 2);
            intent.putExtra("aid", aid);
            intent.putExtra("vid", vid);
        }
        // islite and ref are written after the branch, so both cloud and normal launches carry
        // them.
        intent.putExtra("islite", true);
        intent.putExtra("ref", ref);
        return this;
    }

    @Override
    public void run() {
        // Only run() null-checks getIntent(). The flag is added before super.run(), so it is on
        // the intent from any create method when it is handed off.
        if (null != getIntent()) {
            getIntent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        super.run();
    }

}
