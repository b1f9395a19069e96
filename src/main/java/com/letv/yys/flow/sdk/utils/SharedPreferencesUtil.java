/*
 * Stores a few flow-SDK values in Android SharedPreferences: a phone number, an IMSI, an order
 * status, three boolean dialog flags and a per-day counter. Each value lives in its own
 * preferences file, and that file's name is the same string as the key inside it, so a getter and
 * its setter must use the same constant. Getters fall back to defaults when nothing is stored:
 * null for the two strings, "0" for the order status and true for the flags. Writes go through
 * commit(), and its boolean result is not checked. The counter stores the date next to the count,
 * so a new day starts it again.
 */
package com.letv.yys.flow.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Each constant serves as both the preferences file name and the key inside that file.
     */
    private static final String PHONE_NUMBER = "yys_flow_phone_number";
    private static final String BEFORE_IMSI = "yys_flow_before_imsi";
    private static final String ORDER_STATUS = "yys_flow_order_status";
    private static final String SHOW_ORDER_DIALOG_FLAG = "yys_flow_show_order_dialog";
    private static final String SHOW_HAS_FLOW_DIALOG_FLAG = "yys_flow_show_has_flow_dialog";
    private static final String SHOW_ORDER_DIALOG_NUM_OF_DAY = "yys_flow_show_order_dialog_num_of_day";
    private static final String IS_SHOW_SMS_MOBILE_DIALOG_FOR_PLAY = "yys_flow_is_show_sms_mobile_dialog_for_play";

    public static String getPhoneNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PHONE_NUMBER, Context.MODE_PRIVATE);
        // Returns null until setPhoneNumber has stored a value.
        return preferences.getString(PHONE_NUMBER, null);
    }

    public static void setPhoneNumber(Context context, String phoneNumber) {
        SharedPreferences preferences = context.getSharedPreferences(PHONE_NUMBER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PHONE_NUMBER, phoneNumber);
        // commit() writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    public static String getImsi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(BEFORE_IMSI, Context.MODE_PRIVATE);
        // Returns null until setImsi has stored a value.
        return preferences.getString(BEFORE_IMSI, null);
    }

    public static void setImsi(Context context, String beforeImsi) {
        SharedPreferences preferences = context.getSharedPreferences(BEFORE_IMSI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BEFORE_IMSI, beforeImsi);
        editor.commit();
    }

    public static void setOrderStatus(Context context, String status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ORDER_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ORDER_STATUS, status);
        editor.commit();
    }

    public static String getOrderStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ORDER_STATUS, Context.MODE_PRIVATE);
        // Falls back to "0" when no status has been stored.
        return sharedPreferences.getString(ORDER_STATUS, "0");
    }

    public static void setShowOrderDialogFlag(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_ORDER_DIALOG_FLAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_ORDER_DIALOG_FLAG, flag);
        editor.commit();
    }

    public static boolean isShowOrderDialogFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_ORDER_DIALOG_FLAG, Context.MODE_PRIVATE);
        // Reads true until false has been stored; the other flag getters below use the same
        // default.
        return sharedPreferences.getBoolean(SHOW_ORDER_DIALOG_FLAG, true);
    }


    public static void setShowHasFlowDialogFlag(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_HAS_FLOW_DIALOG_FLAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_HAS_FLOW_DIALOG_FLAG, flag);
        editor.commit();
    }

    public static boolean isShowHasFlowDialogFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_HAS_FLOW_DIALOG_FLAG, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_HAS_FLOW_DIALOG_FLAG, true);
    }

    public static void addShowOrderDialogNumForPlayOfDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_ORDER_DIALOG_NUM_OF_DAY, Context.MODE_PRIVATE);
        // The file holds two entries, date and num; with no stored date, the placeholder differs
        // from today's string and the else branch runs.
        String datestr = sharedPreferences.getString("date", "0000-00-00");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String today = DateUtil.fomatDate("yyyy-MM-dd");
        // Example: if the stored date is today and num is 2, num becomes 3; if the stored date is
        // an earlier day, date is overwritten with today and num is set to 1.
        if (today.equals(datestr)) {
            int num = sharedPreferences.getInt("num", 0);
            editor.putInt("num", num + 1);
        } else {
            editor.putString("date", today);
            editor.putInt("num", 1);
        }
        // The date and the count are written through one editor, so a single commit saves both
        // together.
        editor.commit();
    }

    public static int getShowOrderDialogNumForPlayOfDay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_ORDER_DIALOG_NUM_OF_DAY, Context.MODE_PRIVATE);
        String datestr = sharedPreferences.getString("date", "0000-00-00");
        String today = DateUtil.fomatDate("yyyy-MM-dd");
        // A count left from an earlier day reads as 0 but stays stored until the next add call
        // overwrites it.
        if (today.equals(datestr)) {
            return sharedPreferences.getInt("num", 0);
        } else {
            return 0;
        }
    }

    public static void setShowSmsMobileDialogForPlay(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IS_SHOW_SMS_MOBILE_DIALOG_FOR_PLAY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_SHOW_SMS_MOBILE_DIALOG_FOR_PLAY, flag);
        editor.commit();
    }

    public static boolean isShowSmsMobileDialogForPlay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(IS_SHOW_SMS_MOBILE_DIALOG_FOR_PLAY, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SHOW_SMS_MOBILE_DIALOG_FOR_PLAY, true);
    }
}
