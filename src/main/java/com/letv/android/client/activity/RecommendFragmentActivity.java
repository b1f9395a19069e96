/*
 * Opens a screen that hosts the top-recommendation fragment, and start does not launch it at all
 * when LetvUtils.isGooglePlay() is true. The layout is reported through getPageType, and onCreate
 * binds the fragment after the base setup and then sets the title.
 */
package com.letv.android.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.client.commonlib.activity.PimBaseActivity;
import com.letv.android.client.fragment.TopRecommendFragment;
import com.letv.android.client.pad.R;
import com.letv.core.utils.LetvUtils;

public class RecommendFragmentActivity extends PimBaseActivity {

    private TopRecommendFragment recommendFragment;

    public static void start(Context context) {
        // Returns silently, so callers get no activity and no sign that the launch was skipped.
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, RecommendFragmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initFragment();
        setTitle(R.string.main_header_title_jingpin);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    public void initFragment() {
        // The fragment is looked up from the layout under recommend_fragment rather than added by
        // a transaction, and a fragment of another type there makes this cast throw.
        recommendFragment = (TopRecommendFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_fragment);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public int getPageType() {
        return R.layout.recommend_activity;
    }
}
