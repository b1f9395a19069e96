/*
 * Reads the device's registered account of one fixed type through AccountManager and reports
 * whether it exists, its auth token and its stored profile. getAuthToken and getUserInfo both go
 * through getAccount, so they act on the same account. Failures are swallowed: a token lookup
 * falls back to null and a failed profile parse returns an unfilled UserInfo.
 */
package account2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

import org.json.JSONObject;

public class AccountHelper {
    public static Account getAccount(Context context) {
        Account account = null;
        AccountManager accountManager = AccountManager.get(context);
        // Accounts are matched by this type string alone. With several matches only index 0 is
        // used, and with none the result is null.
        Account[] accountsByType = accountManager.getAccountsByType("com.letv");
        if (accountsByType != null && accountsByType.length > 0) {
            account = accountsByType[0];
        }
        return account;
    }

    public static String getAuthToken(Context context, boolean notify) {
        String token = null;
        try {
            // This blocks the calling thread until the authenticator answers, so it must not run
            // on the main thread; notify is passed on as the auth-failure notification flag.
            token = AccountManager.get(context).blockingGetAuthToken(getAccount(context),
                    "tokenTypeLetv", notify);
        } catch (OperationCanceledException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (AuthenticatorException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            // Any other exception also leaves token null, so callers must treat null as meaning no
            // token.
            e1.printStackTrace();
        }
        return token;
    }

    public static UserInfo getUserInfo(Context context) {
        Account account = getAccount(context);
        AccountManager accountManager = AccountManager.get(context);
        String userData = accountManager.getUserData(account, "UserInfo");
        UserInfo userInfo = new UserInfo();
        try {
            // The profile is a JSON string stored under the UserInfo user-data key. If the string
            // is absent or malformed, the constructor throws and every field stays null.
            JSONObject jSONObject = new JSONObject(userData);
            // email and contactEmail are read from their own keys.
            userInfo.setEmail(jSONObject.optString("email"));
            userInfo.setContactEmail(jSONObject.optString("contactEmail"));
            // optString yields an empty string for a missing key, so a stored {"uid":"7"} sets uid
            // to "7" and gender and the other fields to "".
            userInfo.setGender(jSONObject.optString("gender"));
            userInfo.setMobile(jSONObject.optString("mobile"));
            userInfo.setName(jSONObject.optString("name"));
            userInfo.setNickname(jSONObject.optString("nickname"));
            // The avatar comes from the picture key.
            userInfo.setAvatar(jSONObject.optString("picture"));
            userInfo.setQq(jSONObject.optString("qq"));
            userInfo.setToken(jSONObject.optString("token"));
            userInfo.setUid(jSONObject.optString("uid"));
            userInfo.setUsername(jSONObject.optString("username"));
        } catch (Exception e) {
        }
        // This never returns null; after a parse failure it still returns the empty UserInfo
        // created above.
        return userInfo;
    }

    public static boolean hasAccount(Context context) {
        boolean has = false;
        // A null context reports false without reaching AccountManager.
        if (context != null) {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accountsByType = accountManager.getAccountsByType("com.letv");
            if (accountsByType != null && accountsByType.length > 0) {
                has = true;
            }
        }
        return has;
    }
}
