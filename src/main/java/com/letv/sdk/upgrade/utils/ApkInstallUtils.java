/*
 * Builds and sends APK install requests through several routes: a standard ACTION_VIEW install
 * screen, a fast or quiet request addressed to the system package installer as a broadcast or a
 * service, and a reflective call into a hidden package manager method. The shared helpers turn an
 * absolute path into a content URI through FileProvider on API 24 and later, or into a file URI
 * below that, and add the caller's package name and a date-based hex key to the intent. Most entry
 * points take their context from ContextProvider, which must be initialized first; the installer
 * result actions and extra keys are public constants for callers.
 */
package com.letv.sdk.upgrade.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Objects;

/**
 * Utilities of apk install.
 *
 */
public final class ApkInstallUtils {

    private static final String TAG = "ApkInstallUtils";
    private static final String FAST_INSTALL_APP_PACKAGE_NAME = "com.letv.tv";
    private static final String INSTALLER_PACKAGE_NAME = "com.android.packageinstaller";
    private static final String INSTALL_QUIET_RECEIVER = "com.android.packageinstaller.InstallQuietReceiver";
    private static final String ACTION_INSTALL_FAST = "android.intent.action.INSTALL_PACKAGE_FAST";
    private static final String ACTION_INSTALL_QUIET = "android.intent.action.INSTALL_PACKAGE_QUIET";
    private static final String INSTALL_QUIET_SERVICE = "com.android.packageinstaller.PackageInstallerService";
    public static final String KEY_PACKAGE_NAME = "com.android.packageinstaller.action.package";
    public static final String KEY_ERROR_REASON = "storage_error_reason";
    public static final String ACTION_INSTALL_FAILED = "com.android.packageinstaller.action.APP_INSTALL_FAILED";
    public static final String ACTION_INSTALL_SUCCESS = "com.android.packageinstaller.action.APP_INSTALL_SUCCESS";

    /* Should be declare in AndroidManifest when use Android 7.0 */
    private static final String ZENROMEX_UPGRADE_PROVIDER_AUTHORITIES = "ZENROMEX_UPGRADE_PROVIDER_AUTHORITIES";

    /**
     * Adds the calling package and its derived key as extras; when start is true it also adds the
     * install-and-start flag, which only installAppFast asks for.
     */
    private static void addLeInstallParameter(Intent intent, @NonNull Context context, boolean start) {
        String packageName = context.getPackageName();
        intent.putExtra("CLIENT_NAME", packageName);
        intent.putExtra("SECRET_KEY", getSecretKey(packageName));
        if (start) {
            intent.putExtra("install&start&param", 1);
        }
    }

    @NonNull
    private static Intent createStandardInstallIntent(String action, @NonNull Context context, @NonNull String filePath) {
        //Since file filePath is an absolute pathname,
        // need to transform it to Uri filePath
        Intent intent = new Intent(action);
        // The URI comes from getUriForFile, so on API 24 and later the app's meta-data must name a
        // FileProvider authority.
        Uri uri = getUriForFile(context, filePath);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // A content URI can only be read by the receiver with this grant; file URIs below API 24
        // need none.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private static String getSecretKey(String packageName) {
        Logger.i(TAG, "getSecretKey");
        // Fetches a per-package device value by reflection on a platform manager class; any
        // failure, or a null result, makes the method return an empty key.
        String secret = null;
        try {
            Class<?> clazz = Class.forName("com.android.letvmanager.LetvManager");
            Method method = clazz.getDeclaredMethod("getDevice", String.class);
            secret = (String) method.invoke(clazz, packageName);
        } catch (Exception e) {
            Logger.i(TAG, "getSecretKey failed: getDevice " + e);
            e.printStackTrace();
        }
        if (secret == null) {
            return "";
        }
        byte[] arrayOfByte;
        try {
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTimeInMillis(System.currentTimeMillis());
            // The hashed text contains the current date, so the key changes each day: it is the
            // MD5 of "leinstall&<yyyy:MM:dd>&<package>&<value>&end" encoded as UTF-8.
            String date = (String) DateFormat.format("yyyy:MM:dd", localCalendar);
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("leinstall").append("&");
            localStringBuilder.append(date).append("&");
            localStringBuilder.append(packageName).append("&");
            localStringBuilder.append(secret).append("&");
            localStringBuilder.append("end");
            localMessageDigest.update(localStringBuilder.toString().getBytes("UTF-8"));
            arrayOfByte = localMessageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.i(TAG, "getSecretKey failed: " + e);
            e.printStackTrace();
            return "";
        } catch (UnsupportedEncodingException e) {
            Logger.i(TAG, "getSecretKey failed: " + e);
            e.printStackTrace();
            return "";
        }
        // Hex-encodes the 16-byte digest into 32 lowercase characters; a byte 0x0A gives j=10,
        // below 16, so a "0" is padded before "a" to make "0a", and a byte -1 gives 255 and "ff".
        StringBuilder localStringBuilder = new StringBuilder(2 * arrayOfByte.length);
        for (byte aArrayOfByte : arrayOfByte) {
            int j = aArrayOfByte & 0xFF;
            if (j < 16) {
                localStringBuilder.append("0");
            }
            localStringBuilder.append(Integer.toHexString(j));
        }
        return localStringBuilder.toString();
    }

