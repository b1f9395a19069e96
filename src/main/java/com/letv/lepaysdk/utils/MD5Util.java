package com.letv.lepaysdk.utils;

import java.security.MessageDigest;

/** MD5 of a UTF-8 string as 32 lower-case hex digits (the SDK's request signs). */
public class MD5Util {

    public static String MD5(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
