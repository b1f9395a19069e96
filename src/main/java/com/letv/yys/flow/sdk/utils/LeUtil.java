package com.letv.yys.flow.sdk.utils;

/** Small checks of the flow SDK's pages. */
public class LeUtil {

    /** Null, or an empty string. */
    public static boolean isEmpty(Object o) {
        return o == null || (o instanceof CharSequence && ((CharSequence) o).length() == 0);
    }

    /** The carrier page's DES-encrypted value, in plain text. */
    public static String decrypt(String data, String key) throws Exception {
        return Des.decrypt(data, key);
    }
}