    private static Uri getUriForFile(Context context, String filePath) {
        // Both branches return a URI for the same absolute path; only the scheme and the need for
        // a provider differ.
        if (Build.VERSION.SDK_INT >= 24) {
            // 在Android7.0中，应用之间不能共享file Uri
            return getUriForFileAndroid7(context, filePath);
        } else {
            return Uri.fromFile(new File(filePath));
        }
    }

    private static Uri getUriForFileAndroid7(Context context, String filePath) {
        String authority;
        try {
            // The authority is read from the app's meta-data key
            // ZENROMEX_UPGRADE_PROVIDER_AUTHORITIES; a missing key throws, while an unknown own
            // package returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            authority = packageInfo.applicationInfo.metaData.getString(ZENROMEX_UPGRADE_PROVIDER_AUTHORITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getUriForFile: ", e);
            // A lookup failure is logged and yields a null URI instead of an exception.
            return null;
        }
        // If the package is found but has no such meta-data value, the install stops with an
        // unchecked exception.
        if (authority == null) {
            throw new RuntimeException("must declare UPGRADE_PROVIDER_AUTHORITIES metaData when use in Android7.0");
        }
        Uri uri = FileProvider.getUriForFile(context, authority, new File(filePath));
        Logger.d(TAG, "Uri of file to install: " + uri);
        return uri;
    }

