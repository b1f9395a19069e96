/*
 * String helpers that treat null, blank text and the literal text "null" as empty. They also parse
 * numbers, falling back to zero.
 */
package app.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * <p>Description: 字符串工具类 </p>
 */
public class StringUtil2 {

    /**
     * 判段字符串是否空
     * @param str
     * @return true 为空
     */
    public static boolean isEmpty(String str) {
        // Trimming only affects the blank check. "  " counts as empty, but " null " does not,
        // because the comparison with "null" is exact.
        return str == null || TextUtils.isEmpty(str.trim())||TextUtils.equals("null",str);
    }

    public static int parseInt(String str){
        int result = 0;
        if(!isEmpty(str)){
            try {
                // valueOf does not trim, so " 12" and the overflowing "3000000000" both throw
                // NumberFormatException, and the method returns 0. "null" returns 0 without
                // parsing.
                result = Integer.valueOf(str);
            }catch (NumberFormatException ne){
                ne.printStackTrace();
            }
        }
        return result;
    }

    public static long parseLong(String str){
        long result = 0;
        if(!isEmpty(str)){
            try {
                result = Long.valueOf(str);
            }catch (NumberFormatException ne){
                ne.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判空
     * @param str
     * @return str为null时返回空字符串，否则返回str
     */
    @NonNull
    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Unlike nullToEmpty, this also turns "  " and "null" into an empty string.
     */
    public static String emptyIfBlank(final String text) {
        return isEmpty(text) ? "" : text;
    }

}
