package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 短信验证码页面 (step 2 of the SMS login), opened once the code was sent to the phone; it keeps
 * the slider captcha's code and token that the sending used.
 */
public class MessageAuthCodeActivity extends Activity {

    public static void launch(Activity activity, boolean isRegister, String phone, String captchaCode, String captchaToken) {
        Intent intent = new Intent(activity, MessageAuthCodeActivity.class);
        intent.putExtra("IS_REGISTER", isRegister);
        intent.putExtra("PHONE", phone);
        intent.putExtra("CAPTCHA_CODE", captchaCode);
        intent.putExtra("CAPTCHA_TOKEN", captchaToken);
        activity.startActivityForResult(intent, app.account.LoginManager2.getInstance().getRequestCode());
    }
}