    public static boolean hasQuietInstallReceiverInit() {
        PackageInfo info = null;
        try {
            // Checks whether the system installer package declares the quiet-install receiver; if
            // the installer package is not found, info stays null and the result is false.
            info = ContextProvider.getApplicationContext().getPackageManager().getPackageInfo(INSTALLER_PACKAGE_NAME, PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean found = false;
        if (info != null && info.receivers != null) {
            ActivityInfo[] activityInfos = info.receivers;
            for (ActivityInfo activityInfo : activityInfos) {
                // Receiver names are compared case-insensitively, and the scan stops at the first
                // match.
                if (activityInfo.name.equalsIgnoreCase(INSTALL_QUIET_RECEIVER)) {
                    found = true;
                    break;
                }
            }
        }
        Logger.i(TAG, "hasQuietInstallReceiverInit: " + found);
        return found;
    }

    public static void installAppFastAndroidTV(String filePath, String packageName, String appName) {
        Context context = ContextProvider.getApplicationContext();
        // Unlike the other routes this sends a broadcast with a data URI but no MIME type, and it
        // asks for an automatic launch through the LAUNCH_NOW string extra rather than the start
        // flag.
        Intent intent = new Intent(ACTION_INSTALL_FAST);

        intent.putExtra("INSTALL_APP_NAME", appName); // 安装完成后自动启动的应用名
        intent.putExtra("INSTALL_PACKAGE_NAME", packageName);
        intent.putExtra("LAUNCH_NOW", "true");
        addLeInstallParameter(intent, context, false);

        File apkFile = new File(filePath);
        intent.setData(getUriForFile(context, apkFile.getPath()));
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.sendBroadcast(intent);
    }

    /**
     * For mobile platform support Android 5.0, use {@link ApkInstallUtils#installAppFileQuiet} instead.
     */
    public static boolean installAppFast(@NonNull String fileAbsolutePath /* Non-nullable */) {
        Context context = ContextProvider.getApplicationContext();
        File file = new File(fileAbsolutePath);
        Logger.i(TAG, "startInstallFast: fileAbsolutePath = " + fileAbsolutePath);
        try {
            // Makes the APK readable by everyone (mode 644) so the installer process can read it;
            // only an IOException from starting chmod aborts the install, and the method then
            // returns false.
            Process process = Runtime.getRuntime().exec(new String[]{"chmod", "644", file.getAbsolutePath()});
            waitAndRelease(process);
        } catch (IOException e) {
            Logger.w(TAG, "chmod apk file in installAppFast() failed: " + e);
            return false;
        }

        /* install leapp */
        //intent 执行安装命令
        // Since file is an absolute pathname, need to transform it to Uri
        Intent intent = createStandardInstallIntent(Intent.ACTION_VIEW, context, fileAbsolutePath);
        addLeInstallParameter(intent, context, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // true means only that the install screen was started, not that installation finished.
        context.startActivity(intent);
        return true;
    }

    /**
     * @param fileAbsolutePath MUST be absolute file path.
     * @param packageName      package name of package will installed.
     * @param appName          the name of the application.
     */
    public static boolean installAppFileQuiet(@NonNull String fileAbsolutePath /* Non-nullable */
            , @NonNull String packageName, @NonNull String appName) {
        Objects.requireNonNull(fileAbsolutePath, "Parameter 'path' of installAPKFileQuiet() MUST NOT be null");

        try {
            // Same chmod as in installAppFast, but a failure here is only logged and the install
            // request is still sent.
            Process process = Runtime.getRuntime().exec(new String[]{"chmod", "644", fileAbsolutePath});
            waitAndRelease(process);
        } catch (IOException e) {
            Logger.e(TAG, "chmod 644 失败");
            e.printStackTrace();
        }
        Context context = ContextProvider.getApplicationContext();
        Intent intent = createStandardInstallIntent(ACTION_INSTALL_QUIET, context, fileAbsolutePath);
        addLeInstallParameter(intent, context, false);

        intent.putExtra("INSTALL_APP_NAME", appName);
        intent.putExtra("INSTALL_PACKAGE_NAME", packageName);
        // From API 26 on, the request goes to the installer's service by explicit component,
        // otherwise as a broadcast; the method returns true whenever it returns normally.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setComponent(new ComponentName(INSTALLER_PACKAGE_NAME, INSTALL_QUIET_SERVICE));
            startServiceAndroid8(context, intent);
        } else {
            context.sendBroadcast(intent);
        }
        return true;
    }

    /**
     * For mobile platform support Android 5.0, use {@link ApkInstallUtils#installAppFileQuiet} instead.
     */
    public static void installAppSilentForMobile(String fromPath, String packageName)
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Context context = ContextProvider.getApplicationContext();

        // Reflection failures are not caught here and reach the caller as the declared exceptions.
        Class<?> clazz = Class.forName("android.app.ApplicationPackageManager");
        Method installPackageSlient = clazz.getMethod("installPackageSlient", Uri.class, int.class, String.class, String.class);
        installPackageSlient.setAccessible(true);
        // 参数1:要安装的应用文件File路径; 参数2:INSTALL_REPLACE_EXISTING; 参数3:包名;参数4:SDK主包名
        File temp = new File(fromPath);
        Uri fromUri = Uri.fromFile(temp);
        // This route always uses a file URI, even on API 24 and later, unlike getUriForFile; the
        // last argument is this app's own package name.
        Object[] params = new Object[]{fromUri, 2, packageName, context.getPackageName()};
        installPackageSlient.invoke(context.getPackageManager(), params);
    }

    private static void waitAndRelease(Process process) {
        try {
            // Blocks until the child process exits; an interrupt restores the thread's interrupt
            // flag instead of propagating, and the process is destroyed in every case.
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            process.destroy();
        }
    }

    /**
     * Standard install on Android.
     */
    public static void installAppStandard(@NonNull Context context /* Non-nullable */
            , @NonNull String filePath /* Non-nullable */, boolean putExtra) {
        // Since file is an absolute pathname, need to transform it to Uri
        Intent intent = createStandardInstallIntent(Intent.ACTION_VIEW, context, filePath);
        if (putExtra) {
            addLeInstallParameter(intent, context, false);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the service, falling back to a foreground service when starting it is not allowed.
     */
    public static ComponentName startServiceAndroid8(Context context, Intent service) {
        ComponentName componentName;
        try {
            // startService throws IllegalStateException when the app may not start a background
            // service; the retry as a foreground service needs API 26, which the only caller in
            // this class checks before calling.
            componentName = context.startService(service);
        } catch (IllegalStateException e) {
            componentName = context.startForegroundService(service);
        }
        return componentName;
    }
}
