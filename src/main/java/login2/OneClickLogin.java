/*
 * Runs a one-tap login through the verification SDK and falls back to the message login screen
 * when verification is unavailable or fails. startLogin stores the activity in the shared
 * singleton, shows a loading dialog, configures the authorization page and calls loginAuth. On
 * code 6000 the returned token is exchanged through the account service. loginAccount then fetches
 * the profile, copies it into a ContactCard and hands it to the registered login callback. The
 * outcomes handled here finish the stored activity, except a token login whose session holds no
 * uid.
 */
package login2;

import common.AppConstants;
import common.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.tracker2.enums.EventType;

import app.cache.RequestListener2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.account.LoginCallback;
import app.account.LoginManager2;

import account.ApiCallback;
import account.AccountServiceHolder;
import account.ErrorInfo;
import account.ErrorType;

import account.util.AgnesReporter;
import account.util.LoginUiUtils;

import app.model.ContactCard;
import app.model.Profile;
import app.model.RequestConfig;

import app.account.AccountSession;

import app.account2.AccountApi;

/**
 * 一键登录
 */
public class OneClickLogin {
    /**
     * Replaced by every startLogin call and read later by all callbacks, so pending callbacks act
     * on whichever activity was stored most recently.
     */
    private Activity activity;
    private LoadingDialog loadingDialog;
    /**
     * Being volatile lets the double-checked creation in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile OneClickLogin sInstance;

    public static OneClickLogin getInstance() {
        if (sInstance == null) {
            synchronized (OneClickLogin.class) {
                if (sInstance == null) {
                    sInstance = new OneClickLogin();
                }
            }
        }

        return sInstance;
    }

    /**
     * Builds the authorization page layout and registers it globally through
     * setCustomUIWithConfig. The activity field must be set first, because the extra text view and
     * its resources come from it. That view is centered at the page bottom, 33 dp up, and a tap on
     * it opens message login and finishes the activity.
     */
    private void configAuthPage() {
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        String url = "https://sso.example/protocol/registerprotocol?lang=zh-cn";
        PrivacyBean bean = new PrivacyBean("《示例服务条款细则及隐私政策》", url, "和");
        privacyBeanList.add(bean);

        // 自定义典型控件view（账号登录）
        TextView otherLoginView = new TextView(activity);
        otherLoginView.setText(activity.getResources().getString(R.string.zenromex_login_otherText));
        otherLoginView.setTextColor(activity.getResources().getColor(R.color.letv_color_999999));
        otherLoginView.setTextSize(15f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        int dipToPxL = LoginUiUtils.dipToPx(activity, 33);
        layoutParams.setMargins(0, 0, 0, dipToPxL);
        otherLoginView.setLayoutParams(layoutParams);

        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setNavText("")
                .setNavTransparent(true)
                .setNavReturnImgPath("letvloginsdk_back_selecter") //导航返回按钮图片
                .setLogoImgPath("letvloginsdk_logo_cn")
                .setLogoOffsetY(60)//Logo y偏移量
                .setLogoWidth(164).setLogoHeight(28).setLogoHidden(false) //显示logo

                // 手机号样式
                .setNumberColor(0xFF0B0B0B)        //手机号码颜色
                .setNumFieldOffsetY(120)//号码栏y偏移量
                .setNumberSize(20)//号码字体
                .setNumberTextBold(true)//加粗显示

                // 标语
                .setSloganTextColor(0xFF999999)//标语颜色
                .setSloganTextSize(15)//标语字体
                .setSloganOffsetY(155)//标语偏移量

                // action button
                .setLogBtnText("一键登录/注册")//登录按钮文字
                .setLogBtnTextColor(Color.WHITE)//登录按钮文字颜色
                .setLogBtnTextSize(18)//登录文字字体
                .setLogBtnImgPath("letvloginsdk_btn_blue_selecter")//登录按钮图片
                .setLogBtnWidth(296)//登录按钮宽度
                .setLogBtnHeight(46)//登录按钮高度
                .setLogBtnOffsetY(240) //登录按钮y偏移量

                // 隐私协议相关样式
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setAppPrivacyColor(0xFF999999, 0xFF2497E9) //设置隐私条款文字颜色
                .setPrivacyTextSize(12)//应用隐私协议文字字体大小
                .setPrivacyOffsetX(30)
                .setPrivacyTopOffsetY(307)//隐私条款相对于授权页面上边缘y偏移
                .setPrivacyCheckboxSize(16)//隐私条款勾选框大小
                .setPrivacyWithBookTitleMark(true) //备案类型的名称显示带书名号
                .setUncheckedImgPath("service_not_check") //未勾选的drawable
                .setCheckedImgPath("service_checked")
                .addCustomView(otherLoginView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        MessageLoginActivity.launchFromAccount(activity, true);
                        activity.finish();
                    }
                }).build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * Does nothing before the first showLoading. The reference is kept after dismissal, so a later
     * call dismisses the same dialog again.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //执行登录
    public void startLogin(final Activity activity) {
        // Stored first, because showLoading, configAuthPage and every callback read this field
        // instead of the parameter.
        this.activity = activity;
        // When the SDK reports verification as unavailable, the flow goes straight to message
        // login and finishes, and no loading dialog is shown.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (!verifyEnable) {
            Logger2.debug("JVerifyLogin", "Verification  ,msg = "+"当前网络环境不支持认证");
            MessageLoginActivity.launchFromAccount(activity, true);
            activity.finish();
            return;
        }

