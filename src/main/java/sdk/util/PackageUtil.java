/*
 * Reports whether a package name appears among the installed packages the package manager lists.
 */
package sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        int flag = 0;
        // Flag 0 asks for no extra package details; only names are read.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(flag);

        List<String> packageNames = new ArrayList<String>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                packageNames.add(pn);
            }
        }
        // An empty or null list gives false.
        return packageNames.contains(packageName);

    }
}
