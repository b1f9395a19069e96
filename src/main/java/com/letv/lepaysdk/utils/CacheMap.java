package com.letv.lepaysdk.utils;

import java.util.HashMap;

/**
 * The cashier's skin (colours and images by name) from the pay server; a colour the server does not
 * set reads as the SDK's own, so Color.parseColor always gets a colour.
 */
public class CacheMap extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    private static final HashMap<String, String> DEFAULTS = new HashMap<String, String>();

    static {
        DEFAULTS.put("mainBackColor", "#F2F2F2");
        DEFAULTS.put("contentBackColor", "#FFFFFF");
        DEFAULTS.put("cutOffColor", "#DDDDDD");
        DEFAULTS.put("paytypeColor", "#333333");
        DEFAULTS.put("paytypeSubColor", "#999999");
        DEFAULTS.put("footPriceColor", "#FFFFFF");
        DEFAULTS.put("footButtonColor", "#E42112");
        DEFAULTS.put("payButtonTextColor", "#FFFFFF");
        DEFAULTS.put("priceColor", "#333333");
        DEFAULTS.put("priceNoColor", "#E42112");
        DEFAULTS.put("protocolColor", "#3A8DDE");
    }

    @Override
    public String get(Object key) {
        String value = super.get(key);
        if (value == null || value.length() == 0) {
            return DEFAULTS.get(key);
        }
        return value;
    }
}
