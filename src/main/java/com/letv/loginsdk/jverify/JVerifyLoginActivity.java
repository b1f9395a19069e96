package com.letv.loginsdk.jverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import login2.OneClickLogin;

/**
 * 运营商一键登录页面 (opened by LoginApi.startJVerifyLogin; the login callback is set before). It runs
 * OneClickLogin, which finishes this page with the result or goes on to the SMS login.
 */
public class JVerifyLoginActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, JVerifyLoginActivity.class),
                app.account.LoginManager2.getInstance().getRequestCode());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneClickLogin.getInstance().startLogin(this);
    }
}
