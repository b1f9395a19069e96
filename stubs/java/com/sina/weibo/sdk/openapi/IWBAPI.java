/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which the registry here does not serve: the
 * app's handle on the Weibo app, with the members the app calls.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;

public interface IWBAPI {

    void registerApp(Context context, AuthInfo authInfo);

    void registerApp(Context context, AuthInfo authInfo, SdkListener listener);

    boolean isWBAppInstalled();

    void authorize(Activity activity, WbAuthListener listener);

    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);

    /** Posts the message; clientOnly asks for the Weibo app and no web page. */
    void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly);

    /** Reports the result of the last share to the callback. */
    void doResultIntent(Intent data, WbShareCallback callback);
}
