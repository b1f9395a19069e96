package com.letv.letvframework.util;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

/**
 * What the device says of itself: its sales area, the country its user set, its id.
 */
public class LetvSystemUtil {

    /**
     * The region the system was built for, or "" when it names none.
     */
    public static String getSalesArea() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object area = properties.getMethod("get", String.class, String.class).invoke(null, "ro.product.locale.region", "");
            return area == null ? "" : area.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserSettingCountry(Context context) {
        return Locale.getDefault().getCountry();
    }

    /**
     * The device id the app may read without phone permissions.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
