package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 国家、地区选择页面. It answers its caller with result 8192 and the extras COUNTRYNAME and
 * COUNTRYCODE (see MessageLoginActivity.onActivityResult).
 */
public class ChooseCountryAreaActivity extends Activity {

    public static void launch(Activity activity, String countryCode) {
        Intent intent = new Intent(activity, ChooseCountryAreaActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        activity.startActivityForResult(intent, 0);
    }
}
