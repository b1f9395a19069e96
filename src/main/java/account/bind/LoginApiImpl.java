/*
 * Implements LoginApi mostly by copying arguments into static SdkGlobals fields, or by forwarding
 * them to the account service, LoginManager2 singletons and the SDK's activities, then returning
 * this for chaining. Several setters write SdkGlobals fields whose names differ from the setter's.
 * clearLoginSessions and logoutWithHistory later test those fields, so the setter-to-field pairs
 * noted below must stay in step. Launchers store the caller's callback on a manager singleton
 * before starting the activity.
 */
package account.bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.zenromex.login.network.bean.HistoryUserBean;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.ModifyPasswordActivity;
import com.letv.loginsdk.activity.SweepCodeAuthoActivity;
import com.letv.loginsdk.activity.accountsafe.AccountAndSafeActivity;
import com.letv.loginsdk.activity.login.LetvLoginActivity;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;
import com.letv.loginsdk.jverify.JVerifyLoginActivity;
import com.letv.tracker2.agnes.Agnes;
import com.tencent.tauth.Tencent;

import common.AppConstants;
import common.HistoryUserStore;
import common.NetworkUtils2;

import app.account.BindCallback;
import app.account.CancelCallback;
import app.account.CancelManager;
import app.account.LoginCallback;
import app.account.ModifyCallback;
import app.account.ModifyManager;

import app.account2.AccountApi;

import app.config.SdkGlobals;

import app.model.ContactCard;

import account.AccountServiceHolder;

import account.util.LoginLog;
import account.util.LoginManager2;
import account.util.LoginUiUtils;
import account.util.LoginUtils;

import app.account.AccountSession;
import app.share2.WeiboTokenStore;
import session.TokenStore;

class LoginApiImpl implements LoginApi {

    @Override
    public LoginApi setWxCredentials(@NonNull String sessionId, @NonNull String userToken) {
        SdkGlobals.sessionId = sessionId;
        SdkGlobals.userToken = userToken;
        return this;
    }

    @Override
    public LoginApi setQqCredentials(@NonNull String serverUrl, @NonNull String callbackUrl) {
        SdkGlobals.serverUrl = serverUrl;
        SdkGlobals.callbackUrl = callbackUrl;
        return this;
    }

    @Override
    public LoginApi setAreaCode(String areaCode) {
        // The region is set before the network check, so it changes even when offline; only the
        // service update is skipped, after a no-network toast.
        LoginUtils.setRegion(areaCode);
        if (!NetworkUtils2.isNetworkAvailable()) {
            LoginUiUtils.showToastRes(AppConstants.appContext, R.string.net_no);
            return this;
        }
        AccountServiceHolder.getService().setUserId(areaCode);
        return this;
    }

    @Override
    public LoginApi setAutoLoginFlags(boolean isAutoLogin, boolean isRegisterSupported) {
        SdkGlobals.isRegisterSupported = isRegisterSupported;
        SdkGlobals.isAutoLogin = isAutoLogin;
        return this;
    }

    @Override
    public LoginApi logoutWithHistory(Context context, HistoryUserBean historyUserBean, String ssoTk) {
        // Local sessions are cleared first on every call, whatever the flags or bean.
        clearLoginSessions(context);
        // isFirstLaunch is the flag written by setHistoryLogoutEnabled; with it false or with a
        // null bean, logout only clears sessions.
        if (SdkGlobals.isFirstLaunch && historyUserBean != null) {
            // Server logout with the sso token runs before the history checks, so it happens even
            // when the early return below is taken.
            AccountApi.getInstance().userLogout(ssoTk);
            // If the stored current history user already has a positive login type, the bean is
            // neither classified nor saved.
            if (HistoryUserStore.getCurrentUser().getLoginType() > 0) {
                return this;
            }
            LoginLog.logInfo("logout  history bean = " + historyUserBean.toString());
            // A mobile number wins with type 3; otherwise the username prefix decides. For
            // example, username "qq123" with no mobile gives 4, "weixin…" gives 5, "alipay…" 6 and
            // "sina…" 7. An unmatched prefix leaves the type unchanged.
            if (!TextUtils.isEmpty(historyUserBean.getMobile())) {
                historyUserBean.setLoginType(3);
            } else if (!TextUtils.isEmpty(historyUserBean.getUsername())) {
                String userName = historyUserBean.getUsername();
                if (userName.startsWith("sina")) {
                    historyUserBean.setLoginType(7);
                } else if (userName.startsWith("weixin")) {
                    historyUserBean.setLoginType(5);
                } else if (userName.startsWith("qq")) {
                    historyUserBean.setLoginType(4);
                } else if (userName.startsWith("alipay")) {
                    historyUserBean.setLoginType(6);
                }
                LoginLog.logInfo("logout type = " + historyUserBean.getLoginType() + "; email = " + historyUserBean.getEmail());
            }
            // Email is the fallback: only when no type above 0 was assigned, e.g. mobile and
            // username empty but email set, is type 2 used.
            if (historyUserBean.getLoginType() < 1 && !TextUtils.isEmpty(historyUserBean.getEmail())) {
                historyUserBean.setLoginType(2);
            }
            // Beans still at type 0 or below are not saved.
            if (historyUserBean.getLoginType() > 0) {
                HistoryUserStore.saveHistoryUser(historyUserBean);
            }
        }
        return this;
    }

