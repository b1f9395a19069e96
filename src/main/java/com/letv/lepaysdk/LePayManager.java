/*
 * Keeps one NetworkManager and one TradeManager per context key, so every screen opened with the
 * same "lepay_context" extra shares the same pair. initManager creates the pair the first time a
 * key is used and reuses it after that. The getters look the pair up, and destroy drops it. The
 * maps are static, so entries outlive any single LePayManager and stay until destroy is called for
 * that key.
 */
package com.letv.lepaysdk;

import android.content.Context;

import com.letv.lepaysdk.network.NetworkManager;

import java.util.HashMap;
import java.util.Map;

public class LePayManager {
    private static LePayManager instance;

    /**
     * Keyed by context key. HashMap allows a null key, so every caller that passes null shares one
     * entry.
     */
    private static final Map<String, NetworkManager> mNetworkManagers
            = new HashMap<String, NetworkManager>();

    private static final Map<String, TradeManager> mTradeManagers
            = new HashMap<String, TradeManager>();

    private NetworkManager mNetworkManager;

    private TradeManager mTradeManager;

    public static LePayManager getInstance() {
        if (instance == null) {
            instance = new LePayManager();
        }
        return instance;
    }

    public void destroy(String contextKey) {
        if (mNetworkManagers.containsKey(contextKey)) {
            mNetworkManagers.remove(contextKey);
        }

        if (mTradeManagers.containsKey(contextKey)) {
            mTradeManagers.remove(contextKey);
        }
    }

    public void initManager(Context context, String contextKey) {
        if (mNetworkManagers.containsKey(contextKey)) {
            mNetworkManager = mNetworkManagers.get(contextKey);
        } else {
            mNetworkManager = new NetworkManager(context);
            mNetworkManagers.put(contextKey, mNetworkManager);
        }

        if (mTradeManagers.containsKey(contextKey)) {
            mTradeManager = mTradeManagers.get(contextKey);
        } else {
            mTradeManager = new TradeManager();
            mTradeManagers.put(contextKey, mTradeManager);
        }
    }

    public NetworkManager getmNetworkManager(String contextKey) {
        return mNetworkManagers.get(contextKey);
    }

    public TradeManager getmTradeManager(String contextKey) {
        return mTradeManagers.get(contextKey);
    }
}
