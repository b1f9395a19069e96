/*
 * Runs the SMS-code login screen: the user picks a country, types a phone number and ticks the
 * service terms, then the next button asks the server whether the number is registered. A
 * registered number leads to an SMS code request, which may first require a slider captcha, and
 * then to MessageAuthCodeActivity; an unregistered number goes to the registration password page.
 * Results from child screens return through onActivityResult, which updates the country, passes a
 * finished login to the LoginManager2 callback, logs in again from a uid and token, or hands
 * third-party results to a ThirdChinaLoginView helper. The static fromAccountLogin flag, set by
 * the launch methods, decides whether onCreate fills in the last history account and where the
 * other-login link leads.
 */
package com.letv.loginsdk.activity;

import common.AppConstants;
import common.HistoryUserStore;
import common.Logger2;
import common.NetworkUtils2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.account.LoginCallback;
import app.account.LoginManager2;
import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.config.SdkGlobals;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse.CacheStatus;
import app.dispatch.ApiResponse.NetworkStatus;
import app.dispatch.NetworkManager2;
import app.model.AccountInfo;
import app.model.ContactCard;
import app.model.ItemCollection.Item;
import app.model.Payload;
import app.model.Profile;
import app.model.RequestConfig;
import app.model.TokenHolder;

import account.bind.LoginApiHolder;
import account.util.AgnesReporter;
import account.util.LoginUiUtils;
import account.util.LoginUtils;
import login.ThirdChinaLoginView;

import com.zenromex.login.network.bean.HistoryUserBean;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.login.HistoryAccountActivity;
import com.letv.loginsdk.activity.login.LetvLoginActivity;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.loginsdk.view.SliderVerifyDialog;

import app.account.AccountSession;

