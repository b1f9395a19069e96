package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse.NetworkStatus;
import app.dispatch.NetworkManager2;
import app.model.AccountInfo;
import app.model.ContactCard;
import app.model.RequestConfig;

import account.util.LoginUiUtils;

import com.letv.loginsdk.R;
import com.letv.loginsdk.view.ClearEditText;

/**
 * 短信验证码页面 (step 2 of the SMS login), opened once the code was sent to the phone; it keeps
 * the slider captcha's code and token that the sending used, to send the code again. The code the
 * user types signs in (a number that registers also carries the password set before); success
 * answers 250 with the user, as the login screen does.
 */
public class MessageAuthCodeActivity extends Activity implements View.OnClickListener {

    private String phone;
    private String captchaCode;
    private String captchaToken;
    private String password;

    private ClearEditText codeEdit;
    private Button loginButton;
    private TextView resendView;
    private View backView;

    public static void launch(Activity activity, boolean isRegister, String phone, String captchaCode, String captchaToken) {
        launch(activity, isRegister, phone, captchaCode, captchaToken, null);
    }

    /** From the register flow, with the password the new account gets. */
    public static void launch(Activity activity, boolean isRegister, String phone, String captchaCode, String captchaToken, String password) {
        Intent intent = new Intent(activity, MessageAuthCodeActivity.class);
        intent.putExtra("IS_REGISTER", isRegister);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CAPTCHA_CODE", captchaCode);
        intent.putExtra("CAPTCHA_TOKEN", captchaToken);
        intent.putExtra("PASSWORD", password);
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_auth_code_activity);
        phone = getIntent().getStringExtra("PHONE");
        captchaCode = getIntent().getStringExtra("CAPTCHA_CODE");
        captchaToken = getIntent().getStringExtra("CAPTCHA_TOKEN");
        password = getIntent().getBooleanExtra("IS_REGISTER", false) ? getIntent().getStringExtra("PASSWORD") : null;

        ((TextView) findViewById(R.id.send_message_phone_text)).setText(phone);
        codeEdit = (ClearEditText) findViewById(R.id.et_code);
        loginButton = (Button) findViewById(R.id.btn_getcode);
        resendView = (TextView) findViewById(R.id.get_authcode_text_again);
        backView = findViewById(R.id.imageView_loginActivity_Back);
        loginButton.setOnClickListener(this);
        resendView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == resendView) {
            sendCodeAgain();
        } else if (v == loginButton) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                LoginUiUtils.showToastRes(this, R.string.input_auth_code);
                codeEdit.requestFocus();
                return;
            }
            loginButton.setEnabled(false);
            AccountApi.getInstance().loginByMessageCode(phone, code, password, new RequestListener2<ContactCard>() {
                @Override
                public void onComplete(ApiCall<ContactCard> call, ContactCard response, RequestConfig config, NetworkStatus error) {
                    if (isFinishing()) {
                        return;
                    }
                    loginButton.setEnabled(true);
                    if (error != NetworkStatus.SUCCESS || response == null) {
                        LoginUiUtils.showToastRes(MessageAuthCodeActivity.this, R.string.net_no);
                    } else if (response.getLevel() == 1 && response.getRank() == 0) {
                        onLoginSuccess(response);
                    } else {
                        // a wrong or used code: the service's message, and the page stays for another try
                        LoginUiUtils.showToastText(MessageAuthCodeActivity.this, response.getNote());
                    }
                }
            });
        }
    }

    private void sendCodeAgain() {
        AccountApi.getInstance().getClientSendCode(phone, captchaCode, captchaToken, "shortloginreg",
                new RequestListener2<AccountInfo>() {
                    @Override
                    public void onComplete(ApiCall<AccountInfo> call, AccountInfo response, RequestConfig config, NetworkStatus error) {
                        if (error == NetworkStatus.SUCCESS && response != null) {
                            if ("1".equals(response.getAccount())) {
                                LoginUiUtils.showToastRes(MessageAuthCodeActivity.this, R.string.message_send_success);
                            } else {
                                LoginUiUtils.showToastText(MessageAuthCodeActivity.this, response.getNickname());
                            }
                        } else {
                            LoginUiUtils.showToastRes(MessageAuthCodeActivity.this, R.string.net_no);
                        }
                    }
                });
    }

    private void onLoginSuccess(ContactCard userBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        setResult(250, intent);
        LoginUiUtils.showToastText(getApplicationContext(), getString(R.string.login_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkManager2.getRequestQueue().cancelAll("messageLogin");
        NetworkManager2.getRequestQueue().cancelAll("clientSendCodeTag");
    }
}
