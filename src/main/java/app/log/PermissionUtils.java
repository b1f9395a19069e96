/*
 * Checks and requests runtime permissions. A granted privileged variant of the phone-state or
 * accounts permission counts as granting the normal one. filterUngrantedPermissions and
 * hasAllPermissions both decide through isPermissionGranted. The filter and request paths log the
 * permission lists they handle.
 */
package app.log;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static String[] filterUngrantedPermissions(Context context, String... permissions) {
        List<String> filterPermissionList = new ArrayList<>();
        // Input order and duplicates are kept. If every permission is granted, the result is an
        // empty array; a null entry throws inside isPermissionGranted.
        for (String permission : permissions) {
            if (!PermissionUtils.isPermissionGranted(context, permission)) {
                filterPermissionList.add(permission);
            }
        }
        String[] filterPermissions = filterPermissionList.toArray(new String[filterPermissionList.size()]);
        // Both lists are logged under fixed labels: the full input first, then only the ungranted
        // ones.
        logPermissions("filterPermissionShouldShowRequestPermissionRationale", "filter before", permissions);
        logPermissions("filterPermissionRevoked", "filter after", filterPermissions);
        return filterPermissions;
    }

    private static void logPermissions(String methodName, String message, String[] permissions) {
        LogUtil2.log("PermissionUtils", methodName + ": " + message + " " + TextUtils.join(", ", permissions));
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // permission must not be null, because equals is called on it. The plain check is reached
        // only when the privileged check fails.
        if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            // a granted privileged variant counts as granted
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") ==
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED;
        } else if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
            // a granted privileged variant counts as granted
            if (ContextCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS_PRIVILEGED") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Stops at the first ungranted permission. An empty argument list returns true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestAppPermissions(Activity activity, String[] permissions, int requestCode) {
        logPermissions("requestPermissions", "requestPermissions", permissions);
        // This call returns at once. The user's answer arrives later in the activity's
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

}
