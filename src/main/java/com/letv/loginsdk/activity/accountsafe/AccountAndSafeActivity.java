package com.letv.loginsdk.activity.accountsafe;

import android.app.Activity;
import android.content.Intent;

import app.model.ContactCard;

/**
 * 账号与安全页面 (opened by LoginApi.openAccountSafe with the signed-in user).
 */
public class AccountAndSafeActivity extends Activity {

    public static void launch(Activity activity, ContactCard contactCard) {
        Intent intent = new Intent(activity, AccountAndSafeActivity.class);
        intent.putExtra("userBean", contactCard);
        activity.startActivity(intent);
    }
}
