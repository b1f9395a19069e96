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
import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.RequestConfig;
import app.model.TokenBean;

/**
 * 修改昵称页面, opened from the personal-info page with the current nickname and the user's uid.
 * Saving changes the nickname at the user service and hands the new one back ("nickname").
 */
public class ModifyNickNameActivity extends Activity implements View.OnClickListener {

    private EditText nicknameEdit;

    public static void start(String nickname, String uid, Activity activity) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_nickname_layout);
        ((TextView) findViewById(R.id.title)).setText(R.string.pim_modify_nickname);
        nicknameEdit = (EditText) findViewById(R.id.nick_name_edittext);
        nicknameEdit.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.save_nickname).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
            return;
        }
        final String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        AccountApi.getInstance().updateUserNickName(getIntent().getStringExtra("uid"), nickname, new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> call, TokenBean result, RequestConfig config, ApiResponse.NetworkStatus state) {
                if (state != ApiResponse.NetworkStatus.SUCCESS) {
                    LoginUiUtils.showToastRes(ModifyNickNameActivity.this, R.string.net_no);
                    return;
                }
                AccountSession.getInstance().setNickname(nickname);
                LoginUiUtils.showToastRes(ModifyNickNameActivity.this, R.string.pim_nickname_modify_success);
                setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
                finish();
            }
        });
    }
}
