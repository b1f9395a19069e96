package com.letv.loginsdk.jverify;

import android.app.Activity;
import android.content.Intent;

/**
 * 运营商一键登录页面 (opened by LoginApi.startJVerifyLogin; the login callback is set before).
 */
public class JVerifyLoginActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, JVerifyLoginActivity.class),
                app.account.LoginManager2.getInstance().getRequestCode());
    }
}
