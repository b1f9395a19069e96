/*
 * Reads the app's version code, version name and package name from the package manager. Each
 * lookup catches its own failure, logs it, and returns a fallback instead of throwing.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoUtil {

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context, String packageName) {
        // 获取软件版本号，对应VersionCode
        int versionCode = 0;
        try {
            // Flag 0 asks for no extra package details. A package that is not installed raises
            // NameNotFoundException, which is caught below, so the method returns 0.
            versionCode = context.getPackageManager().getPackageInfo(
                    packageName, 0).versionCode;
            LogUtil2.log("ConfigManager", "versionCode=" + versionCode);
        } catch (Exception e) {
            LogUtil2.log("ConfigManager", "Failed to get versionCode: " + e.getMessage());
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @param context Context
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // This stays empty if the lookup fails. PackageInfo.versionName can also be null when the
        // manifest declares no version name.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            LogUtil2.log("ConfigManager", "Failed to get versionName: " + e.getMessage());
        }
        return versionName;
    }

    /**
     * 获取应用程序包名
     *
     * @param context Context
     * @return 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

}
