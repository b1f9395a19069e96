package com.letv.android.client.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.pad.R;

import notice.CountListener;

/**
 * 我的消息 (MyMessageActivityConfig): hosts the system messages page.
 */
public class MyMessageActivity extends LetvBaseActivity implements OnClickListener, CountListener {

    private MySystemMessageFragment systemMessageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_activity);
        findViewById(R.id.back_btn).setOnClickListener(this);
        systemMessageFragment = new MySystemMessageFragment(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragmentIfNeeded(systemMessageFragment);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return MyMessageActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[] {systemMessageFragment.getTagName()};
    }
}
