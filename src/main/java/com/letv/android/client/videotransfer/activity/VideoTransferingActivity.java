package com.letv.android.client.videotransfer.activity;

import android.app.Activity;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The receiver's screen after the phones are connected, while the videos come in; the transfer
 * code starts it with no extras.
 */
public class VideoTransferingActivity extends LetvBaseActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return VideoTransferingActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
