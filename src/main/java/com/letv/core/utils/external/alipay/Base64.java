package com.letv.core.utils.external.alipay;

/**
 * Base64 text of bytes, in one line with no wrapping.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
