/*
 * Declares the entry point the host app uses to configure and drive the login SDK. It has
 * credential and feature-flag setters, session clearing, and launchers for the login, one-tap,
 * QR-scan, password, account-safety and phone-binding screens. Every method returns LoginApi, so
 * calls can be chained on the instance from LoginApiHolder.getInstance(). In the implementation,
 * clearLoginSessions and logoutWithHistory read flags that these setters store, so a setter only
 * affects calls made after it.
 */
package account.bind;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zenromex.login.network.bean.HistoryUserBean;

import app.account.BindCallback;
import app.account.CancelCallback;
import app.account.LoginCallback;
import app.account.ModifyCallback;

import app.model.ContactCard;

public interface LoginApi {
    LoginApi setWxCredentials(@NonNull String sessionId, @NonNull String userToken);

    LoginApi setQqCredentials(@NonNull String serverUrl, @NonNull String callbackUrl);

    LoginApi setAreaCode(String mobilePreNumber);

    LoginApi setAutoLoginFlags(boolean isAutoLogin, boolean isRegisterSupported);

    /**
     * Clears sessions first. Then, when history logout is enabled and a bean is given, it may
     * record that bean as a history user with a derived login type.
     */
    LoginApi logoutWithHistory(Context context, HistoryUserBean historyUserBean, String ssoTk);

    LoginApi clearLoginSessions(Context context);

    LoginApi setSinaCredentials(@NonNull String appKey, @NonNull String appSecret);

    LoginApi initJVerify(Context context, String jverifyItem, boolean isDebug);

    LoginApi startLogin(Activity activity, LoginCallback callback);

    LoginApi setAlipayCredentials(@NonNull String aid, @NonNull String redirectUri);

    LoginApi openAccountSafe(Activity activity, ContactCard contactCard, CancelCallback callback);

    LoginApi startModifyPassword(Activity activity, String mobile, ModifyCallback callback);

    /**
     * The implementation hands the Application and key to the account service and starts Facebook
     * only when LoginUtils.isDomesticRegion() is true.
     */
    LoginApi init(@NonNull Application application, @NonNull String appKey);

    LoginApi setFacebookCredentials(@NonNull String accessToken, @NonNull String redirectUrl);

    LoginApi setLoginOptions(boolean isFullscreen, boolean isMobileToPgc);

    LoginApi startJVerifyLogin(Activity activity, LoginCallback callback);

    LoginApi setAccountCleanupEnabled(boolean numberClean);

    LoginApi setAutoLogoutEnabled(boolean autoLogout);

    LoginApi setSdkDebugMode(boolean sdkDebugMode);

    LoginApi setRequestLogEnabled(boolean enableRequestLog);

    LoginApi setTencentEnabled(boolean enableTencent);

    LoginApi setCheckLoginEnabled(boolean checkLogin);

    LoginApi startSweepCodeLogin(Activity activity, ContactCard contactCard, @NonNull String fbToken, @NonNull String registerToken, @NonNull String loginDomainUrl, LoginCallback callback);

    LoginApi setJVerifyEnabled(boolean jverifyClean);

    LoginApi openWebView(Activity activity, String domain, BindCallback callback);

    /**
     * Pairs with openWebView: it fires the BindCallback that openWebView registered, at most once.
     */
    LoginApi onBindFinished(Activity activity);

    LoginApi setHistoryLogoutEnabled(boolean historyLogoutClean);

    /**
     * Sets the phone-binding requirement level from BindPhoneType; no listener object is taken.
     */
    LoginApi addStateListener(LoginApiHolder.BindPhoneType type);

    LoginApi setLanguage(String language);

    LoginApi setFacebookEnabled(boolean enableFacebook);

    LoginApi setWeixinEnabled(boolean enableWeixin);

    LoginApi setQqEnabled(boolean enableQQ);
}
