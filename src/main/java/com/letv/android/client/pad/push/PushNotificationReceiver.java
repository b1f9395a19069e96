/*
 * Handles a tap on a push notification by reading the extras LetvPushService put on the broadcast
 * and opening the matching screen. With a live activity, an at of 1 opens the detail screen and an
 * at of 2 restarts playback. Otherwise the extras are repacked into PushData and passed to the
 * welcome screen.
 */
package com.letv.android.client.pad.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.activity.BaseActivity;
import com.letv.android.client.pad.domain.PushData;
import com.letv.android.client.pad.play.PlayActivity;

public class PushNotificationReceiver extends BroadcastReceiver {

    public PushNotificationReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String atString = intent.getStringExtra("at");
            String albumId = intent.getStringExtra("alubmId");
            String type = intent.getStringExtra("type");
            int at = -1;
            if (!TextUtils.isEmpty(atString)) {
                // An empty or missing at stays -1; a non-numeric one throws, is caught below, and
                // nothing opens.
                at = Integer.parseInt(atString);
            }
            // With an activity present, at values other than 1 and 2 open nothing.
            if (BaseActivity.getActiveActivity() != null) {
                if (at == 1) {
                    ActivityManager.gotoDetailActivity(context, albumId, "", type, "", "", false, "0");
                } else if (at == 2) {
                    // An existing PlayActivity is finished first so the new play screen replaces
                    // it.
                    if (PlayActivity.getInstance() != null) {
                        PlayActivity.getInstance().finish();
                    }
                    ActivityManager.gotoPlayActivity(context, albumId, "", type, "", 0, "", false, 2);
                }
            } else {
                PushData pushData = new PushData();
                pushData.setAlbumId(albumId);
                // at travels as a string here; a missing value becomes "-1".
                pushData.setAt("" + at);
                pushData.setType(type);
                ActivityManager.gotoWelcomeActivity(context, pushData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
