package com.letv.android.client.videotransfer.activity;

import android.app.Activity;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The sender's screen after the phones are connected, where the videos to send are picked; the
 * transfer code starts it with no extras.
 */
public class SelectVideoActivity extends LetvBaseActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return SelectVideoActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
