package com.letv.android.client.videotransfer.activity;

import android.app.Activity;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;

/**
 * The list of videos received by transfer, opened from the entry screen's right-hand title
 * button with no extras.
 */
public class ReceivedVideosActivity extends LetvBaseActivity {

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return ReceivedVideosActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
