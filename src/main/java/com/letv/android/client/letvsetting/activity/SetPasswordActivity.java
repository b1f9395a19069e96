/*
 * Hosts a password fragment for setting a password and passes its outcome up to whoever started
 * this page. start chooses between a plain launch and a launch for request 4097. The modify-page
 * flag travels as an extra into the fragment, which is created in onCreate and shown from
 * onResume. When a child activity returns on 4097, this page forwards RESULT_OK if it got one, and
 * closes in every case.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.fragment.AboutPasswordFragment;
import com.letv.core.utils.LogInfo;

/**
 * 设置密码页面
 *
 */
public class SetPasswordActivity extends LetvBaseActivity {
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

        // Defaults to false when the extra is absent.
        boolean isFromModifyPage = getIntent().getBooleanExtra("is_From_ModifyPage",false);

        // 1001 is passed to the fragment unchanged, together with the flag. The fragment is
        // created here but shown only in onResume.
        passwordFragment = new AboutPasswordFragment(1001, isFromModifyPage);
    }

    /**
     * 启动Activity
     */
    public static void start(Activity activity, boolean isFromModifyPage) {
        // From the modify page nothing waits for a result. Otherwise the caller gets request 4097
        // back, and PrileTraSwitchActivity closes on RESULT_OK.
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("is_From_ModifyPage",isFromModifyPage);
        if (isFromModifyPage) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, 4097);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogInfo.log("set_password","SetPasswordActivity onActivityResult==requestCode=="+requestCode+"==resultCode=="+resultCode);
        // Any result on 4097 closes this page, but only RESULT_OK is passed up. On a cancel the
        // page closes with the default canceled result, so the caller stays open.
        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after onCreate has already created the fragment through initViews.
        showFragmentIfNeeded(passwordFragment);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return SetPasswordActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

}
