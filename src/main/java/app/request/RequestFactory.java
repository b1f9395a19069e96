package app.request;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.account.AccountSession;
import common.AppConstants;

/**
 * The addresses and POST bodies of the account service's requests (AccountApi). Every address is
 * on the sign-in host, the one the domain lookup sets in AppConstants.host, else the default one.
 * Bodies are forms (name=value&amp;...), their values URL-encoded.
 */
public class RequestFactory {

    private static final String DEFAULT_HOST = "https://sso.login.example";

    private static volatile RequestFactory instance;

    public static RequestFactory get() {
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null) {
                    instance = new RequestFactory();
                }
            }
        }
        return instance;
    }

    private String url(String path, String... pairs) {
        String host = TextUtils.isEmpty(AppConstants.host) ? DEFAULT_HOST : AppConstants.host;
        Uri.Builder builder = Uri.parse(host + "/account/" + path).buildUpon();
        builder.appendQueryParameter("lang", AppConstants.language);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            builder.appendQueryParameter(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return builder.build().toString();
    }

    private String form(String... pairs) {
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    public String getDomainUrl(String domainKey) {
        return url("domain", "uid", domainKey);
    }

    public String getServerTimeUrl() {
        return url("time");
    }

    public String getConfigUrl() {
        return url("config");
    }

    public String getCaptchaUrl() {
        return url("captcha");
    }

    public String getLoginUrl() {
        return url("login");
    }

    public String getLoginBody(String deviceId, String username, String password, String codeType,
                               String kickLast, String thirdToken) {
        return form("devId", deviceId, "username", username, "password", password, "codeType", codeType,
                "kickLast", kickLast, "thirdToken", thirdToken);
    }

    public String getLogoutUrl() {
        return url("logout");
    }

    /** The session's SSO token is what its one caller (LoginApiImpl's logout) passes. */
    public String getLogoutBody(String ssoToken) {
        return form("sso_tk", ssoToken);
    }

    public String getOneStepUrl() {
        return url("onestep");
    }

    public String getOneStepBody(String uid, String ssoToken) {
        return form("uid", uid, "sso_tk", ssoToken);
    }

    public String getCheckTokenUrl() {
        return url("checktoken");
    }

    public String getJudgeLoginBody(String ssoToken) {
        return form("sso_tk", ssoToken);
    }

    public String getUserInfoUrl(String uid) {
        return url("userinfo", "uid", uid);
    }

    public String getClientSendCodeUrl(String userName, String userType, String codeType, String fromType) {
        return url("sendcode", "username", userName, "userType", userType, "codeType", codeType, "from", fromType);
    }

    /** Signs in with the code sendcode sent to the phone ("shortloginreg": a new number is registered with the password). */
    public String getMessageLoginUrl() {
        return url("smslogin");
    }

    public String getMessageLoginBody(String deviceId, String mobile, String code, String password) {
        return form("devId", deviceId, "mobile", mobile, "code", code, "password", password);
    }

    public String getSendEmailCodeUrl(String email, String emailCodeType, String ssoToken) {
        return url("sendemailcode", "email", email, "codeType", emailCodeType, "sso_tk", ssoToken);
    }

    public String getEmailExistsUrl(String email) {
        return url("checkemail", "email", email);
    }

    public String getMobileExistsUrl(String mobile) {
        return url("checkmobile", "mobile", mobile);
    }

    public String getCheckWeakPwdUrl() {
        return url("checkweakpwd");
    }

    public String getVerifyPwdUrl() {
        return url("verifypwd");
    }

    public String getVerifyPwdBody(String uid, String password) {
        return form("uid", uid, "password", password);
    }

    public String getModifyPwdUrl() {
        return url("modifypwd");
    }

    public String getModifyPwdBody(String uid, String oldPwd, String newPwd) {
        return form("uid", uid, "oldpwd", oldPwd, "newpwd", newPwd);
    }

    public String getUserCancelUrl() {
        return url("cancel");
    }

    public String getUserCancelBody(String uid, String password) {
        return form("uid", uid, "password", password);
    }

    public String getCountryAreaUrl() {
        return url("countries");
    }

    public String getServiceAgreementUrl() {
        return url("agreement");
    }

    public String getRightsUrl() {
        return url("rights");
    }

    public String getThirdBindListUrl(String uid) {
        return url("thirdbindlist", "uid", uid);
    }

    public String getThirdUnbindUrl() {
        return url("thirdunbind");
    }

    /** Its caller (UnbindThirdInfoDialog) passes the session's SSO token and the bound app's id. */
    public String getThirdUnbindBody(String ssoToken, String appId) {
        return form("sso_tk", ssoToken, "appid", appId);
    }

    /** The provinces and cities the personal-info page offers (RegionParser reads the answer). */
    public String getAreaUrl() {
        return url("area");
    }

    /** Where the personal-info page uploads a new head picture (HeadImageUploader). */
    public String getUploadHeadUrl() {
        return url("uploadhead", "sso_tk", AccountSession.getInstance().getSsoToken());
    }

    public String getUpdateAreaUrl(String uid, String addressId, String addressKey) {
        return url("updatearea", "uid", uid, "addressId", addressId, "addressKey", addressKey);
    }

    public String getUpdateBirthdayUrl(String uid, String birthday) {
        return url("updatebirthday", "uid", uid, "birthday", birthday);
    }

    public String getUpdateGenderUrl(String uid, int gender) {
        return url("updategender", "uid", uid, "gender", String.valueOf(gender));
    }

    public String getUpdateNickNameUrl(String uid, String nickName) {
        return url("updatenickname", "uid", uid, "nickname", nickName);
    }

    public String getSweepAuthUrl(String ssoToken, String deviceId, String openType, String terminalType) {
        return url("sweepauth", "sso_tk", ssoToken, "devId", deviceId, "openType", openType, "terminal", terminalType);
    }

    public String getQqLoginUrl(String openId, String accessToken, String openType) {
        return url("qqlogin", "openid", openId, "access_token", accessToken, "openType", openType);
    }

    public String getSinaLoginUrl(String appKey, String token) {
        return url("sinalogin", "appkey", appKey, "access_token", token);
    }

    public String getWeChatLoginUrl(String openId, String accessToken) {
        return url("wechatlogin", "openid", openId, "access_token", accessToken);
    }

    public String getAliLoginUrl(String timeOffset) {
        return url("alilogin", "time", timeOffset);
    }
}
