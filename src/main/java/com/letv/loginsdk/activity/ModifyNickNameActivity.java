package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 修改昵称页面, opened from the personal-info page with the current nickname and the user's uid.
 */
public class ModifyNickNameActivity extends Activity {

    public static void start(String nickname, String uid, Activity activity) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, 0);
    }
}
