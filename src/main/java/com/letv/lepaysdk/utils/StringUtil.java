package com.letv.lepaysdk.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Text helpers of the pay screens: phone numbers, card expiry dates (MM/YY) and the price line.
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** A phone number with its middle digits hidden: 138****5678. */
    public static String dealPhoneNo(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length() < 7) {
            return phoneNo;
        }
        return phoneNo.substring(0, 3) + "****" + phoneNo.substring(phoneNo.length() - 4);
    }

    /** Whether str is a mainland mobile number (11 digits from 1). */
    public static boolean hasMobile(String str) {
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str).matches();
    }

    /** This year's last two digits, as on a card's expiry date. */
    public static int getSuffixYear() {
        return Calendar.getInstance().get(Calendar.YEAR) % 100;
    }

    /** This month, 1 to 12. */
    public static int getSuffixMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * label followed by value; each is coloured with the named colour resource when one is given.
     */
    public static SpannableStringBuilder textSpan1(Context context, String label, String value, String valueColor,
                                                   String labelColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(label == null ? "" : label);
        color(context, builder, 0, builder.length(), labelColor);
        int start = builder.length();
        builder.append(value == null ? "" : value);
        color(context, builder, start, builder.length(), valueColor);
        return builder;
    }

    private static void color(Context context, SpannableStringBuilder builder, int start, int end, String colorName) {
        if (TextUtils.isEmpty(colorName) || start == end) {
            return;
        }
        int id = ResourceUtil.getColorResource(context, colorName);
        if (id != 0) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
