package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 修改密码页面 (opened by LoginApi.startModifyPassword with the user's mobile number).
 */
public class ModifyPasswordActivity extends Activity {

    public static void launch(Activity activity, String mobile) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }
}
