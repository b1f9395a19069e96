package com.letv.plugin.pluginloader.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * ProxyActivity for plug-in screens that use the support fragments: starts the plug-in's screen
 * named by the intent's extras, then closes.
 */
public class ProxyFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProxyActivity.startPluginActivity(this, getIntent());
        finish();
    }
}
