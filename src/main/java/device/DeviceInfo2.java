package device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The phone's maker, and values read from a maker's own id service, kept in a preferences file
 * per maker.
 */
public class DeviceInfo2 {

    /**
     * The maker in upper case, as the OAID code compares it ("HUAWEI", "OPPO", "VIVO", "XIAOMI").
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.US);
    }

    public static void saveValue(Context context, String maker, String key, String value) {
        context.getSharedPreferences("device_" + maker, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** A value saved for the maker, "" until one is. */
    public static String getValue(Context context, String maker, String key) {
        return context.getSharedPreferences("device_" + maker, Context.MODE_PRIVATE).getString(key, "");
    }
}
