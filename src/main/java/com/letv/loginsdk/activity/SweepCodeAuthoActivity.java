package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

import app.account.LoginCallback;
import app.model.ContactCard;

/**
 * 扫码授权页面 (opened by LoginApi.startSweepCodeLogin). Its login result goes to the callback
 * that the login manager holds, as for the other login screens.
 */
public class SweepCodeAuthoActivity extends Activity {

    public static void launch(Activity activity, ContactCard contactCard, String fbToken, String registerToken,
                              String loginDomainUrl, LoginCallback callback) {
        app.account.LoginManager2.getInstance().setCallback(callback);
        Intent intent = new Intent(activity, SweepCodeAuthoActivity.class);
        intent.putExtra("userBean", contactCard);
        intent.putExtra("fbToken", fbToken);
        intent.putExtra("registerToken", registerToken);
        intent.putExtra("loginDomainUrl", loginDomainUrl);
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }
}
