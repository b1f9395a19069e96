/*
 * Stand-in for the QQ open SDK's QQAuth (com.tencent.connect.auth), which no registry serves:
 * created for an app id, it holds no session.
 */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

    private final String mAppId;

    private QQAuth(String appId) {
        mAppId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public String getAppId() {
        return mAppId;
    }
}
