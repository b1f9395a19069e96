/*
 * Stand-in for the check of the companion video app (the one the half page's "daoliu" pictures
 * advertise) on the device. No such app is installed on this host: isInstalled() answers false, so
 * the callers take their download path.
 */
package tools;

import android.content.Intent;

public class AppInstallHelper {

    public static boolean isInstalled() {
        return false;
    }

    public static Intent getLaunchIntent() {
        return null;
    }
}
