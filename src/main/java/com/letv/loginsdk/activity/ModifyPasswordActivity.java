package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.loginsdk.R;

import account.util.LoginUiUtils;
import app.account.AccountSession;
import app.account.ModifyCallback;
import app.account.ModifyManager;
import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.RequestConfig;
import app.model.TokenBean;

/**
 * 修改密码页面 (opened by LoginApi.startModifyPassword with the user's mobile number): the signed-in
 * user's old and new password go to the sign-in service; its answer goes to ModifyManager's callback.
 */
public class ModifyPasswordActivity extends Activity implements View.OnClickListener {
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;

    public static void launch(Activity activity, String mobile) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        ((TextView) findViewById(R.id.title)).setText(R.string.personalinfo_modify_password);
        oldPasswordEdit = (EditText) findViewById(R.id.old_password_edittext);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edittext);
        findViewById(R.id.save_password).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
            return;
        }
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            return;
        }
        AccountApi.getInstance().modifyPassword(AccountSession.getInstance().getUid(), oldPassword, newPassword, new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> call, TokenBean result, RequestConfig config, ApiResponse.NetworkStatus state) {
                ModifyCallback callback = ModifyManager.getInstance().getCallback();
                if (state != ApiResponse.NetworkStatus.SUCCESS) {
                    LoginUiUtils.showToastText(ModifyPasswordActivity.this, call.hasErrorMessage() ? call.getErrorMessage() : getString(R.string.net_no));
                    if (callback != null) {
                        callback.onModifyResult(ModifyCallback.ModifyResult.MODIFYFAILURE, call.getErrorMessage());
                    }
                    return;
                }
                LoginUiUtils.showToastRes(ModifyPasswordActivity.this, R.string.young_mode_modify_password_toast);
                if (callback != null) {
                    callback.onModifyResult(ModifyCallback.ModifyResult.MODIFYSUCCESS, null);
                }
                finish();
            }
        });
    }
}
