package com.letv.sdk.upgrade.utils;

/** String checks of the upgrade SDK. */
public class StringUtils {

    /** Null, empty or only white space. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Null, empty, or the text "null" that a missing JSON value reads as. */
    public static boolean equalsNull(String s) {
        return s == null || s.isEmpty() || "null".equalsIgnoreCase(s);
    }
}
