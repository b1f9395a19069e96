package com.letv.android.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.client.view.PrivacyProtocolDialog;
import com.letv.core.db.PreferencesManager;

/**
 * The launcher: on a first start it asks for the privacy consent (PrivacyProtocolDialog, whose
 * Agree opens the home page and whose refusal closes this screen); once agreed it opens the home
 * page, which asks the splash ad.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PreferencesManager.getInstance().getAgreePrivacyProtocol()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            new PrivacyProtocolDialog(this).show();
        }
    }
}
