package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse.NetworkStatus;
import app.dispatch.NetworkManager2;
import app.model.AccountInfo;
import app.model.RequestConfig;

import account.util.LoginUiUtils;

import com.letv.loginsdk.R;
import com.letv.loginsdk.view.ClearEditText;

/**
 * 注册流程-设置密码页面, opened from the SMS page for a number that is not registered yet: the
 * password is set, the code is sent to the number, and the code page registers the number with
 * that password. The code page's 250 (signed in) is handed back to the SMS page.
 */
public class LetvRegisterPasswordActivity extends Activity implements View.OnClickListener {

    private String phone;
    private boolean isRegister;
    private ClearEditText passwordEdit;
    private Button nextButton;
    private View backView;

    public static void launch(Activity activity, boolean isRegister, String phone) {
        Intent intent = new Intent(activity, LetvRegisterPasswordActivity.class);
        intent.putExtra("IS_REGISTER", isRegister);
        intent.putExtra("PHONE", phone);
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_password_activity);
        phone = getIntent().getStringExtra("PHONE");
        isRegister = getIntent().getBooleanExtra("IS_REGISTER", true);
        passwordEdit = (ClearEditText) findViewById(R.id.password_edittext);
        nextButton = (Button) findViewById(R.id.password_nextstep_btn);
        backView = findViewById(R.id.imageView_loginActivity_Back);
        nextButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == nextButton) {
            final String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                LoginUiUtils.showToastRes(this, R.string.input_password);
                passwordEdit.requestFocus();
                return;
            }
            nextButton.setEnabled(false);
            AccountApi.getInstance().getClientSendCode(phone, null, null, "shortloginreg",
                    new RequestListener2<AccountInfo>() {
                        @Override
                        public void onComplete(ApiCall<AccountInfo> call, AccountInfo response, RequestConfig config, NetworkStatus error) {
                            if (isFinishing()) {
                                return;
                            }
                            nextButton.setEnabled(true);
                            if (error != NetworkStatus.SUCCESS || response == null) {
                                LoginUiUtils.showToastRes(LetvRegisterPasswordActivity.this, R.string.net_no);
                            } else if ("1".equals(response.getAccount())) {
                                LoginUiUtils.showToastRes(LetvRegisterPasswordActivity.this, R.string.message_send_success);
                                MessageAuthCodeActivity.launch(LetvRegisterPasswordActivity.this, isRegister, phone, null, null, password);
                            } else {
                                LoginUiUtils.showToastText(LetvRegisterPasswordActivity.this, response.getNickname());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 250) {
            setResult(250, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkManager2.getRequestQueue().cancelAll("clientSendCodeTag");
    }
}
