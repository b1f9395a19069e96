/*
 * Hands playback of a live channel to a separate live client app through a custom-scheme VIEW
 * intent. A caller first calls one of the create overloads. They return null when there is no
 * network, and otherwise record the channel id and the two routing flags. run then builds the URI
 * from that state and starts the activity in a new task. The flags pick a numeric live type, and
 * the installed client's version code picks the URI host.
 */
package com.letv.android.client.commonlib.config;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.letv.android.client.commonlib.R;
import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;

public class LiveLeadingConfig extends LeIntentConfig {

    public String mLiveId;
    public boolean mIsJumpToChannel;
    public boolean mIsLunbo;

    public static final int LIVE_TYPE_PLAY = 2;
    public static final int LIVE_TYPE_LUNBO = 3;
    public static final int LIVE_TYPE_WEISHI = 4;

    public LiveLeadingConfig(Context context, String liveId) {
        super(context);
    }

    public LiveLeadingConfig(Context context) {
        super(context);
    }

    private String getUriString() {
        String uriString;
        // Stays -1 when the package lookup throws, as it does when that package is not installed,
        // so the older host is chosen.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo("com.letv.android.letvlive", 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // newer live client versions use a different action host
        if (versionCode > 100) {
            uriString = "superLiveClient://msiteAction?";
        } else {
            uriString = "superLiveClient://mSuperLiveSiteAction?";
        }
        // Example: a channel jump with lunbo set and id 123 appends actionType=0, livetype=3,
        // channelId=123, the fixed from and back values and this process's pid. mLiveId is
        // appended as is, so a null id becomes the text "null".
        uriString += "actionType=0&livetype=" + getLiveType() + "&channelId=" + mLiveId + "&from=letv&back=1" + "&processId=" + android.os.Process.myPid();

        return uriString;
    }

    public LiveLeadingConfig create(String liveId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(mContext.getString(R.string.load_data_no_net));
            // On null the fields are left untouched, so callers must check for null before calling
            // run.
            return null;
        }
        mLiveId = liveId;
        return this;
    }

    public LiveLeadingConfig create(String liveId, boolean isJumpToChannel, boolean isLunbo) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(mContext.getString(R.string.load_data_no_net));
            return null;
        }
        mLiveId = liveId;
        mIsJumpToChannel = isJumpToChannel;
        mIsLunbo = isLunbo;
        return this;
    }

    private int getLiveType() {
        // Not jumping to a channel gives 2 whatever mIsLunbo holds. Jumping gives 3 when lunbo is
        // set and 4 otherwise.
        return mIsJumpToChannel ? (mIsLunbo ? LIVE_TYPE_LUNBO : LIVE_TYPE_WEISHI) : LIVE_TYPE_PLAY;
    }

    @Override
    public void run() {
        // This override builds its own intent and never uses getIntent(). Any extras placed in the
        // base intent are not sent.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getUriString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.live_no_install_superlive);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.get_data_error);
        }
    }
}
