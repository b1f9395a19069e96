/*
 * Runs the account-and-password sign-in screen. It gathers the account, password and agreement
 * consent and submits them through the account service. Logins finished by autoLogin, a profile
 * fetch or a child screen return result code 250 with a "userBean" extra and notify the registered
 * login callback. Text watchers copy the inputs into fields and gate the login button on consent.
 * Server errors lead to a slider captcha that resubmits, a freeze prompt, or an offer of message
 * login. Child screens report back through onActivityResult, where the result code picks the next
 * step.
 */
package com.letv.loginsdk.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import account.AccountServiceHolder;
import account.ApiCallback;
import account.ErrorInfo;
import account.ErrorType;

import app.account2.AccountApi;
import api.CaptchaCallback;

import account.bind.LoginApiHolder;

import app.cache.RequestListener2;

import common.AppConstants;
import common.HistoryUserStore;
import common.Logger2;
import common.NetworkUtils2;

import app.config.SdkGlobals;

import app.dispatch.ApiCall;
import app.dispatch.NetworkManager2;
import app.dispatch.ApiResponse;

import app.account.LoginCallback;
import account.util.LoginManager2;
import app.account.SimpleCallback;

import app.model.ContactCard;
import model.CountryList;
import app.model.Payload;
import app.model.Profile;
import app.model.RequestConfig;

import app.account.AccountSession;

import login.ThirdChinaLoginView;


import account.util.LoginUiUtils;
import account.util.LoginUtils;
import account.util.AgnesReporter;

import com.zenromex.login.network.bean.HistoryUserBean;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.loginsdk.view.EmailAutoCompleteTextView;
import com.letv.loginsdk.view.PromptDialog;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.loginsdk.view.SliderVerifyDialog;

