package com.letv.core.utils;

/**
 * The TK header of the app's requests: the request time and a digest of the time and the url, so
 * that a server can tell a fresh request from a replayed one.
 */
public class EncryptUtils {

    public static String letvEncrypt(long time, String url) {
        return time + "," + MD5.MD5Encode(time + "," + url);
    }
}
