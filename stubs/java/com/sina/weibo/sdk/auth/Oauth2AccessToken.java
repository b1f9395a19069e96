/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which the registry here does not serve: an OAuth
 * token (uid, access and refresh token, expiry time in ms), read from a Bundle of its strings.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mUid = "";
    private String mAccessToken = "";
    private String mRefreshToken = "";
    private long mExpiresTime;

    /** The token in the bundle's "uid", "access_token", "refresh_token" and "expires_in" (ms). */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (bundle == null) {
            return token;
        }
        token.mUid = bundle.getString("uid", "");
        token.mAccessToken = bundle.getString("access_token", "");
        token.mRefreshToken = bundle.getString("refresh_token", "");
        try {
            token.mExpiresTime = Long.parseLong(bundle.getString("expires_in", "0"));
        } catch (NumberFormatException e) {
            token.mExpiresTime = 0;
        }
        return token;
    }

    /** A token is valid while it has an access token and its expiry time is still ahead. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken) && mExpiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return mUid;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public long getExpiresTime() {
        return mExpiresTime;
    }
}
