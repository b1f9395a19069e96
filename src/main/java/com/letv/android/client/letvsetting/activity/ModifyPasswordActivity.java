package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.fragment.AboutPasswordFragment;

/**
 * 修改密码页面: 先验证旧密码, 通过后去设置新密码 (SetPasswordActivity).
 *
 */
public class ModifyPasswordActivity extends LetvBaseActivity {
    private AboutPasswordFragment passwordFragment;

    /**
     * 获取view
     */
    private void initViews() {

        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        passwordFragment = new AboutPasswordFragment(AboutPasswordFragment.MODE_MODIFY_PASSWORD, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragmentIfNeeded(passwordFragment);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return ModifyPasswordActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

}
