package com.letv.android.client.videotransfer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.videotransfer.go.GoBridge;

/**
 * Base of the transfer screens: while the screen is started it is linked to the transfer service
 * (onBridgeStart/onBridgeStop, usually bridge.start()/bridge.stop()), and the service's signals
 * reach handleMessage on the main thread.
 */
public abstract class GoBridgeBaseActivity extends LetvBaseActivity {
    protected Handler handler;
    protected GoBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!isFinishing()) {
                    GoBridgeBaseActivity.this.handleMessage(msg);
                }
            }
        };
        bridge = new GoBridge(this, handler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onBridgeStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onBridgeStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract void onBridgeStart();

    protected abstract void onBridgeStop();

    protected abstract void handleMessage(Message msg);
}
