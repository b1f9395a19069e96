package com.letv.android.client.commonlib.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.letv.core.utils.LogInfo;

/**
 * Jumps out of the app on leading builds: a followed star's or author's detail in the system's
 * account app, and an album's music in the music app. Returns false when the app is not there.
 */
public class LeadingPageJumpOutUtil {

    private static final String TAG = "LeadingPageJumpOutUtil";

    private static final String ACCOUNT_PACKAGE_NAME = "com.letv.android.accountinfo";
    private static final String ATT_DETAIL_ACTIVITY = "com.letv.android.accountinfo.activity.AttDetailTransActivity";
    private static final String MUSIC_PACKAGE_NAME = "com.letv.android.music";
    private static final String MUSIC_DETAIL_ACTIVITY = "com.letv.android.music.activity.AlbumMusicDetailActivity";

    public static boolean jumpMyLetvAttDetail(Activity activity, String tagId, String name, String icon, String tagType) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(ACCOUNT_PACKAGE_NAME, ATT_DETAIL_ACTIVITY));
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagName", name);
        intent.putExtra("tagIcon", icon);
        intent.putExtra("tagType", tagType);
        return start(activity, intent);
    }

    public static boolean jumpAlbumMusicDetail(Context context, String vid) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(MUSIC_PACKAGE_NAME, MUSIC_DETAIL_ACTIVITY));
        intent.putExtra("vid", vid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogInfo.log(TAG, "jump out failed: " + e);
            return false;
        }
    }
}
