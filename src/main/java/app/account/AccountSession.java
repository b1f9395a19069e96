package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.core.BaseApplication;

/**
 * The login SDK's session: who is logged in (uid, token, SSO token, contact details) and the
 * account server's region data, kept in the app's "account_session" preferences so that it
 * outlives the process. clear() forgets it (logout).
 */
public class AccountSession {

    private static final String PREFS = "account_session";
    private static volatile AccountSession sInstance;

    private boolean languageChanged;
    private long serverTimeOffset;

    public static AccountSession getInstance() {
        if (sInstance == null) {
            synchronized (AccountSession.class) {
                if (sInstance == null) {
                    sInstance = new AccountSession();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getUid() {
        return get("uid");
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getSsoToken() {
        return get("sso_tk");
    }

    public void setSsoToken(String ssoToken) {
        put("sso_tk", ssoToken);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    /** The email the login form offers next time; unlike the session's email, clear() keeps it. */
    public void saveEmail(String email) {
        put("saved_email", email);
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public void setZip(String zip) {
        put("zip", zip);
    }

    public void setVerified(boolean verified) {
        prefs().edit().putBoolean("verified", verified).apply();
    }

    public String getRegion() {
        return get("region");
    }

    public String getPreviousDomain() {
        return get("previous_domain");
    }

    public String getClientName() {
        return get("client_name");
    }

    public String getClientDescription() {
        return get("client_description");
    }

    public String getClientUrl() {
        return get("client_url");
    }

    public boolean isLanguageChanged() {
        return languageChanged;
    }

    public void setLanguageChanged(boolean languageChanged) {
        this.languageChanged = languageChanged;
    }

    /** The server's clock minus this device's, in the unit the caller measured it. */
    public void setServerTimeOffset(long offset) {
        serverTimeOffset = offset;
    }

    /** Logout: the logged-in user's values go, the saved email and the region data stay. */
    public void clear() {
        prefs().edit().remove("uid").remove("token").remove("sso_tk").remove("email").remove("nickname")
                .remove("mobile").remove("phone").remove("verified").apply();
    }
}
