package com.letv.mobile.core.utils;

/**
 * Base64 of the mobile core library: the platform's coder.
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
