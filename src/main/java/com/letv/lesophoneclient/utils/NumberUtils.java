/*
 * Turns a count into short display text for the current UI language. formatNum reads the language
 * from the Context's configuration. It then sends Chinese locales to formatNumZh, which uses the
 * ten-thousand and hundred-million units from string resources. Every other locale goes to
 * formatNumEn, which uses K, M, B and T suffixes. Both paths truncate to one decimal place with
 * BigDecimal ROUND_DOWN and print it with the "#.0" pattern.
 */
package com.letv.lesophoneclient.utils;

import android.content.Context;

import com.letv.lesophoneclient.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {

    /**
     * 点位数字.
     */
    private static String dotNum(String count) {
        // Each character is taken from the end and inserted at the front, so the result has the
        // same characters in the same order. For example, "9876" stays "9876".
        StringBuilder sb = new StringBuilder();
        int len = count.length();
        for (int i = len - 1; i >= 0; i--) {
            sb.insert(0, count.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 格式化数字.
     */
    public static String formatNum(Context mContext, long num) {
        // Only the language code is compared, so every Chinese region variant takes the Chinese
        // path.
        boolean isChinese = mContext.getResources().getConfiguration().locale.getLanguage()
                .equals(Locale.CHINESE.getLanguage());
        if (isChinese) {
            return formatNumZh(mContext, num);
        } else {
            return formatNumEn(num);
        }
    }

    /**
     * 格式化数字(英文).
     */
    private static String formatNumEn(long num) {
        BigDecimal number = new BigDecimal(num);
        DecimalFormat format = new DecimalFormat("#.0");

        // Values below 10000 are shown as plain digits; this includes zero and negative counts.
        if (num < 10000) {
            return dotNum(String.valueOf(num));
        } else if (num < 1000000) {
            // divide(divisor, 1, ROUND_DOWN) keeps one decimal digit and rounds down.
            // For example, 12345 becomes 12.3, and "#.0" then prints "12.3K".
            BigDecimal result = number.divide(new BigDecimal(1000), 1, BigDecimal.ROUND_DOWN);
            return format.format(result) + "K";
        } else if (num < 1000000000) {
            // For example, 2567890 divided by 1000000 and truncated gives 2.5, shown as "2.5M".
            BigDecimal result = number.divide(new BigDecimal(1000000), 1, BigDecimal.ROUND_DOWN);
            return format.format(result) + "M";
        } else if (num < 1000000000000l) {
            BigDecimal result = number.divide(new BigDecimal(1000000000), 1, BigDecimal.ROUND_DOWN);
            return format.format(result) + "B";
        } else {
            // Counts of 10^12 and above all use the T suffix. For example, 3400000000000 gives
            // "3.4T".
            BigDecimal result = number.divide(new BigDecimal(1000000000000l), 1, BigDecimal.ROUND_DOWN);
            return format.format(result) + "T";
        }
    }

    /**
     * 格式化数字（中文）.
     */
    private static String formatNumZh(Context mContext, long num) {
        DecimalFormat format = new DecimalFormat("#.0");
        BigDecimal number = new BigDecimal(num);

        // Both branches return the raw digits, so every value below 10000 is shown unchanged,
        // including negatives.
        if (num < 1000) {
            return dotNum(String.valueOf(num));
        } else if (num < 10000) {
            return dotNum(String.valueOf(num));
        } else if (num < 99999995) {
            // For example, 123456 divided by 10000 and truncated gives 12.3, which is put into the
            // ten-thousand string resource. The largest value here, 99999994, gives 9999.9.
            BigDecimal result = number.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            return mContext.getString(R.string.leso_sarrs_num_over_ten_thousand,
                    format.format(result));
        } else {
            // For example, 250000000 gives 2.5 in the hundred-million resource. The value 99999995
            // gives 0.9, shown as ".9" because the pattern has no required integer digit.
            BigDecimal result = number.divide(new BigDecimal(100000000), 1, BigDecimal.ROUND_DOWN);
            return mContext.getString(R.string.leso_sarrs_num_over_hundred_million,
                    format.format(result));
        }
    }
}