/** 通过短信验证码登录的页面 (内含注册流程) */
public class MessageLoginActivity extends Activity implements View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    private TextView phoneNameView; // 国家名称
    private TextView nextStepTextView; // 进行下一步
    private ClearEditText phoneNumberEdit; // 电话号码
    private CheckBox serviceCheckBox; // 接受服务协议

    private Button nextButton; // 下一步按钮

    private TextView otherLoginView; // 其他方式登陆
    private TextView serviceAgreementView; // 服务协议

    private LinearLayout registerPhoneCodeLayout; // 短信注册 国家、地区布局
    private ImageView backImageView; // 返回的图标
    private ImageView topIconView; // 头部图标

    /**
     * The default is replaced by initData and again by the country picker result. "0086" is the
     * one value for which no prefix is put in front of the number sent to the server.
     */
    private String countryCode = "0086"; // 短信注册的国家code
    private String countryName = ""; // 短信注册的国家Name;
    /**
     * Set by getPureAccountName just before each mobile check or SMS request, so it always holds
     * the number without the country code.
     */
    private String accountName; // 注册的电话
    /**
     * Null until the slider dialog reports a result; after that, every later SMS request and the
     * auth-code screen receive the latest code and token.
     */
    private String captchaCode;
    private String captchaToken; // 滑动验证用户的token

    private SliderVerifyDialog captchaDialog; // 滑动验证码弹窗
    private boolean needCaptchaRetry = false; // 滑动验证后重新请求时才显示错误提示
    private int captchaShowCount = 0; // 滑动验证码显示次数, 显示过才上报验证结果
    /**
     * Read by PhoneTextWatcher. It starts false, so typing alone never enables the next button
     * until the terms box is ticked.
     */
    private boolean serviceAgreed = false; // 是否接受服务
    /**
     * Static, so it is shared by every instance and kept until another launch method resets it.
     * launch() resets it to false.
     */
    private static boolean fromAccountLogin = false;

    private PublicLoadLayout loadLayout;
    private ThirdChinaLoginView thirdLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is wrapped in a PublicLoadLayout, and loadLayout is kept because
        // createThirdLoginHelper builds the provider helper on it.
        super.onCreate(savedInstanceState);
        View parentView = PublicLoadLayout.createPage(this, R.layout.message_login_activity);
        loadLayout = (PublicLoadLayout) parentView;
        setContentView(loadLayout);
        AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_PV");
        initViews();
        // This must run after initViews, because autoFillHistoryAccount writes into
        // phoneNumberEdit and may simulate a click on otherLoginView.
        if (fromAccountLogin) {   // 历史账户，回退重新选择登录
            autoFillHistoryAccount();
        }
    }

    /** 尝试自动填写电话号码. */
    private void fillPhoneFromDevice() {
        String number = getIntent().getStringExtra("PHONE");
        // A number passed by launchWithPhone wins in first-launch mode. For example, with
        // isFirstLaunch true and a PHONE extra of "13800000000", nothing is read. In every other
        // case the device number replaces the field, but only when it is non-empty.
        if (!(SdkGlobals.isFirstLaunch && !TextUtils.isEmpty(number))) {
            number = LoginUtils.getNativePhoneNumber(getApplicationContext());
            if (!TextUtils.isEmpty(number)) {
                phoneNumberEdit.setText(number);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each granted READ_PHONE_STATE entry triggers fillPhoneFromDevice. Denied entries and all
        // other permissions are ignored.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    fillPhoneFromDevice();
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 权限被拒绝时不做处理
            }
        }
    }

    /**
     * 静态启动页面.
     *
     * @param activity 启动的上下文.
     */
    public static void launch(Activity activity) {
        // Clearing the static flag stops onCreate from filling in history and makes the
        // other-login link just finish. The request code comes from LoginManager2, so the caller
        // can match the result.
        fromAccountLogin = false;
        activity.startActivityForResult(new Intent(activity,
                MessageLoginActivity.class), LoginManager2.getInstance().getRequestCode());
    }

    /** 带上电话号码启动页面. */
    public static void launchWithPhone(Activity activity, String phone) {
        Intent intent = new Intent(activity,
                MessageLoginActivity.class);
        Bundle bundle = new Bundle();
        // The "PHONE" extra is read again by initData, fillPhoneFromDevice and onBackPressed.
        bundle.putString("PHONE", phone);

        intent.putExtras(bundle);
        fromAccountLogin = false;
        activity.startActivityForResult(intent, LoginManager2.getInstance().getRequestCode());
    }

    /** 从历史账户启动页面, 会自动填充历史登录的账户. */
    public static void launchFromAccount(Activity activity, boolean isAutoFill) {
        Intent intent = new Intent(activity,
                MessageLoginActivity.class);
        // Setting the flag makes onCreate call autoFillHistoryAccount and makes the other-login
        // link open the email login page with the history email.
        fromAccountLogin = true;
        activity.startActivityForResult(intent, LoginManager2.getInstance().getRequestCode());
    }

    /** 根据历史登录的账户自动填充或进入对应的登录方式 */
    private void autoFillHistoryAccount() {
        // Acts only in first-launch mode, and only when a last history user with a non-empty
        // nickname exists.
        if (!SdkGlobals.isFirstLaunch) {
            return;
        }
        HistoryUserBean historyUserBean = HistoryUserStore.getLastHistoryUser();
        if (historyUserBean == null || TextUtils.isEmpty(historyUserBean.getNickname())) {
            return;
        }

        // Types 1 and 3 put the saved mobile in the field; type 3 is the value onActivityResult
        // saves after a login from this screen. Type 2 behaves like tapping other-login, which
        // opens the email login page because the flag is true. Types 4 to 7 prepare the provider
        // helper and open HistoryAccountActivity. Any other type leaves the screen as it is.
        switch (historyUserBean.getLoginType()) {
            case 1:
            case 3:
                phoneNumberEdit.setText(historyUserBean.getMobile());
                break;
            case 2:
                onClick(otherLoginView);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                createThirdLoginHelper();
                // Registers this activity with LoginManager2 before the child screen opens;
                // onDestroy removes it again with clearActivity.
                LoginManager2.getInstance().setActivity(this);
                HistoryAccountActivity.launch(this);
                break;
            default:
                break;
        }
    }

    /**
     * Codes 4–7 match the history login types that launch HistoryAccountActivity in
     * autoFillHistoryAccount. The helper is marked agreed so the provider login does not stop at
     * the agreement check. If the helper does not exist yet (e.g. after recreation), it is
     * created for these codes before the switch uses it.
     */
    private void dispatchThirdLogin(int resultCode) {
        if (thirdLoginHelper == null) {
            if (resultCode < 4 || resultCode > 7) {
                return;
            }
            createThirdLoginHelper();
        }
        thirdLoginHelper.setAgreed(true);
        switch (resultCode) {
            case 4:
                // Each case passes that provider's view from this layout to the helper's click
                // handler, as if the user had tapped it.
                thirdLoginHelper.onClick(findViewById(R.id.third_china_qq_login));
                break;
            case 5:
                thirdLoginHelper.onClick(findViewById(R.id.third_china_wx_login));
                break;
            case 6:
                thirdLoginHelper.onClick(findViewById(R.id.third_china_ali_login));
                break;
            case 7:
                thirdLoginHelper.onClick(findViewById(R.id.third_china_sina_login));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug("MessageLoginActivity", "onActivityResult  resultCode = " + resultCode);
        // These branches read extras from data without a null check. 8192 copies the picked
        // country name and code, so later requests use the new prefix.
        if (resultCode == 8192) {
            Bundle extras = data.getExtras();
            countryName = extras.getString("COUNTRYNAME");
            countryCode = extras.getString("COUNTRYCODE");
            phoneNameView.setText(countryName);
        } else if (resultCode == 250) {
            Logger2.info("onActivityResult: message login success");
            Bundle bundle = data.getExtras();
            ContactCard userBean = (ContactCard) bundle.get("userBean");
            int thirdType = data.getIntExtra("thirdType", -1);
            // thirdType stays -1 when the extra is absent, so history is saved as type 3 only for
            // a non-provider login, and only in first-launch mode.
            if (SdkGlobals.isFirstLaunch && thirdType == -1 && userBean != null) {
                HistoryUserStore.saveHistoryUser(userBean, 3);
            }

            LoginCallback callback = LoginManager2.getInstance().getCallback();
            if (callback != null) {
                callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, userBean);
            }
            // The same intent is passed on with 250, so the launcher receives the "userBean" extra
            // unchanged.
            setResult(250, data);
            finish();
        } else if (resultCode == 257) {
            // 用保存的 uid 和 token 重新登录
            String uid = AccountSession.getInstance().getUid();
            // The session's stored uid and token are used first. The intent extras are read only
            // when either stored value is empty; in that case the uid is saved to the session, and
            // the token is saved later by loginWithToken once the profile arrives.
            String email = AccountSession.getInstance().getToken();
            int thirdType = data.getIntExtra("LOGIN_TYPE", 0);
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(email)) {
                loginWithToken(uid, email, thirdType);
            } else {    // 从返回结果中取 uid 和 token
                uid = data.getStringExtra("tag_thirdlogin_success_uid");
                email = data.getStringExtra("tag_thirdlogin_success_tk");
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(email)) {
                    loginWithToken(uid, email, thirdType);
                    AccountSession.getInstance().setUid(uid);
                }
            }
        } else if (resultCode == 258) { // 登录强制绑定手机
            // While a compulsory or third-party bind is in progress, the bind is completed and the
            // screen closes without logging in again. The binding flag is cleared so the next
            // result is not taken as a bind.
            if (account.util.LoginManager2.getInstance().getBindState() == LoginApiHolder.BindPhoneType.COMPULSION_BIND_PHONE
                    || LoginWebViewLauncher.isThirdBinding) {
                LoginApiHolder.getInstance().onBindFinished(this);
                LoginWebViewLauncher.isThirdBinding = false;
                finish();
                return;
            }
            // Unlike 257, there is no fallback to intent extras here: without a stored uid and
            // token, nothing happens.
            String uid = AccountSession.getInstance().getUid();
            String email = AccountSession.getInstance().getToken();
            int thirdType = data.getIntExtra("LOGIN_TYPE", 0);
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(email)) {
                loginWithToken(uid, email, thirdType);
            }
        } else {
            // The helper sees the result first so provider callbacks complete. dispatchThirdLogin
            // then acts only on codes 4 to 7; other codes end there.
            if (thirdLoginHelper != null) {    // 三方登录的事件回调
                thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
            }
            dispatchThirdLogin(resultCode);
        }
    }

    // 根据服务器分配的token，重新登录
    private void loginWithToken(final String uid, String email, final int loginType) {
        // Fetches the profile for uid. Only a reply with CacheStatus.SUCCESS is handled, and a
        // null profile shows the network error toast instead of logging in.
        AccountApi.getInstance().getUserInfoByUid(uid,
                new RequestListener2<Profile>() {
                    @Override
                    public void onSuccess(ApiCall<Profile> call, Profile response, RequestConfig config, CacheStatus cacheStatus) {
                        if (cacheStatus == CacheStatus.SUCCESS) {
                            if (response == null) {
                                LoginUiUtils.showToastRes(MessageLoginActivity.this,
                                        R.string.net_no);
                                return;
                            }
                            Logger2.info("superID  username" + response.getSubtitle());

                            // Profile fields are copied one to one onto the ContactCard. The token
                            // passed in as email is stored in the card's email field and, when
                            // non-empty, also saved to the session.
                            ContactCard userBean = new ContactCard();
                            userBean.setAlias(response.getSubtitle());
                            userBean.setName(response.getTitle());
                            userBean.setLevel(response.getMode());
                            userBean.setPhone(response.getPhone());
                            userBean.setMobile(response.getEmail());
                            userBean.setExtension(response.getWebsite());
                            userBean.setZip(response.getNotes());
                            userBean.setCompany(response.getCity());
                            userBean.setDepartment(response.getCountry());
                            userBean.setAddress(response.getRegion());
                            userBean.setEmail(email);

                            if (!TextUtils.isEmpty(email)) {
                                AccountSession.getInstance().setToken(email);
                            }

                            onLoginSuccess(userBean, loginType);
                        }
                    }
                });

    }

    // 登录成功后返回结果，并记录历史登录的账户.
    private void onLoginSuccess(ContactCard userBean, int loginType) {
        // History is saved with the caller's loginType only in first-launch mode. The result uses
        // code 250 and the "userBean" key, matching what the 250 branch of onActivityResult reads.
        if (SdkGlobals.isFirstLaunch) {
            Logger2.info("loginCallBack: loginType: " + loginType);
            HistoryUserStore.saveHistoryUser(userBean, loginType);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        setResult(250, intent);

        LoginCallback callback = LoginManager2.getInstance().getCallback();
        if (callback != null) {
            callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, userBean);
        }

        LoginUiUtils.showToastText(getApplicationContext(), getString(R.string.login_success));
        finish();
    }

    @Override
    public void onBackPressed() {
        // 259 is set only in first-launch mode when the screen was started with a phone; otherwise
        // no result is set here before finishing.
        if (SdkGlobals.isFirstLaunch && !TextUtils.isEmpty(getIntent().getStringExtra("PHONE"))) {
            setResult(259);
        }
        finish();
    }

    /** 检查输入电话号码,可能为空. */
    private boolean checkPhoneInput() {
        // The text is trimmed, so a field holding only spaces is rejected, with a toast and focus
        // returned to the field.
        String phoneNums = phoneNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNums)) {
            LoginUiUtils.showToastRes(AppConstants.appContext,
                    R.string.input_phone_num);
            phoneNumberEdit.requestFocus();
            return false;
        }
        return true;
    }

    /** 获取用户输入的电话号码.*/
    private String getPureAccountName() {
        String countyCodeStr = countryCode;
        // The length is taken before the zeros are stripped, so the first branch compares against
        // the full code, for example 4 characters for "0086".
        int length = countyCodeStr.length();
        // Only the leading zeros of the code are removed.
        countyCodeStr = countyCodeStr.replaceFirst("^0+", "");
        String inputPhoneNum = phoneNumberEdit.getText().toString().trim();
        int accountLength = inputPhoneNum.length();
        // Strips the selected country code off the front of the typed number. countryCode carries
        // leading zeros ("0086"); countyCodeStr keeps the code without its leading zeros, so "0086"
        // gives "86". Typing "008613800000000" matches the first branch and returns "13800000000";
        // typing "+8613800000000" matches the second and returns the same. Any other input is
        // returned unchanged. The substring(0, 1) calls need a non-empty input; callers reach this
        // only after checkPhoneInput has rejected an empty field.
        if (!"+".equals(inputPhoneNum.substring(0, 1)) && accountLength >= length && countryCode.equals(inputPhoneNum.substring(0, length))) {
            return inputPhoneNum.substring(length);
        } else if ("+".equals(inputPhoneNum.substring(0, 1)) && accountLength > length + 1 && countyCodeStr.equals(inputPhoneNum.substring(1, countyCodeStr.length() + 1))) {
            return inputPhoneNum.substring(countyCodeStr.length() + 1);
        } else {
            return inputPhoneNum;
        }
    }

    /** 获取验证码 step1 -> step2. */
    private void sendAuthCode() {
        // The server receives the full number: for "0086" only the bare number, for any other code
        // the code in front, for example "001" followed by the number. The captcha values are null
        // until the slider has been solved.
        if (!NetworkUtils2.isNetworkAvailable()) {
            LoginUiUtils.showToastRes(AppConstants.appContext, R.string.net_no);
            return;
        }
        accountName = getPureAccountName();
        Logger2.debug("MessageLoginActivity", "mAccountName==" + accountName);
        AccountApi.getInstance().getClientSendCode((countryCode.equals("0086") ? "" : countryCode) + accountName, captchaCode, captchaToken, "shortloginreg",
                new RequestListener2<AccountInfo>() {
                    @Override
                    public void onComplete(ApiCall<AccountInfo> call, AccountInfo response, RequestConfig config, NetworkStatus error) {
                        Logger2.info(" getAuthCodeClick ==  " + error);

                        if (error == NetworkStatus.SUCCESS && response != null) {
                            // 获取短信验证码成功
                            if ("1".equals(response.getAccount())) {
                                if (captchaShowCount != 0) {
                                    AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_result_captcharight");
                                }
                                needCaptchaRetry = false;
                                AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_result_SMSSendSuccess");
                                LoginUiUtils.showToastRes(AppConstants.appContext, R.string.message_send_success);
                                MessageAuthCodeActivity.launch(MessageLoginActivity.this,
                                        false, (countryCode.equals("0086") ? "" : countryCode) + accountName,
                                        captchaCode, captchaToken);
                                if (captchaDialog != null) {
                                    captchaDialog.dismiss();
                                }
                            } else if (response.getType() == 1037
                                    || response.getType() == 1149) {
                                // 需要滑动验证

                                if (captchaShowCount != 0) {
                                    AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_result_captchawrong");
                                }

                                // A dialog that is already showing reloads its page instead of
                                // being stacked with a second one.
                                if (captchaDialog != null && captchaDialog.isShowing()) {
                                    captchaDialog.loadVerifyPage();
                                } else {
                                    captchaDialog = new SliderVerifyDialog(MessageLoginActivity.this, new SliderVerifyDialog.CaptchaResultListener() {
                                        @Override
                                        public void onCaptchaResult(String code, String token) {
                                            captchaCode = code;
                                            captchaToken = token;
                                            // The resend starts before needCaptchaRetry is set.
                                            // When a reply again asks for a captcha after the user
                                            // has solved one, it shows the server text as a toast.
                                            sendAuthCode();
                                            needCaptchaRetry = true;
                                        }
                                    });

                                    // captchaShowCount rises only after show returns. If show
                                    // throws, the exception is ignored and the count stays the
                                    // same, so no captcha result is reported later.
                                    if (!isFinishing() && !isRestricted()) {
                                        try {
                                            captchaDialog.show();
                                            captchaShowCount++;
                                            AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_captcha");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                if (needCaptchaRetry) {
                                    needCaptchaRetry = false;
                                    LoginUiUtils.showToastText(MessageLoginActivity.this, response.getNickname());
                                }
                            } else {
                                needCaptchaRetry = false;
                                LoginUiUtils.showToastText(MessageLoginActivity.this, response.getNickname());
                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each branch is chosen by comparing the clicked view's identity with the stored widgets.
        if (v == registerPhoneCodeLayout) {
            AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_click_flag");
            // 显示国家、地区的选择页面
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(getApplicationContext(), R.string.net_no);
                return;
            }
            // Opens the country picker with the current code; the network check comes first so the
            // picker is not opened offline.
            ChooseCountryAreaActivity.launch(this, countryCode);
        } else if (v == backImageView) {
            AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_click_back");
            onBackPressed();
        } else if (v == nextButton) {   // 获取下一步 验证码.
            AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_click_nextstep");
            // An empty field stops the flow here, so getPureAccountName always sees a non-empty
            // input on this path.
            if (!checkPhoneInput()) {
                return;
            }
            accountName = getPureAccountName();
            Logger2.debug("MessageLoginActivity", "mAccountName==" + accountName);
            // 检查手机号是否已注册
            AccountApi.getInstance().checkMobileExists(accountName,
                    new RequestListener2<TokenHolder>() {
                        @Override
                        public void onComplete(ApiCall<TokenHolder> call, TokenHolder response, RequestConfig config, NetworkStatus error) {
                            // A reply that arrives after the screen has started finishing is
                            // ignored, so no toast or new screen appears.
                            if (isFinishing()) {
                                return;
                            }

                            nextButton.setEnabled(true);

                            if (error == NetworkStatus.SUCCESS) {

                                if (response != null && !TextUtils.isEmpty(response.getToken())) {

                                    // A token of "1" means the number is registered and goes on to
                                    // the SMS request. Any other non-empty token opens
                                    // registration with the full prefixed number. An empty token
                                    // does nothing.
                                    if (response.getToken().equals("1")) {
                                        sendAuthCode();
                                        Logger2.debug("MessageLoginActivity", "手机号已注册，跳转到短信验证码页面");
                                        AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "page_SMSlogin1_result_phoneAlreadyRegistered");
                                    } else {
                                        LetvRegisterPasswordActivity.launch(MessageLoginActivity.this, true,
                                                (countryCode.equals("0086") ? "" : countryCode) + accountName);
                                        Logger2.debug("MessageLoginActivity", "手机号未注册，跳转到注册流程-设置密码页面");
                                        AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "page_SMSlogin1_result_phoneNotRegistered");
                                    }
                                }
                            } else {
                                // On failure the report uses config.retries and the toast shows
                                // the network error message.
                                AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "page_SMSlogin1_result_other_" + config.retries);
                                LoginUiUtils.showToastRes(MessageLoginActivity.this, R.string.net_no);
                            }
                        }
                    });
        } else if (v == serviceAgreementView) {
            AgnesReporter.reportKeyValue(AppConstants.reportPrefix + "_page_SMSlogin1_click_TNC");
            //跳转到服务使用条款页面
            if (!NetworkUtils2.isNetworkAvailable()) {
                LoginUiUtils.showToastRes(AppConstants.appContext,
                        R.string.hot_play_error_net_null);
                return;
            }
            // The agreement URL is opened only when the reply has status 1; any other reply is
            // silently dropped.
            AccountApi.getInstance().getServiceAgreementAddress(new RequestListener2<Payload>() {

                @Override
                public void onComplete(ApiCall<Payload> call, Payload response, RequestConfig config, NetworkStatus error) {
                    if (response != null && response.getStatus() == 1) {
                        LoginWebViewLauncher.openUrl(MessageLoginActivity.this, response.getText());
                    }
                }
            });

        } else if (v == otherLoginView) { // 其他方式的登录页面.
            // When started from the history account, the email login page opens with the last
            // history user's email before this screen closes. Otherwise the screen just closes and
            // returns to its caller.
            if (fromAccountLogin) {
                LetvLoginActivity
                        .startLoginActivityWithEmail(this,
                                HistoryUserStore.getLastHistoryUser().getEmail());
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        registerPhoneCodeLayout = (LinearLayout) findViewById(R.id.message_register_phone_code_relativelayout);
        phoneNameView = (TextView) findViewById(R.id.message_phone_name_textview);
        backImageView = (ImageView) findViewById(R.id.imageView_loginActivity_Back);
        topIconView = (ImageView) findViewById(R.id.top_icon);
        phoneNumberEdit = (ClearEditText) findViewById(R.id.message_register_phone_number_et);
        nextButton = (Button) findViewById(R.id.short_register_btn);
        nextStepTextView = (TextView) findViewById(R.id.click_next_text);
        // 服务协议
        serviceAgreementView = (TextView) findViewById(R.id.click_service_agreement);
        // Adds the underline flag to the existing paint flags so the agreement text looks like a
        // link.
        serviceAgreementView.setPaintFlags(serviceAgreementView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // 其他方式登录按钮
        otherLoginView = (TextView) findViewById(R.id.loginSdk_other_login);


        otherLoginView.setOnClickListener(this);
        serviceAgreementView.setOnClickListener(this);
        registerPhoneCodeLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher());
        // Also disabled explicitly, because the watcher only runs after the first text change.
        nextButton.setEnabled(false);
        serviceCheckBox = (CheckBox) findViewById(R.id.service_check);
        serviceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.debug("LoginServiceCheck", "serviceCheck " + isChecked);

                // The listener updates serviceAgreed for the watcher and then sets the button
                // state at once, without waiting for more typing.
                serviceAgreed = isChecked;
                setNextEnabled(isChecked);
            }
        });

        // initData runs after the watcher is attached, so a prefilled phone still leaves the
        // button disabled until the box is ticked.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The default country code and display name come from the name and url fields of the item
        // returned by LoginUtils.buildRequestParams.
        Item item = LoginUtils.buildRequestParams();
        countryCode = item.getName();
        countryName = item.getUrl();
        phoneNameView.setText(countryName);

        String number = getIntent().getStringExtra("PHONE");
        if (!TextUtils.isEmpty(number)) {
            phoneNumberEdit.setText(number);
            // In first-launch mode, a passed phone also changes the tip text and the button label
            // to the phone-login wording.
            if (SdkGlobals.isFirstLaunch) {
                nextStepTextView.setText(R.string.zenromex_login_onestep_tip0);
                nextButton.setText(R.string.phone_login);
            }
        }

        //业务方定制 Logo
        int resId = account.util.LoginManager2.getInstance().getLogoRes();
        // The logo resource is taken from LoginManager2, so the host app can set the header image.
        topIconView.setImageResource(resId);
    }


    /**
     * When ticked, the button is enabled only if the field is not empty; this checks the raw text
     * without trimming. When unticked, the button is always disabled.
     */
    private void setNextEnabled(boolean checked) {
        if (checked) {
            if (!TextUtils.isEmpty(phoneNumberEdit.getText())) {
                nextButton.setEnabled(true);
            }
        } else {
            nextButton.setEnabled(false);
        }
    }


    /**
     * Re-evaluated after every edit: the button is enabled only when the trimmed text is non-empty
     * and the terms are accepted. The other two callbacks do nothing.
     */
    class PhoneTextWatcher implements TextWatcher {
        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {
            String inputNum = phoneNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(inputNum) || !serviceAgreed) { // 输入为空或服务协议未接受
                nextButton.setEnabled(false);
            } else { // 输入不为空
                nextButton.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels queued requests under the tags used by this screen's agreement, SMS and
        // mobile-check calls.
        NetworkManager2.getRequestQueue().cancelAll("serviceAgreementAddress");
        NetworkManager2.getRequestQueue().cancelAll("clientSendCodeTag");
        NetworkManager2.getRequestQueue().cancelAll("checkMobileExit");

        LoginUtils.fixInputMethodLeak(this);
        // Removes the reference that autoFillHistoryAccount gave to LoginManager2, then releases
        // the provider helper if one exists.
        LoginManager2.getInstance().clearActivity(this);

        if (thirdLoginHelper != null) {
            thirdLoginHelper.release();
        }


        LoginUtils.fixInputMethodLeak(this);
        // Also cancels the login, captcha, user-info and provider login tags used by the token and
        // third-party flows.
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

    private void createThirdLoginHelper() {
        // Replaces any existing helper. It is called from autoFillHistoryAccount and from
        // dispatchThirdLogin when no helper exists yet.
        thirdLoginHelper = new ThirdChinaLoginView(this, loadLayout);
    }
}
