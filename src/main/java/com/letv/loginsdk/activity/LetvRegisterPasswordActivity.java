package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 注册流程-设置密码页面, opened from the SMS page for a number that is not registered yet.
 */
public class LetvRegisterPasswordActivity extends Activity {

    public static void launch(Activity activity, boolean isRegister, String phone) {
        Intent intent = new Intent(activity, LetvRegisterPasswordActivity.class);
        intent.putExtra("IS_REGISTER", isRegister);
        intent.putExtra("PHONE", phone);
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }
}