public class LetvLoginActivity extends Activity implements OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so it is shared by all instances. startLoginActivity sets it true and
     * startLoginActivityWithEmail sets it false just before starting. The most recent launch call
     * therefore decides whether onCreate restores the history user and whether prefillEmail runs.
     */
    private static boolean restoreHistory = false;
    /**
     * Intent extra key that startLoginActivityWithEmail writes and prefillEmail reads; both sides
     * must use this same key.
     */
    private static String KEY_EMAIL = "email";
    private ImageView backImageView;
    private ImageView topIconImageView;
    /**
     * 用户名输入框
     */
    private EmailAutoCompleteTextView accountEditText;
    /**
     * 密码输入框
     */
    private ClearEditText passwordEditText;
    /**
     * Icon beside the captcha field; LoginInputWatcher swaps its drawable between the empty state
     * and the typed state.
     */
    private ImageView captchaStateImageView;
    /**
     * 可清空的验证码输入框
     */
    private ClearEditText captchaEditText;
    private ImageView captchaImageView;
    /**
     * Eye toggle; a click flips passwordVisible and switches the password field's transformation
     * method.
     */
    private ImageView plaintextImageView;
    /**
     * 注册button
     */
    private TextView registerTextView;
    /**
     * 忘记密码button
     */
    private TextView forgetPasswordTextView;
    /**
     * 登录button
     */
    private Button loginButton;
    private TextView otherLoginTextView;
    private ViewGroup otherLoginLayout;
    /**
     * Agreement checkbox; its listener copies the state into serviceChecked and into
     * thirdLoginView, then re-evaluates the login button.
     */
    private CheckBox serviceCheckBox;
    /**
     * Spinner overlay that setLoginLoading shows and resetLoginButton hides while a login request
     * is in flight.
     */
    private RelativeLayout buttonLoadingLayout;
    /**
     * 服务协议
     */
    private TextView agreementTextView;
    /**
     * 验证码展示窗口
     */
    private SliderVerifyDialog captchaDialog;
    /**
     * Both country values are replaced in setupListeners by LoginUtils.getDefaultCountry(), and
     * again by a country result (code 8192) in onActivityResult. countryCode is the prefix that
     * getFullAccount adds to non-email accounts.
     */
    private String countryName = "";
    private String countryCode = "86";
    /**
     * Captcha challenge id sent with the login. It is set from refreshCaptcha's image id or from
     * the slider dialog's challenge, and emptied by clearCaptchaFields after every login response.
     */
    private String captchaId;
    /**
     * Mirror of serviceCheckBox. resetLoginButton and LoginInputWatcher read it, so the button is
     * not re-enabled while the agreement is unchecked.
     */
    private boolean serviceChecked = false;
    private boolean passwordVisible = false;
    private ThirdChinaLoginView thirdLoginView;
    private PublicLoadLayout loadLayout;
    /**
     * Trimmed input values that LoginInputWatcher writes on every edit; getFullAccount also
     * rewrites account in place, removing a country prefix.
     */
    private String account;
    private String password;
    /**
     * Null until the first edit of any input field. After that LoginInputWatcher sets it to the
     * captcha text, the slider dialog sets it to the verification value, and clearCaptchaFields
     * resets it to "".
     */
    private String captchaCode = null;
    /**
     * Helper for autoLogin, used only when its isSupported() is true and unregistered in onDestroy
     * under the same condition. It is the same-package class, written in full because the
     * unqualified name LoginManager2 in this file resolves to the single-type import
     * account.util.LoginManager2, which shadows it.
     */
    private com.letv.loginsdk.activity.login.LoginManager2 loginAction;

    /**
     * Shown for server error code 1003; the listener's onFailure callback opens the
     * password-recovery web page.
     */
    private void showAccountFreezeDialog() {
        new PromptDialog(this).show2()
                .setTitle(getString(R.string.account_freeze_prompt_dialog_title))
                .setContent(getString(R.string.account_freeze_prompt_dialog_content))
                .setSureText(getString(R.string.account_freeze_prompt_dialog_Yesbutton))
                .setListener(new SimpleCallback() {
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        LoginWebViewLauncher.startFindPassword(LetvLoginActivity.this);
                    }
                });
    }

    /**
     * Reads the password value copied by LoginInputWatcher, which the button's enabled state
     * already depends on. On failure it shows the hint toast and moves focus to the password
     * field. The click handler then stops before the button enters the loading state.
     */
    private boolean checkPasswordValid() {
        if (!LoginUtils.isValidPassword(password)) {
            LoginUiUtils.showToastText(this, getString(R.string.login_password_hintpass_text));
            passwordEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the full-page loading state before registering the helper. onFailed only hides that
     * state, while onSuccess goes through onLoginSuccess with login type 11, which also finishes
     * the activity.
     */
    private void autoLogin() {
        if (loginAction.isSupported()) {
            loadLayout.showLoading(true, getString(R.string.coolpad_loading));
            loginAction.register(this);
            loginAction.setCallback(new com.letv.loginsdk.activity.login.LoginManager2.LoginManagerCallback() {
                @Override
                public void onFailed() {
                    loadLayout.finishLoading();
                }

                @Override
                public void onSuccess(ContactCard contactCard) {
                    onLoginSuccess(contactCard, 11);
                }
            });
        }
    }

    /**
     * Needs a network. The callback shows the bitmap and keeps the returned image id as captchaId,
     * so the id sent with the next login matches the picture on screen. Clicking the captcha image
     * triggers this.
     */
    private void refreshCaptcha() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            LoginUiUtils.showToastRes(this, R.string.net_no);
            return;
        }
        AccountApi.getInstance().getCaptcha(new CaptchaCallback() {
            @Override
            public void onCaptchaLoaded(Bitmap bitmap, String image) {
                captchaImageView.setImageBitmap(bitmap);
                captchaImageView.setScaleType(ScaleType.FIT_START);
                captchaId = image;
            }
        });
    }

    /**
     * Builds the account string sent to the server and reassigns the account field. With
     * countryCode "86", "86123" has no "@" or "+" and starts with "86", so account becomes "123"
     * and the result is "86123". With countryCode "0086", "+86123" skips the first branch and
     * account1 is "86". The second branch then cuts "+86", leaving "123", and the result is "123"
     * because "0086" adds no prefix.
     */
    private String getFullAccount() {
        int intcode = countryCode.length();
        // Only the leading zeros of the country code are removed, so "0086" gives "86" and
        // "+86..." input is matched; a code with no leading '0' is used whole.
        String account1 = countryCode.replaceFirst("^0+", "");
        if (!account.contains("@") && !account.startsWith("+") && account.startsWith(countryCode)) {
            account = account.substring(intcode);
        } else if (account.startsWith("+" + account1)) {
            account = account.substring(account1.length() + 1);
        }
        // Any "@" marks an email, returned as typed; every other account gets countryCode in
        // front, except "0086", which gets none. A later call on the already-stripped value gives
        // the same string in both examples above.
        return account.contains("@")
                ? account
                : new StringBuilder().append(countryCode.equals("0086") ? "" : countryCode).append(account).toString();
    }

    /**
     * Returns at once unless this is a first launch per SdkGlobals.isFirstLaunch. A missing
     * history user, or one with an empty nickname, shows the other-login options (0 is
     * View.VISIBLE); otherwise they collapse (8 is View.GONE). The saved login type then picks the
     * route: types 1 and 3 replay a click on the message-login view, type 2 refills the saved
     * email, and types 4–7 open HistoryAccountActivity. Any other type shows the options again.
     */
    private void restoreHistoryLogin() {
        if (!SdkGlobals.isFirstLaunch) {
            return;
        }
        HistoryUserBean info = HistoryUserStore.getLastHistoryUser();
        if (info == null || TextUtils.isEmpty(info.getNickname())) {
            setOtherLoginVisible(0);
            return;
        }
        setOtherLoginVisible(8);
        switch (info.getLoginType()) {
            case 1:
            case 3:
                if (thirdLoginView != null) {
                    thirdLoginView.onClick(findViewById(R.id.third_china_message_login));
                }
                break;
            case 2:
                // setText fires LoginInputWatcher, so the account field value is updated as if
                // typed.
                accountEditText.setText(info.getEmail());
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                HistoryAccountActivity.launch(this);
                break;
            default:
                setOtherLoginVisible(0);
                break;
        }
    }

    /**
     * Called by onActivityResult for result codes it does not handle itself; codes outside 4–7 do
     * nothing here.
     */
    private void handleThirdPartyLogin(int resultCode) {
        if (thirdLoginView == null) {
            return;
        }
        thirdLoginView.setAgreed(true);
        // Result codes 4–7 map to QQ, WeChat, Alipay and Sina. thirdLoginView is only created in
        // the domestic region, so elsewhere these calls are skipped. The agreement is marked as
        // accepted first, because the user already accepted it in the previous session.
        switch (resultCode) {
            case 4:
                thirdLoginView.onClick(findViewById(R.id.third_china_qq_login));
                break;
            case 5:
                thirdLoginView.onClick(findViewById(R.id.third_china_wx_login));
                break;
            case 6:
                thirdLoginView.onClick(findViewById(R.id.third_china_ali_login));
                break;
            case 7:
                thirdLoginView.onClick(findViewById(R.id.third_china_sina_login));
                break;
        }
    }

    /**
     * Skipped when restoreHistory is set. Otherwise an email passed by startLoginActivityWithEmail
     * goes into the account field, and LoginInputWatcher runs because setupListeners has already
     * attached it.
     */
    private void prefillEmail() {
        if (restoreHistory) return;
        if (TextUtils.isEmpty(getIntent().getStringExtra(KEY_EMAIL))) {
            return;
        }
        accountEditText.setText(getIntent().getStringExtra(KEY_EMAIL));
    }

    /**
     * thirdLoginView stays null outside the domestic region, and every other use of it in this
     * class checks for null first.
     */
    private void initZenromexAccountLogin() {
        if (LoginUtils.isDomesticRegion()) {
            thirdLoginView = new ThirdChinaLoginView(this, loadLayout);
            thirdLoginView.hideViews(R.id.zenromex_account_login);
        }
    }

    /**
     * Order matters: loginAction must exist before autoLogin uses it, and setupListeners must
     * attach the watchers before prefillEmail sets text. The activity is registered with the
     * global login manager here and cleared from it in onDestroy.
     */
    private void initViews() {
        loginAction = new com.letv.loginsdk.activity.login.LoginManager2();
        app.account.LoginManager2.getInstance().setActivity(this);
        plaintextImageView = (ImageView) findViewById(R.id.plaintext_imageview);
        captchaImageView = (ImageView) findViewById(R.id.vc_image);
        registerTextView = (TextView) findViewById(R.id.register_now_textView);
        forgetPasswordTextView = (TextView) findViewById(R.id.forget_password_textView);
        loginButton = (Button) findViewById(R.id.login_button);
        topIconImageView = (ImageView) findViewById(R.id.top_icon);
        accountEditText = (EmailAutoCompleteTextView) findViewById(R.id.account_edittext);
        backImageView = (ImageView) findViewById(R.id.imageView_loginActivity_Back);
        passwordEditText = (ClearEditText) findViewById(R.id.password_edittext);
        captchaEditText = (ClearEditText) findViewById(R.id.getvfCode_edittext);
        captchaStateImageView = (ImageView) findViewById(R.id.getvfCode_imageview);
        buttonLoadingLayout = (RelativeLayout) findViewById(R.id.button_loading_layout);
        agreementTextView = (TextView) findViewById(R.id.agreement);
        // Underlines the agreement text; clicking it runs openAgreement.
        agreementTextView.setPaintFlags(agreementTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherLoginTextView = (TextView) findViewById(R.id.loginSdk_other_login);
        otherLoginLayout = (ViewGroup) findViewById(R.id.loginSdk_include_other_login);
        serviceCheckBox = (CheckBox) findViewById(R.id.service_check);
        // Each toggle syncs consent to the third-party login view and to serviceChecked, then
        // re-evaluates the button through updateLoginButtonState.
        serviceCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.log("LoginServiceCheck", "serviceCheck " + isChecked);
                if (thirdLoginView != null) {
                    thirdLoginView.setAgreed(isChecked);
                }
                serviceChecked = isChecked;
                updateLoginButtonState(isChecked);
            }
        });
        initZenromexAccountLogin();
        autoLogin();
        setupListeners();
        prefillEmail();
    }

    /**
     * Fetches the agreement address first. The web page opens only for a non-null response with
     * status 1; any other response is ignored. Without a network only a toast is shown, using the
     * application context.
     */
    private void openAgreement() {
        if (NetworkUtils2.isNetworkAvailable()) {
            AccountApi.getInstance().getServiceAgreementAddress(new RequestListener2<Payload>() {
                @Override
                public void onComplete(ApiCall<Payload> apiCall, Payload response, RequestConfig requestConfig, ApiResponse.NetworkStatus extra) {
                    if (null != response && response.getStatus() == 1) {
                        LoginWebViewLauncher.openUrl(LetvLoginActivity.this, response.getText());
                    }
                }
            });
        } else {
            LoginUiUtils.showToastRes(AppConstants.appContext, R.string.hot_play_error_net_null);
        }
    }

    /**
     * Restores the button text and hides the spinner after a login response or when the captcha
     * dialog closes. The button is re-enabled only if the agreement is checked, and the inputs are
     * not rechecked.
     */
    private void resetLoginButton() {
        loginButton.setText(R.string.phone_login);
        buttonLoadingLayout.setVisibility(View.GONE);
        if (serviceChecked) {
            loginButton.setEnabled(true);
        }
    }

    /**
     * Clearing the text and disabling the button while the spinner shows blocks a second submit
     * during a request; resetLoginButton undoes this.
     */
    private void setLoginLoading() {
        loginButton.setText("");
        buttonLoadingLayout.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);
    }

    /**
     * On a first launch the user is saved to history with its login type. For type 2, while phone
     * binding is in use, the address is taken from the session first. The result code 250 and the
     * "userBean" key are the same ones onActivityResult accepts from child screens, so callers see
     * one format.
     */
    private void onLoginSuccess(ContactCard response, int loginType) {
        if (SdkGlobals.isFirstLaunch) {
            Logger2.log("loginCallBack: loginType: " + loginType);
            if (loginType == 2 && LoginManager2.getInstance().getBindState() != LoginApiHolder.BindPhoneType.NOT_BIND_PHONE) {
                response.setAddress(AccountSession.getInstance().getAddress());
            }
            HistoryUserStore.saveHistoryUser(response, loginType);
        }
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", response);
        result.putExtras(bundle);
        setResult(250, result);
        LoginCallback callback = app.account.LoginManager2.getInstance().getCallback();
        if (null != callback) {
            callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, response);
        }
        LoginUiUtils.showToastText(getApplicationContext(), getString(R.string.login_success));
        finish();
    }

    /**
     * Every server error is reported with its code, but nothing is shown when the message is
     * empty. Code 1149 disables the login button and asks for slider verification. An open dialog
     * reloads its page and shows the message; otherwise a new dialog is created whose result fills
     * captchaCode and captchaId and calls submitLogin again. Code 1003 shows the freeze prompt,
     * 1114 offers message login, and any other code shows the server message.
     */
    private void handleLoginError(ErrorInfo info) {
        AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_result_other_" + info.getCode());
        if (TextUtils.isEmpty(info.getMessage())) return;

        Logger2.log("haha", "" + info.getCode());
        if (info.getCode() == 1149) {
            loginButton.setEnabled(false);
            if (captchaDialog != null && captchaDialog.isShowing()) {
                AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_result_captchawrong");
                captchaDialog.loadVerifyPage();
                if (!TextUtils.isEmpty(info.getMessage())) {
                    LoginUiUtils.showToastText(this, info.getMessage());
                } else {
                    LoginUiUtils.showToastRes(this, R.string.login_rightvf_hint_text);
                }
            } else {
                captchaDialog = new SliderVerifyDialog(this, new SliderVerifyDialog.CaptchaResultListener() {
                    @Override
                    public void onCaptchaResult(String verificationValue, String challenge) {
                        Logger2.log("haha", verificationValue + "; " + challenge);
                        captchaCode = verificationValue;
                        captchaId = challenge;
                        submitLogin();
                    }
                });
                captchaDialog.show();
                // Closing the dialog by any path calls resetLoginButton, which undoes the disable
                // above if the agreement is still checked.
                captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resetLoginButton();
                    }
                });
                AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_captcha");
            }
        } else if (info.getCode() == 1003) {
            showAccountFreezeDialog();
        } else if (info.getCode() == 1114) {
            showMessageLoginPrompt();
        } else {
            LoginUiUtils.showToastText(this, info.getMessage());
        }
    }

    /**
     * Turns a uid and token into a full login. The profile is used only when its cache status is
     * SUCCESS, and its fields are copied into a ContactCard carrying the given token. The token is
     * stored in the session when non-empty, and onLoginSuccess finishes with the caller's login
     * type. A null profile shows the no-network toast instead.
     */
    private void loginByUserInfo(String userId, final String accessToken, final int loginType) {
        AccountApi.getInstance().getUserInfoByUid(
                userId, new RequestListener2<Profile>() {
                    @Override
                    public void onSuccess(ApiCall<Profile> apiCall, Profile response, RequestConfig requestConfig, ApiResponse.CacheStatus cacheStatus) {
                        if (cacheStatus == ApiResponse.CacheStatus.SUCCESS) {
                            if (response != null) {
                                Logger2.log("superID" + "  username" + response.getUsername());
                                final ContactCard userBean = new ContactCard();
                                userBean.setUsername(response.getUsername());
                                userBean.setUid(response.getUid());
                                userBean.setNickname(response.getNickname());
                                userBean.setEmail(response.getEmail());
                                userBean.setGender(response.getGender());
                                userBean.setBirthday(response.getBirthday());
                                userBean.setAvatar(response.getAvatar());
                                userBean.setStatus(response.getStatus());
                                userBean.setMobile(response.getMobile());
                                userBean.setAddress(response.getAddress());
                                userBean.setToken(accessToken);
                                if (!TextUtils.isEmpty(accessToken)) {
                                    AccountSession.getInstance().setToken(accessToken);
                                }
                                onLoginSuccess(userBean, loginType);
                            } else {
                                LoginUiUtils.showToastRes(LetvLoginActivity.this, R.string.net_no);
                            }
                        }
                    }
                });
    }

    /**
     * Takes a View visibility constant for the other-login layout and gives the "other login" text
     * the opposite state: VISIBLE shows the layout and hides the text, and any other value shows
     * the text.
     */
    private void setOtherLoginVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            otherLoginTextView.setVisibility(View.GONE);
        } else {
            otherLoginTextView.setVisibility(View.VISIBLE);
        }
        otherLoginLayout.setVisibility(visibility);
    }

    /**
     * Starts with the button disabled; the watchers and the agreement listener enable it later.
     * One watcher class serves all three fields because each instance reads every field. The
     * country defaults set here replace the field initializers.
     */
    private void setupListeners() {
        loginButton.setEnabled(false);
        topIconImageView.setImageResource(LoginManager2.getInstance().getLogoRes());
        // Returning "" drops an insertion whose text is exactly one space, such as a typed space.
        // Returning null keeps any other input as is, so pasted text with spaces inside still goes
        // through.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return " ".equals(source.toString()) ? "" : null;
            }
        }});
        passwordEditText.setTypeface(Typeface.SANS_SERIF);
        backImageView.setOnClickListener(this);
        plaintextImageView.setOnClickListener(this);
        captchaImageView.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        forgetPasswordTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        accountEditText.addTextChangedListener(new LoginInputWatcher());
        passwordEditText.addTextChangedListener(new LoginInputWatcher());
        captchaEditText.addTextChangedListener(new LoginInputWatcher());
        CountryList.Country params = LoginUtils.getDefaultCountry();
        countryCode = params.getCode();
        countryName = params.getName();
        agreementTextView.setOnClickListener(this);
        otherLoginTextView.setOnClickListener(this);
    }

    /**
     * Only the agreement checkbox calls this. When checked, the button is enabled if the account
     * is all digits or an email and the password is non-empty; otherwise it stays as it was.
     * Unchecking disables it.
     */
    private void updateLoginButtonState(boolean checked) {
        if (checked) {
            boolean validAccount = LoginUtils.isNumeric(accountEditText.getText().toString())
                    || LoginUtils.isEmail(accountEditText.getText().toString());
            if (validAccount && !TextUtils.isEmpty(passwordEditText.getText().toString())) {
                loginButton.setEnabled(true);
            }
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * 自定义帐号输入框文本变化监听器
     */
    class LoginInputWatcher implements TextWatcher {
        /**
         * An edit in any of the three fields re-reads all of them into account, password and
         * captchaCode. The captcha icon follows whether captcha text exists. The button is enabled
         * only when account and password are non-empty and the agreement is checked; unlike
         * updateLoginButtonState, the account format is not tested here.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {
            account = accountEditText.getText().toString().trim();
            password = passwordEditText.getText().toString().trim();
            captchaCode = captchaEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(account) && !LoginUtils.isNumeric(account)) {
                String email = account.substring(0, 1);
                if ("+".equals(email) && account.length() != 1) {
                    LoginUtils.isNumeric(account.substring(1));
                }
            }
            if (!TextUtils.isEmpty(captchaCode)) {
                captchaStateImageView.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_verificationcode_imageview_input));
            } else {
                captchaStateImageView.setImageDrawable(getResources().getDrawable(R.drawable.letvloginsdk_verificationcode_imageview));
            }
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && serviceChecked) {
                enableLoginButton();
            } else {
                disableLoginButton();
            }
        }

        /**
         * 启用登录按钮
         */
        private void enableLoginButton() {
            loginButton.setEnabled(true);
        }

        /**
         * 禁用登录按钮
         */
        private void disableLoginButton() {
            loginButton.setEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * 配置统一的登录Activity的启动方式
     */
    public static void startLoginActivity(Activity activity) {
        // Sets restoreHistory to true before starting, so the new instance restores the last user.
        // The request code comes from the global login manager, and FLAG_ACTIVITY_CLEAR_TOP
        // removes activities above an existing instance of this activity in the task.
        Intent intent = new Intent(activity, LetvLoginActivity.class);
        intent.putExtra("EMAIL", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restoreHistory = true;
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }

    public static void startLoginActivityWithEmail(Activity activity, String email) {
        // Sets restoreHistory to false, so onCreate skips history restoration and prefillEmail
        // puts the given email into the account field.
        Intent intent = new Intent(activity, LetvLoginActivity.class);
        intent.putExtra("startOnestep", false);
        intent.putExtra(KEY_EMAIL, email);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restoreHistory = false;
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }

    /**
     * Shown for server error code 1114. onFailure opens message login prefilled with the current
     * account value, while onSuccess only shows the login-failed toast.
     */
    private void showMessageLoginPrompt() {
        new PromptDialog(this).show2().setContent(
                getString(R.string.login_to_messagelogin))
                .setListener(new SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        LoginUiUtils.showToastRes(LetvLoginActivity.this, R.string.login_fail);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        MessageLoginActivity.launchWithPhone(LetvLoginActivity.this, account);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log("ZSM login success onActivityResult resultCode ==" + resultCode + " data == " + data);
        // Every result goes to thirdLoginView first when it exists, and its code is then also
        // matched below.
        if (thirdLoginView != null) {
            thirdLoginView.onActivityResult(requestCode, resultCode, data);
        }
        // Code 8192 carries the chosen country, whose code becomes the prefix getFullAccount uses
        // next. It still runs through the chain below and reaches handleThirdPartyLogin, which
        // ignores it.
        if (resultCode == 8192) {
            Bundle countryBundle = data.getExtras();
            countryName = countryBundle.getString("COUNTRYNAME");
            countryCode = countryBundle.getString("COUNTRYCODE");
        }
        // 250 means a child screen already logged in: its "userBean" goes to the callback, and the
        // same data is returned to the caller before finishing.
        if (resultCode == 250) {
            Logger2.log("ZSM login success onActivityResult ======== ");
            LoginCallback callback = app.account.LoginManager2.getInstance().getCallback();
            if (null != callback) {
                Logger2.log("callback");
                callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, (ContactCard) data.getExtras().get("userBean"));
            }
            setResult(250, data);
            finish();
        } else if (resultCode == 257) {
            // Session uid and token are preferred. When either is empty, the uid and token extras
            // from the third-party login are used instead, and that uid is then stored in the
            // session. Nothing happens if both sources are incomplete.
            String userId = AccountSession.getInstance().getUid();
            String accessToken = AccountSession.getInstance().getToken();
            int loginType = data.getIntExtra("LOGIN_TYPE", 0);
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)) {
                loginByUserInfo(userId, accessToken, loginType);
            } else {
                userId = data.getStringExtra("tag_thirdlogin_success_uid");
                accessToken = data.getStringExtra("tag_thirdlogin_success_tk");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)) {
                    loginByUserInfo(userId, accessToken, loginType);
                    AccountSession.getInstance().setUid(userId);
                }
            }
        } else if (resultCode == 258) {
            // Unless binding is compulsory or a third-party binding is in progress, the session
            // uid and token complete the login. In those two cases the bind holder is told the
            // binding finished, the flag is cleared, and the screen closes without calling
            // onLoginSuccess.
            if (LoginManager2.getInstance().getBindState() != LoginApiHolder.BindPhoneType.COMPULSION_BIND_PHONE
                    && !LoginWebViewLauncher.isThirdBinding) {
                String userId = AccountSession.getInstance().getUid();
                String accessToken = AccountSession.getInstance().getToken();
                int loginType = data.getIntExtra("LOGIN_TYPE", 0);
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)) {
                    loginByUserInfo(userId, accessToken, loginType);
                }
            } else {
                LoginApiHolder.getInstance().onBindFinished(this);
                LoginWebViewLauncher.isThirdBinding = false;
                finish();
            }
        } else if (resultCode == 259) {
            // 259 closes the screen without setting a result here.
            finish();
        } else {
            // Codes 4–7 replay a third-party login click.
            handleThirdPartyLogin(resultCode);
        }
    }

    @Override
    public void onClick(View v2) {
        // This activity is the one click listener attached in setupListeners, so the view id
        // selects the action.
        int id = v2.getId();
        // Closing reports a failure to the callback and returns 256, which lets the caller tell a
        // cancel from the 250 success result.
        if (id == R.id.imageView_loginActivity_Back) {
            AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_click_close");
            LoginCallback callback = app.account.LoginManager2.getInstance().getCallback();
            if (null != callback) {
                callback.onLoginResult(LoginCallback.LoginResult.LOGINFAILURE, null);
            }
            setResult(256);
            finish();
        } else if (id == R.id.plaintext_imageview) {
            passwordVisible = !this.passwordVisible;
            if (passwordVisible) {
                plaintextImageView.setBackgroundResource(R.drawable.letvloginsdk_eye_light);

                // Both branches put the cursor after the last character once the transformation
                // method changes.
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable etext = passwordEditText.getText();
                Selection.setSelection(etext, etext.length());
            } else {
                plaintextImageView.setBackgroundResource(R.drawable.letvloginsdk_eye_default);
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable etext = passwordEditText.getText();
                Selection.setSelection(etext, etext.length());
            }
        } else if (id == R.id.vc_image) {
            refreshCaptcha();
        } else if (id == R.id.register_now_textView) {
            AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_click_signup");
            MessageLoginActivity.launch(this);
        } else if (id == R.id.forget_password_textView) {
            AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_click_resetpassword");
            LoginWebViewLauncher.startFindPassword(this);
        } else if (id == R.id.login_button) {
            AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_click_login");
            // These checks run before setLoginLoading, so a failed check leaves the button usable.
            if (!(NetworkUtils2.isNetworkAvailable())) {
                LoginUiUtils.showToastRes(this, R.string.net_no);
                return;
            }
            if (!checkPasswordValid()) {
                return;
            }
            setLoginLoading();
            submitLogin();
        } else if (id == R.id.agreement) {
            openAgreement();
        } else if (id == R.id.loginSdk_other_login) {
            setOtherLoginVisible(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is wrapped in PublicLoadLayout so autoLogin can show and hide a full-page
        // loading state over it.
        loadLayout = PublicLoadLayout.createPage(this, (R.layout.letv_login_activity));
        setContentView(loadLayout);
        Window window = getWindow();
        // FLAG_SECURE keeps this window, which shows the password, out of screenshots and
        // non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_PV");
        // initViews must run before restoreHistoryLogin, which uses the views and thirdLoginView
        // it sets up.
        initViews();
        if (restoreHistory) {
            restoreHistoryLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same isSupported() check autoLogin used to register.
        if (loginAction != null && loginAction.isSupported()) {
            loginAction.unregister(this);
        }
        app.account.LoginManager2.getInstance().clearActivity(this);
        if (thirdLoginView != null) {
            thirdLoginView.release();
        }
        LoginUtils.fixInputMethodLeak(this);
        // Pending requests with these tags are cancelled as the activity goes away; they cover the
        // login, captcha and user-info calls made here and the third-party login requests.
        NetworkManager2.getRequestQueue().cancelAll("login");
        NetworkManager2.getRequestQueue().cancelAll("getCaptcha");
        NetworkManager2.getRequestQueue().cancelAll("getUserInfoByUid");
        NetworkManager2.getRequestQueue().cancelAll("createQuickLogin");
        NetworkManager2.getRequestQueue().cancelAll("sinaLogin");
        NetworkManager2.getRequestQueue().cancelAll("qqLogin");
        NetworkManager2.getRequestQueue().cancelAll("googleLogin");
        NetworkManager2.getRequestQueue().cancelAll("facebookLogin");
        NetworkManager2.getRequestQueue().cancelAll("weChatLogin");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Walks the permissions in step with grantResults and calls onPhonePermissionGranted for
        // each granted READ_PHONE_STATE entry.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    onPhonePermissionGranted();
                }
            }
        }
    }

    private void onPhonePermissionGranted() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log("LetvLoginActivity onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.log("LetvLoginSdkActivity onStop");
        // Hides the full-page loading state when the activity stops, so it is not still showing
        // when the user comes back.
        loadLayout.finishLoading();
    }

    private void submitLogin() {
        // Sends the prefixed account, password and captcha pair to the account service. Both
        // outcomes clear the captcha pair, so it serves one attempt only, and reset the button.
        // Network failures show the no-network toast, server errors go to handleLoginError, and
        // other failures show the generic failure toast.
        AccountServiceHolder.getService().login(getFullAccount(), password, captchaCode, captchaId, new ApiCallback<ContactCard>() {
            @Override
            public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
                clearCaptchaFields();
                resetLoginButton();
                switch (errorType) {
                    case NETWORK_ERROR:
                    case NETWORK_NOT_AVAILABLE:
                        LoginUiUtils.showToastRes(LetvLoginActivity.this, R.string.net_no);
                        break;
                    case SERVER_RESPONSE_ERROR:
                        handleLoginError(errorInfo);
                        break;
                    default:
                        LoginUiUtils.showToastRes(LetvLoginActivity.this, R.string.login_fail);
                        break;
                }
            }

            @Override
            public void onSuccess(ContactCard userInfo) {
                clearCaptchaFields();
                resetLoginButton();
                // When phone binding is in use and the user has no mobile number, the
                // phone-binding page opens with type 2 instead of finishing the login. Otherwise
                // success is reported, the password is attached to the user, and the global
                // manager finishes the login with type 2 for an email account or 1 for any other
                // account.
                if (LoginManager2.getInstance().getBindState() != LoginApiHolder.BindPhoneType.NOT_BIND_PHONE
                        && TextUtils.isEmpty(userInfo.getMobile())) {
                    LoginWebViewLauncher.startBindPhone(LetvLoginActivity.this, userInfo.getUid(), 2);
                } else {
                    AgnesReporter.reportKeyValue(AppConstants.statPrefix + "_page_login_result_loginsuccess");
                    AgnesReporter.reportKeyValue(AppConstants.statPrefix + "page_login_result_captcharight");
                    LoginUiUtils.showToastIf(getApplicationContext(), R.string.login_success, SdkGlobals.isLoggedIn);
                    userInfo.setPassword(password);
                    // getFullAccount runs again here and reassigns account, but on the stripped
                    // value it gives the same string, so only the "@" test decides the type.
                    if (getFullAccount().contains("@")) {
                        app.account.LoginManager2.getInstance().handleLoginSuccess(userInfo, 2);
                    } else {
                        app.account.LoginManager2.getInstance().handleLoginSuccess(userInfo, 1);
                    }
                    // The slider dialog is closed last; its dismiss listener then runs
                    // resetLoginButton a second time.
                    if (captchaDialog != null) {
                        captchaDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Empty strings, not null, are sent with the next login until a new captcha value arrives from
     * the field, the image refresh or the slider.
     */
    private void clearCaptchaFields() {
        captchaCode = "";
        captchaId = "";
    }
}
