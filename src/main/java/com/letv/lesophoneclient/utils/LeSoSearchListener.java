package com.letv.lesophoneclient.utils;

import android.app.Activity;
import android.content.Context;

/**
 * What the host app does for the search module: play, open its own pages, and its switches. The
 * host hands it in through the message bus (task 1801).
 */
public interface LeSoSearchListener {

    String getPcode();

    boolean isOpenLZXSwitch();

    boolean isOpenMelraTiaEnable();

    void setJumpAppTrue(Context context);

    void onPlay(Activity activity, String name, String albumId, String videoId, String dataType, String src,
            String url, String ref, String subSource, boolean isFromOuter);

    void onLivePlay(Activity activity, String liveType, boolean isPay, String liveId, boolean isFromOuter);

    void onLiveLunboPlay(Activity activity, String channelId, String sourceId, String name, String cName,
            String eName);

    void onZidPlay(Activity activity, String albumId, String zid, String ref);

    void onJumpStar(Activity activity, String leId, String name);

    void onJumpToVipActivity(Activity activity, String s, String s1, String s2);

    void onJumpToCollection(Activity activity, String clusterId);

    void onJumpToLZX(Activity activity, String id, String from);

    void onJumpToLebzSmall(Activity activity, String path, String userName);

    void onJumpToLebzSDK(Activity activity, String url);
}
