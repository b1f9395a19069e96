/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which the registry here does not serve. The
 * Weibo app is never installed here: registering works, and an authorization reports an error. A
 * share that may go through the web page (clientOnly false) is posted: it is kept in {@link #POSTS},
 * and its result is complete; a share for the app alone fails.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WBAPIFactory {

    /** The posts that reached Weibo, in order. */
    public static final List<WeiboMultiMessage> POSTS = new CopyOnWriteArrayList<WeiboMultiMessage>();

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo mAuthInfo;
            private UiError mShareError;
            private boolean mShared;

            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
                mAuthInfo = authInfo;
            }

            @Override
            public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
                mAuthInfo = authInfo;
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }

            @Override
            public boolean isWBAppInstalled() {
                return false;
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                listener.onError(new UiError(-1, mAuthInfo == null ? "app not registered" : "Weibo is not installed", null));
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                mShared = false;
                mShareError = null;
                if (mAuthInfo == null) {
                    mShareError = new UiError(-1, "app not registered", null);
                } else if (clientOnly) {
                    mShareError = new UiError(-1, "Weibo is not installed", null);
                } else {
                    POSTS.add(message);
                    mShared = true;
                }
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (mShareError != null) {
                    callback.onError(mShareError);
                } else if (mShared) {
                    callback.onComplete();
                } else {
                    callback.onCancel();
                }
                mShared = false;
                mShareError = null;
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }
        };
    }
}
