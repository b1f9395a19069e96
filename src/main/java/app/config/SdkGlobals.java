/*
 * Holds process-wide login settings and session values as public static fields that any code can
 * read or overwrite directly. Most feature switches start true, the audit flag starts false and
 * action starts empty. The remaining strings and flags start null or false until assigned, and
 * closeButtonIcon defaults to a drawable from the login library.
 */
package app.config;

import com.letv.loginsdk.R;

public final class SdkGlobals {

    public static String appKey;

    public static String appSecret;

    public static String serverUrl;

    public static String callbackUrl;

    public static boolean isEnabled = true;

    public static boolean isLoggedIn = true;

    public static boolean isLoginSupported = true;

    public static boolean isRegisterSupported = true;

    public static boolean isAutoLogin = true;

    public static boolean isThirdPartyEnabled = true;

    public static boolean isDebug = true;

    public static boolean isLogEnabled = true;

    public static boolean isDnsEnabled = true;

    public static boolean isProgressShown = true;

    public static boolean isCancelable = true;

    public static boolean isAgreed = true;

    public static String nonce;

    public static String sessionId;

    public static String token;

    public static String userId;

    public static String mobile;

    public static String email;

    public static boolean isAuditPassed = false;

    public static String action = "";

    public static boolean isFirstLaunch;

    public static boolean isNetworkAvailable;

    public static boolean isAgreementChecked;

    public static boolean isRememberAccount;

    public static String userToken;

    public static String nickname;

    public static String pendingAction;

    public static String avatarUrl;

    public static String phoneNumber;

    /** 关闭按钮图标资源 ID */
    public static int closeButtonIcon = R.drawable.letvloginsdk_close_selecter;
}
