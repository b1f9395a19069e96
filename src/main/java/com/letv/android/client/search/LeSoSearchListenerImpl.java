package com.letv.android.client.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.LivePlayLauncher;

import com.letv.android.client.commonlib.config.AlbumCollectionActivityConfig;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.config.LetvVipActivityConfig;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.StarActivityConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.lesophoneclient.utils.LeSoSearchListener;

/**
 * The app's side of the search module: the app's pages that a search result opens, and the app's
 * switches. LetvApplication hands it to the module at start (message-bus task 1801).
 */
public class LeSoSearchListenerImpl implements LeSoSearchListener {

    @Override
    public String getPcode() {
        return LetvUtils.getPcode();
    }

    @Override
    public boolean isOpenLZXSwitch() {
        return PreferencesManager.getInstance().getLZXEnable();
    }

    @Override
    public boolean isOpenMelraTiaEnable() {
        return PreferencesManager.getInstance().getMelraTiaEnable();
    }

    @Override
    public void setJumpAppTrue(Context context) {
        // the app keeps no mark of having left for another app
    }

    /** A video or album opens the album page; a result with neither opens its page (url) in the web view. */
    @Override
    public void onPlay(Activity activity, String name, String albumId, String videoId, String dataType, String src,
                       String url, String ref, String subSource, boolean isFromOuter) {
        long aid = BaseTypeUtils.stol(albumId);
        long vid = BaseTypeUtils.stol(videoId);
        if (aid > 0 || vid > 0) {
            start(activity, new AlbumPlayActivityConfig(activity).create(aid, vid, 0, false));
        } else if (!TextUtils.isEmpty(url)) {
            new LetvWebViewActivityConfig(activity).launch(url, false, false, 0);
        }
    }

    @Override
    public void onLivePlay(Activity activity, String liveType, boolean isPay, String liveId, boolean isFromOuter) {
        LivePlayLauncher.launchLive(activity, liveId);
    }

    @Override
    public void onLiveLunboPlay(Activity activity, String channelId, String sourceId, String name, String cName,
                                String eName) {
        // the carousel's page of the live screen (1, as LiveSubActivityConfig numbers it)
        LivePlayLauncher.launch(activity, channelId, 1);
    }

    @Override
    public void onZidPlay(Activity activity, String albumId, String zid, String ref) {
        start(activity, new AlbumPlayActivityConfig(activity).createTopic(BaseTypeUtils.stol(zid),
                BaseTypeUtils.stol(albumId), 0, 0, false));
    }

    @Override
    public void onJumpStar(Activity activity, String leId, String name) {
        start(activity, new StarActivityConfig(activity).create(leId, name, "search"));
    }

    /** The VIP page, told where the user came from (Route.openVipActivity's from_source). */
    @Override
    public void onJumpToVipActivity(Activity activity, String fromSource, String intentUrl, String businessType) {
        LetvVipActivityConfig config = new LetvVipActivityConfig(activity).createWithFrom("", fromSource, null);
        if (config != null) {
            start(activity, config);
        }
    }

    @Override
    public void onJumpToCollection(Activity activity, String clusterId) {
        start(activity, new AlbumCollectionActivityConfig(activity).create(clusterId));
    }

    @Override
    public void onJumpToLZX(Activity activity, String id, String from) {
        // the reading app that the switch names is not part of this app
    }

    @Override
    public void onJumpToLebzSmall(Activity activity, String path, String userName) {
        // the mini program that the path names runs in another app
    }

    @Override
    public void onJumpToLebzSDK(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            new LetvWebViewActivityConfig(activity).launch(url, false, false, 0);
        }
    }

    private static void start(Activity activity, Object config) {
        LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(1, config));
    }
}
