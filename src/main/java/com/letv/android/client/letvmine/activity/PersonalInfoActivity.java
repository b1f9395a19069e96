package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.fragment.PersonalInfoFragment;
import com.letv.core.bean.UserBean;

/**
 * 个人信息页: hosts PersonalInfoFragment for the user that PersonalInfoActivityConfig carries (bundle "data",
 * key "userbean"), and hands it the results of the screens it opens (nickname, avatar).
 */
public class PersonalInfoActivity extends LetvBaseActivity implements OnClickListener {

    private PersonalInfoFragment personalInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_main_activity);
        findViewById(R.id.back_btn).setOnClickListener(this);
        Bundle data = getIntent().getBundleExtra("data");
        UserBean user = data == null ? null : (UserBean) data.getSerializable("userbean");
        if (user == null) {
            finish();
            return;
        }
        personalInfoFragment = new PersonalInfoFragment(user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFragmentIfNeeded(personalInfoFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalInfoFragment != null) {
            personalInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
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
        return PersonalInfoActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[] {"PersonalInfoFragment"};
    }
}
