/*
 * Base for the SDK's screens. On create it reads the context key from the "lepay_context" extra
 * and binds to the NetworkManager and TradeManager that LePayManager keeps for that key. It then
 * builds a LePayHelper and loads the LePayConfig from the "lepay_config" extra. It also finishes
 * the screen whenever the system locale changes, registering that receiver in onCreate and
 * removing it in onDestroy.
 */
package com.letv.lepaysdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.TradeManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePayHelper;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.LOG;

public class BaseActivity extends FragmentActivity {
    protected NetworkManager mNetworkManager;
    protected TradeManager mTradeManager;
    protected TradeInfo mTradeInfo;

    protected LePayConfig config;
    protected LePayHelper lePayHelper;
    protected String contextKey;

    private BroadcastReceiver systemLocalChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LOG.logE("action: " + action);
            if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                // Any locale change closes the screen rather than redrawing it in place.
                BaseActivity.this.finish();
            }
        }
    };

    private void registerSystemLocalChanged() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(systemLocalChangedReceiver, filter);
    }

    private void unregisterSystemLocalChanged() {

        if (systemLocalChangedReceiver !=null) {
            unregisterReceiver(systemLocalChangedReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LOG.logD("onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves contextKey null, and LePayManager then stores the managers under
        // the null key.
        contextKey = getIntent().getStringExtra("lepay_context");
        initManager();
        registerSystemLocalChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterSystemLocalChanged();
        super.onDestroy();
    }

    void initManager() {
        LePayManager lePayManager = LePayManager.getInstance();
        // initManager must run before the two getters, because they only read the maps and return
        // null for a key that was never initialized.
        lePayManager.initManager(this, contextKey);
        mNetworkManager = lePayManager.getmNetworkManager(contextKey);
        mTradeManager = lePayManager.getmTradeManager(contextKey);
        lePayHelper = new LePayHelper(this, contextKey);
        config = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
        // Falls back to the default options when no config was passed.
        if (config == null) config = new LePayConfig();
    }
}
