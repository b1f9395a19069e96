/*
 * Converts between hex strings and byte arrays, using two hex digits per byte; toHexString writes
 * lowercase digits.
 */
package com.letv.yys.flow.sdk.utils;

public class HexUtil {
       private HexUtil() {
       }

       public static byte[] toByteArray(String s) {
            // Integer division drops an odd trailing character, so "abc" gives one byte.
            byte[] bytes = new byte[s.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                   int index = i * 2;
                   // The high digit is shifted left 4 bits and ORed with the low digit, so "7f"
                   // becomes 7<<4 | 15 = 127.
                   int v = Character.digit(s.charAt(index++), 16) << 4 | Character.digit(s.charAt(index), 16);
                   bytes[i] = (byte) (v);
            }
            return bytes;
       }

       private static final String HEX_CHARS = "0123456789abcdef";

       public static String toHexString(byte in[]) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < in.length; i++) {
                   // The byte is sign-extended to int, but the 0x0F mask keeps only the high
                   // nibble, so byte -1 gives "ff".
                   sb.append(HEX_CHARS.charAt((in[i] >>> 4) & 0x0F));
                   sb.append(HEX_CHARS.charAt(in[i] & 0x0F));
            }
            return sb.toString();
       }

}