    @Override
    public LoginApi clearLoginSessions(Context context) {
        // The token is blanked and the session cleared unconditionally; the remaining steps each
        // depend on a flag.
        AccountSession.getInstance().setToken("");
        AccountSession.getInstance().clear();
        // isLogEnabled is set by setAutoLogoutEnabled and gates clearing the stored Weibo token.
        if (SdkGlobals.isLogEnabled) {
            WeiboTokenStore.clearToken(context);
        }
        // isNetworkAvailable here is the flag from setAccountCleanupEnabled, not a connectivity
        // check; it gates TokenStore.clear.
        if (SdkGlobals.isNetworkAvailable) {
            TokenStore.clear(context);
        }
        // isThirdPartyEnabled comes from setTencentEnabled; the Tencent instance is built with
        // SdkGlobals.appKey, which setSinaCredentials writes.
        if (SdkGlobals.isThirdPartyEnabled) {
            Tencent.createInstance(SdkGlobals.appKey, context).logout(context);
        }
        // isProgressShown comes from setFacebookEnabled and gates the Facebook LoginManager
        // logout.
        if (SdkGlobals.isProgressShown) {
            LoginManager.getInstance().logOut();
        }
        return this;
    }

    @Override
    public LoginApi setSinaCredentials(@NonNull String appKey, @NonNull String appSecret) {
        SdkGlobals.appKey = appKey;
        SdkGlobals.appSecret = appSecret;
        return this;
    }

