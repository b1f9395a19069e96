/*
 * Reads and writes one debug system property that chooses between static and non-static download
 * URLs, reaching the hidden android.os.SystemProperties class through reflection.
 */
package com.letv.sdk.upgrade.utils;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DebugUtil {

    private static final String PROPERTY_KEY_DOWNLOAD_URL = "debug.letv.upgrade.downloadUrl";
    private static final String PROPERTY_VALUE_URL_STATIC = "static";
    private static final String PROPERTY_VALUE_URL_NON_STATIC = "non-static";
    private static final Logger mLogger = new Logger(DebugUtil.class.getSimpleName());

    @NonNull
    private static String getSystemProperty(String key) {
        // Stays "" when reflection fails, and "" is also the default passed for an unset key, so
        // callers cannot tell the two cases apart.
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class, String.class);
            value = (String) method.invoke(clazz, key, "");
        } catch (ClassNotFoundException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (NoSuchMethodException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (InvocationTargetException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (IllegalAccessException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        }
        mLogger.i("Get system property '" + key + "': '" + value + "'");
        return value;
    }

    private static void setSystemProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("set", String.class, String.class);
            method.invoke(clazz, key, value);
        } catch (ClassNotFoundException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (NoSuchMethodException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        } catch (InvocationTargetException e) {
            // For a failure inside set itself, the underlying cause is logged rather than the
            // wrapper; every failure is swallowed, so callers never see it.
            mLogger.w("Exception when invoke SystemProperties: " + e.getCause());
        } catch (IllegalAccessException e) {
            mLogger.w("Exception when invoke SystemProperties: " + e);
        }
    }

    public static boolean isUseStaticDownloadUrl() {
        // True only for the exact value "static"; an unset property, a read failure or
        // "non-static" all give false.
        return getSystemProperty(PROPERTY_KEY_DOWNLOAD_URL).equals(PROPERTY_VALUE_URL_STATIC);
    }

    public static void setNotUseStaticDownloadUrl() {
        // Writes "non-static" instead of clearing the key; isUseStaticDownloadUrl treats that
        // value the same as an unset one.
        setSystemProperty(PROPERTY_KEY_DOWNLOAD_URL, PROPERTY_VALUE_URL_NON_STATIC);
    }

    public static void setUseStaticDownloadUrl() {
        setSystemProperty(PROPERTY_KEY_DOWNLOAD_URL, PROPERTY_VALUE_URL_STATIC);
    }
}
