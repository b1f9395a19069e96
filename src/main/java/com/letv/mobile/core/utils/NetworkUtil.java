package com.letv.mobile.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners when the connectivity changes.
 */
public class NetworkUtil {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    private static final List<OnNetworkChangeListener> sListeners = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver sReceiver;

    public static synchronized void registerNetworkChangeListener(OnNetworkChangeListener listener) {
        if (listener == null || sListeners.contains(listener)) {
            return;
        }
        sListeners.add(listener);
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (OnNetworkChangeListener l : sListeners) {
                        l.onNetworkChanged();
                    }
                }
            };
            ContextProvider.getApplicationContext().registerReceiver(sReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
