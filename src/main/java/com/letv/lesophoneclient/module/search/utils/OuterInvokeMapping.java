/*
 * Translates an external caller's source name into an internal eight-digit report code, using a
 * fixed map built once in the private constructor. The single instance is reached through
 * getInstance. Unmapped sources pass through unchanged.
 */
package com.letv.lesophoneclient.module.search.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/*用来将外部的invoke来源映射为自己的code*/
public class OuterInvokeMapping {
    private Map<String, String> mInvokeMapping;
    private OuterInvokeMapping() {
        mInvokeMapping = new HashMap<String, String>();
        mInvokeMapping.put("mobile_09", "05000000");
        mInvokeMapping.put("superphone_04", "05000000");
        mInvokeMapping.put("superphone_06", "05000000");
        mInvokeMapping.put("mobile_letv50", "05000000");
        mInvokeMapping.put("superphone_live", "04000000");
        mInvokeMapping.put("mobile_live08", "04000000");
        mInvokeMapping.put("superphone_05", "06000000");
        mInvokeMapping.put("mobile_leview46", "06000000");
        mInvokeMapping.put("superphone_05", "06000000");
        mInvokeMapping.put("mobile_leview47", "06000000");
        mInvokeMapping.put("superphone_live", "04000000");
        mInvokeMapping.put("mobile_live09", "04000000");
        mInvokeMapping.put("intlsarrs", "12000000");
        mInvokeMapping.put("mobile_levidi44", "12000000");
        mInvokeMapping.put("mobile_le49", "11000000");
        mInvokeMapping.put("superphone_05", "06000000");
        mInvokeMapping.put("mobile_leview49", "06000000");
    }

    /**
     * For example, "mobile_live08" returns "04000000", while an unmapped "foo" returns "foo". A
     * null key finds no HashMap entry and returns null.
     */
    public String getReportValue(String key) {
        String value = mInvokeMapping.get(key);
        if (TextUtils.isEmpty(value)) {
            return key;
        } else {
            return value;
        }
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, so the map is built
     * lazily and only once.
     */
    private static final class LazyContainer {
        static final OuterInvokeMapping INSTANCE = new OuterInvokeMapping();
    }

    public static OuterInvokeMapping getInstance() {
        return LazyContainer.INSTANCE;
    }
}
