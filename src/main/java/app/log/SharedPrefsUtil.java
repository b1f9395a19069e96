/*
 * Reads and writes single values in SharedPreferences, mostly in a file named after the app's
 * package. Every call opens the file with mode 0 (private) and catches any exception. On failure
 * it logs the preference key and returns the default for reads or false for writes. Failures
 * therefore show only through the return value.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储工具
 */
public class SharedPrefsUtil {

    static String tag = "SharedPrefsUtil";

    /**
     * Unlike the other methods, this one reads from the file given by name. A key stored under
     * another type throws ClassCastException, which is caught, so defaultValue comes back.
     */
    public static boolean getBooleanFromPrefs(Context context, String name, String key,
                                              boolean defaultValue) {
        boolean ret = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(name, 0);
            ret = settings.getBoolean(key, ret);
        } catch (Exception e) {
            LogUtil2.log(tag, "getBoolean error prefName= " + name + " key = "
                    + key);
        }
        return ret;
    }

    /**
     * Reads from the package-named file. A missing key, or one holding another type, yields
     * defaultValue.
     */
    public static boolean getBoolean2(Context context, String key,
                                      boolean defaultValue) {
        boolean ret = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            ret = settings.getBoolean(key, ret);
        } catch (Exception e) {
            LogUtil2.log(tag, "getBoolean error  key = "
                    + key);
        }
        return ret;
    }

    /**
     * Uses the same fallback rules as getBoolean2. For example, a key holding a long makes this
     * return defaultValue.
     */
    public static int getInt2(Context context, String key, int defaultValue) {
        int ret = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            ret = settings.getInt(key, ret);
        } catch (Exception e) {
            LogUtil2.log(tag, "getInt error  key = "
                    + key);
        }
        return ret;
    }

    /**
     * A value saved by putInt is stored as an int, so reading it here throws, is caught, and
     * yields defaultValue instead of a widened number.
     */
    public static long getLong2(Context context, String key, long defaultValue) {
        long ret = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            ret = settings.getLong(key, ret);
        } catch (Exception e) {
            LogUtil2.log(tag, "getLong error  key = "
                    + key);
        }
        return ret;
    }

    public static boolean putBoolean(Context context, String key, boolean val) {
        boolean ret = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, val);
            // commit writes synchronously and returns whether the write reached storage, which
            // becomes the result. The exception path leaves ret as false.
            ret = editor.commit();
        } catch (Exception e) {
            LogUtil2.log(tag, "putBoolean error  key = "
                    + key);
        }
        return ret;
    }

    public static boolean putInt(Context context, String key, int val) {
        boolean ret = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key, val);
            ret = editor.commit();
        } catch (Exception e) {
            LogUtil2.log(tag, "putInt error  key = "
                    + key);
        }
        return ret;
    }

    public static boolean putLong(Context context, String key, long val) {
        boolean ret = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(key, val);
            ret = editor.commit();
        } catch (Exception e) {
            LogUtil2.log(tag, "putLong error  key = "
                    + key);
        }
        return ret;
    }

    public static boolean putString(Context context, String key, String val) {
        boolean ret = false;
        try {
            SharedPreferences settings = context.getSharedPreferences(getDefaultPrefsName(context), 0);
            SharedPreferences.Editor editor = settings.edit();
            // A null val removes the key from the file rather than storing a value.
            editor.putString(key, val);
            ret = editor.commit();
        } catch (Exception e) {
            LogUtil2.log(tag, "putString error  key = "
                    + key);
        }
        return ret;
    }


    /**
     * The package name is the file name, so every method except getBooleanFromPrefs shares one
     * file, for example one named com.example.app.
     */
    public static String getDefaultPrefsName(Context context) {
        return AppInfoUtil.getPackageName(context);
    }


}