        // Shown before the page is configured and loginAuth is called. It is dismissed when a
        // result arrives.
        showLoading();

        configAuthPage();

        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(6000);

        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Logger2.debug("JVerifyLogin", "AuthPageEventListener=" + cmd + ", content=" + msg);
            }
        });

        // Every result, success or not, first dismisses the loading dialog, then branches on the
        // code.
        JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject data) {
                Logger2.debug("JVerifyLogin", "code=" + code + " ,operator=" + operator);

                // Dismissal is posted to the UI thread, because the dialog is touched from inside
                // an SDK callback.
                OneClickLogin.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });

                // 单点登录
                if (code == 6000) {
                    // The content string is passed as the token, together with the nickname held
                    // in SdkGlobals.
                    AccountServiceHolder.getService().loginByToken(content, app.config.SdkGlobals.nickname, new ApiCallback<ContactCard>() {
                        @Override
                        public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
                            // A failed token exchange reports failure, shows a toast and falls
                            // back to message login, the same as a failed verification.
                            AgnesReporter.reportEventWithProps(AppConstants.reportPrefix + "_page_JVerifyLogin", EventType.Expose, "name", "fail");
                            LoginUiUtils.showToastText(OneClickLogin.this.activity, OneClickLogin.this.activity.getResources().getString(R.string.login_fail));
                            MessageLoginActivity.launchFromAccount(OneClickLogin.this.activity, true);
                            OneClickLogin.this.activity.finish();
                        }

                        @Override
                        public void onSuccess(ContactCard contactCard) {
                            AgnesReporter.reportEventWithProps(AppConstants.reportPrefix + "_page_JVerifyLogin", EventType.Expose, "name", "success");
                            // The uid and email are read from the session, not from the returned
                            // card.
                            String uid = AccountSession.getInstance().getUid();
                            String mEmail = AccountSession.getInstance().getEmail();
                            // The account is loaded whenever the session holds a uid; the email
                            // may be empty. If the uid is empty, nothing more happens here and the
                            // activity is not finished.
                            if (!TextUtils.isEmpty(uid)) {
                                loginAccount(uid, mEmail, contactCard.isVerified());
                            }
                        }
                    });
                }
                else {
                    // Every result other than 6000 reports failure and finishes the activity. Only
                    // code 6002 skips opening message login first.
                    AgnesReporter.reportEventWithProps(AppConstants.reportPrefix + "_page_JVerifyLogin", EventType.Expose, "name", "fail");
                    if (code != 6002) {
                        MessageLoginActivity.launchFromAccount(OneClickLogin.this.activity, true);
                    }
                    OneClickLogin.this.activity.finish();
                }
            }
        });
    }


    /**
     * Dismisses any earlier dialog before replacing the reference, so at most one loading dialog
     * is tracked. It is built on the activity stored by startLogin.
     */
    public void showLoading() {
        dismissLoading();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private OneClickLogin() {
        super();
    }

    /***
     * login account
     * @param uid
     * @param email
     */
    private void loginAccount(final String uid, final String email, final boolean isActive) {
        // Fetches the profile by uid. Only when the cache status is SUCCESS and a profile is
        // present does it build a ContactCard and report LOGINSUCCESS.
        AccountApi.getInstance().getUserInfoByUid(uid, new RequestListener2<Profile>() {
            @Override
            public void onSuccess(ApiCall<Profile> call, Profile me, RequestConfig w, ApiResponse.CacheStatus cache) {
                // Any other cache status skips the callback and both toasts, but the activity is
                // still finished below.
                if (cache == ApiResponse.CacheStatus.SUCCESS) {
                    if (me != null) {
                        Logger2.log("superID  username" + me.getSubtitle());
                        final ContactCard c = new ContactCard();
                        c.setAlias(me.getSubtitle());
                        c.setName(me.getTitle());
                        c.setLevel(me.getMode());
                        c.setPhone(me.getPhone());
                        c.setMobile(me.getEmail());
                        c.setExtension(me.getWebsite());
                        c.setZip(me.getNotes());
                        c.setCompany(me.getCity());
                        c.setDepartment(me.getCountry());
                        c.setAddress(me.getRegion());
                        // The card's email is the one from the session, not from the profile, and
                        // it is saved back only when non-empty.
                        c.setEmail(email);
                        c.setActive(isActive);
                        if (!TextUtils.isEmpty(email)) {
                            AccountSession.getInstance().saveEmail(email);
                        }

                        // With no callback registered, the card is dropped, but the success toast
                        // still shows.
                        LoginCallback callback = LoginManager2.getInstance().getCallback();
                        if (callback != null) {
                            callback.onLoginResult(LoginCallback.LoginResult.LOGINSUCCESS, c);
                        }

                        LoginUiUtils.showToastText(activity.getApplicationContext(), activity.getString(R.string.login_success));
                    } else {
                        LoginUiUtils.showToastRes(activity, R.string.net_no);
                    }
                }

                // Runs for every cache status, so the activity closes whether or not a profile was
                // loaded.
                activity.finish();
            }
        });
    }

    /**
     * A non-static inner class, so each instance holds a reference to the OneClickLogin singleton.
     * It is a centered window in the Loading style, and pressing back dismisses it.
     */
    public class LoadingDialog extends Dialog {

        public LoadingDialog(Context context) {
            super(context, R.style.Loading);
            setContentView(R.layout.jverification_loading_layout);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        @Override
        public void onBackPressed() {
            dismiss();
        }
    }
}
