/*
 * Keeps one shared instance that caches a UserInfo for the registered account. setContext must be
 * called first, because every login check, token fetch and refresh passes the stored context to
 * AccountHelper. With a null context, isLoggedIn is false, so getToken and refreshUserInfo change
 * nothing.
 */
package account2;

import android.content.Context;
import android.text.TextUtils;

/**
 * 账户信息模块
 *
 */
public class UserInfoManager {
    private static UserInfoManager instance;

    private UserInfo userInfo;

    private Context context;

    private UserInfoManager() {
        userInfo = new UserInfo();
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * Fields are nulled in place, so a later getToken while logged in sees an empty token and
     * fetches again.
     */
    public void clearUserInfo() {
        userInfo.setToken(null);
        userInfo.setUid(null);
        userInfo.setUsername(null);
        userInfo.setQq(null);
        userInfo.setEmail(null);
        userInfo.setContactEmail(null);
        userInfo.setGender(null);
        userInfo.setMobile(null);
        userInfo.setAvatar(null);
        userInfo.setNickname(null);
        userInfo.setName(null);
    }

    /**
     * 获取token
     * @return token
     */
    public String getToken() {
        if (isLoggedIn()) {
            if (TextUtils.isEmpty(userInfo.getToken())) {
                // The fetched token is cached even when it is null, and a null keeps the next call
                // fetching.
                String token = AccountHelper.getAuthToken(context, false);
                userInfo.setToken(token);
            }
        }
        return userInfo.getToken();
    }

    /**
     * 刷新用户信息
     * @return 用户信息
     */
    public UserInfo refreshUserInfo() {
        if (isLoggedIn()) {
            // This replaces the cached object, so any token fetched earlier gives way to the
            // stored profile's token value.
            userInfo = AccountHelper.getUserInfo(context);
        }
        return userInfo;
    }

    /**
     * 判断是否登录
     * @return true/false
     */
    public boolean isLoggedIn() {
        return AccountHelper.hasAccount(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void onAccountChanged(Context context) {
        // Refreshes through the context stored by setContext.
        this.refreshUserInfo();
    }
}
