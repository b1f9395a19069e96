/*
 * Stores and looks up TradeInfo by order id; a later put for the same id replaces the earlier
 * entry.
 */
package com.letv.lepaysdk;

import com.letv.lepaysdk.model.TradeInfo;

import java.util.HashMap;
import java.util.Map;

public class TradeManager {
    /**
     * This map is static, so every TradeManager shares it, including each one LePayManager creates
     * per context key, and destory clears it for all of them.
     */
    private static Map<String, TradeInfo> mTradeMap = new HashMap<String, TradeInfo>();
    private static TradeManager instance;

    public static TradeManager getInstance() {
        if (instance == null) {
            instance = new TradeManager();
        }

        return instance;
    }

    public void putTradeInfo(String orderId, TradeInfo tradeInfo) {
        mTradeMap.put(orderId, tradeInfo);
    }

    public TradeInfo getTradeInfo(String orderId) {
        return mTradeMap.get(orderId);
    }

    public void destory() {
        mTradeMap.clear();
    }
}