    @Override
    public LoginApi initJVerify(Context context, String jverifyItem, boolean isDebug) {
        // The jverify item is stored in SdkGlobals.nickname.
        SdkGlobals.nickname = jverifyItem;
        JVerificationInterface.setDebugMode(isDebug);
        // Captured before init so the callback can log how many milliseconds initialization took.
        final long startTime = System.currentTimeMillis();
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("JVerificationInterface", "[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - startTime));
            }
        });
        return this;
    }

    @Override
    public LoginApi startLogin(Activity activity, LoginCallback loginCallback) {
        // Turns off the account.util LoginManager2 login tip through the holder's instance before
        // opening the screen; the callback goes to the separate app.account.LoginManager2.
        LoginApiHolder.getInstance().setRequestLogEnabled(false);
        app.account.LoginManager2.getInstance().setCallback(loginCallback);
        LetvLoginActivity.startLoginActivity(activity);
        return this;
    }

    @Override
    public LoginApi setAlipayCredentials(@NonNull String aid, @NonNull String redirectUri) {
        // The Alipay values are stored in pendingAction and avatarUrl.
        SdkGlobals.pendingAction = aid;
        SdkGlobals.avatarUrl = redirectUri;
        return this;
    }

    @Override
    public LoginApi openAccountSafe(Activity activity, ContactCard contactCard, CancelCallback callback) {
        // contactCard must not be null; its verified flag is copied into the session, and the
        // cancel callback is registered, before the screen launches.
        AccountSession.getInstance().setVerified(contactCard.isVerified());
        CancelManager.getInstance().setCallback(callback);
        AccountAndSafeActivity.launch(activity, contactCard);
        return this;
    }

    @Override
    public LoginApi startModifyPassword(Activity activity, String mobile, ModifyCallback callback) {
        ModifyManager.getInstance().setCallback(callback);
        ModifyPasswordActivity.launch(activity, mobile);
        return this;
    }

    @Override
    public LoginApi init(@NonNull Application application, @NonNull String appKey) {
        // The account service and Agnes get the application before the region-dependent Facebook
        // initialization.
        AccountServiceHolder.getService().init(application, appKey);
        Agnes.getInstance().setContext(application);
        if (LoginUtils.isDomesticRegion()) {
            FacebookSdk.sdkInitialize(application.getApplicationContext());
        }
        return this;
    }

    @Override
    public LoginApi setFacebookCredentials(@NonNull String accessToken, @NonNull String redirectUrl) {
        // The Facebook values are stored in phoneNumber and email.
        SdkGlobals.phoneNumber = accessToken;
        SdkGlobals.email = redirectUrl;
        return this;
    }

    @Override
    public LoginApi setLoginOptions(boolean isFullscreen, boolean isMobileToPgc) {
        // isFullscreen is stored as isDebug and isMobileToPgc as isLoggedIn.
        SdkGlobals.isDebug = isFullscreen;
        SdkGlobals.isLoggedIn = isMobileToPgc;
        return this;
    }

    @Override
    public LoginApi startJVerifyLogin(Activity activity, LoginCallback callback) {
        // Uses the same app.account.LoginManager2 callback setter as startLogin.
        app.account.LoginManager2.getInstance().setCallback(callback);
        JVerifyLoginActivity.launch(activity);
        return this;
    }

    @Override
    public LoginApi setAccountCleanupEnabled(boolean numberClean) {
        // Stored as isNetworkAvailable, the TokenStore.clear gate in clearLoginSessions.
        SdkGlobals.isNetworkAvailable = numberClean;
        return this;
    }

    @Override
    public LoginApi setAutoLogoutEnabled(boolean autoLogout) {
        // Stored as isLogEnabled, the Weibo token gate in clearLoginSessions.
        SdkGlobals.isLogEnabled = autoLogout;
        return this;
    }

    @Override
    public LoginApi setSdkDebugMode(boolean sdkDebugMode) {
        AccountServiceHolder.getService().setDebugMode(sdkDebugMode);
        return this;
    }

    @Override
    public LoginApi setRequestLogEnabled(boolean enableRequestLog) {
        // This is the account.util LoginManager2, not the app.account one that holds login
        // callbacks.
        LoginManager2.getInstance().setShowLoginTip(enableRequestLog);
        return this;
    }

    @Override
    public LoginApi setTencentEnabled(boolean enableTencent) {
        // Stored as isThirdPartyEnabled, the Tencent logout gate in clearLoginSessions.
        SdkGlobals.isThirdPartyEnabled = enableTencent;
        return this;
    }

    @Override
    public LoginApi setCheckLoginEnabled(boolean checkLogin) {
        SdkGlobals.isLoginSupported = checkLogin;
        return this;
    }

    @Override
    public LoginApi startSweepCodeLogin(Activity activity, ContactCard contactCard, @NonNull String fbToken, @NonNull String registerToken, @NonNull String loginDomainUrl, LoginCallback callback) {
        // Unlike the other launchers, this one passes the callback straight to the activity
        // instead of to a manager.
        SweepCodeAuthoActivity.launch(activity, contactCard, fbToken, registerToken, loginDomainUrl, callback);
        return this;
    }

    @Override
    public LoginApi setJVerifyEnabled(boolean jverifyClean) {
        // Stored as isAgreementChecked.
        SdkGlobals.isAgreementChecked = jverifyClean;
        return this;
    }

    @Override
    public LoginApi openWebView(Activity activity, String domain, BindCallback callback) {
        // onBindFinished later reads and clears LoginWebViewLauncher.resultCallback.
        LoginWebViewLauncher.startBindPhoneWithCallback(activity, domain, callback);
        return this;
    }

    /**
     * The phone binding that the login screen opened has ended: the caller of openWebView hears
     * of it once, with the signed-in user's id.
     */
    @Override
    public LoginApi onBindFinished(Activity activity) {
        BindCallback callback = LoginWebViewLauncher.resultCallback;
        // Cleared before the call, so a second onBindFinished, even one made from inside the
        // callback, finds null; the result is always BINDSUCCESS with the session uid.
        LoginWebViewLauncher.resultCallback = null;
        if (callback != null) {
            callback.onBindResult(BindCallback.BindResult.BINDSUCCESS, AccountSession.getInstance().getUid());
        }
        return this;
    }

    @Override
    public LoginApi setHistoryLogoutEnabled(boolean historyLogoutClean) {
        // Stored as isFirstLaunch, the gate for history handling in logoutWithHistory.
        SdkGlobals.isFirstLaunch = historyLogoutClean;
        return this;
    }

    @Override
    public LoginApi addStateListener(LoginApiHolder.BindPhoneType type) {
        LoginManager2.getInstance().setBindState(type);
        return this;
    }

    @Override
    public LoginApi setLanguage(String language) {
        AccountServiceHolder.getService().setLanguage(language);
        return this;
    }

    @Override
    public LoginApi setFacebookEnabled(boolean enableFacebook) {
        // Stored as isProgressShown, the Facebook logout gate in clearLoginSessions.
        SdkGlobals.isProgressShown = enableFacebook;
        return this;
    }

    @Override
    public LoginApi setWeixinEnabled(boolean enableWeixin) {
        // Stored as isRememberAccount.
        SdkGlobals.isRememberAccount = enableWeixin;
        return this;
    }

    @Override
    public LoginApi setQqEnabled(boolean enableQQ) {
        // Stored as isCancelable.
        SdkGlobals.isCancelable = enableQQ;
        return this;
    }
}
