/*
 * Tracks whether four related apps are on the device. AppsInstalledState scans the installed
 * package list and sets a static flag for each match, and the install/uninstall setters let a
 * receiver keep those flags current afterwards. The isXxxInstalled queries do not read the flags:
 * each asks the PackageManager for the package directly, so its answer reflects the device at the
 * moment of the call.
 */
package com.letv.letvframework.letvInstalledApp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/** 检测本地安装软件的情况 */
public class LetvInstalledApp {

    public static final String LIVE_PACKAGE_NAME = "com.letv.android.letvlive";
    public static final String LETV_PACKAGE_NAME = "com.letv.android.client";
    public static final String LEVIDI_PACKAGE_NAME = "com.letv.internationalsarrs";
    public static final String LE_PACKAGE_NAME = "com.le.mobile";
    
    /**
     * Start false; only the scan and the setters below change them, and they are shared
     * process-wide.
     */
    private static boolean isLetvLeadInstall = false;
    private static boolean isLiveInstall = false;
    private static boolean isLevidiInstall = false;
    private static boolean isLeInstall = false;

    /** 初始化方法，检测对应的app是否安装 */
    public static void AppsInstalledState(Context context) {
        // Any exception from the query is caught and printed, leaving the flags as far as the loop
        // had set them.
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(
                    PackageManager.GET_SERVICES);
            int size = packageInfos.size();
            for (int i = 0; i < size; i++) {
                // Matching is case-insensitive and uses else-if, so each package sets at most one
                // flag; flags for absent packages keep their previous value rather than being
                // reset to false.
                if (LEVIDI_PACKAGE_NAME.equalsIgnoreCase(packageInfos.get(i).packageName)) {
                    isLevidiInstall = true;
                } else if (LIVE_PACKAGE_NAME.equalsIgnoreCase(packageInfos.get(i).packageName)) {
                    isLiveInstall = true;
                } else if (LE_PACKAGE_NAME.equalsIgnoreCase(packageInfos.get(i).packageName)) {
                    isLeInstall = true;
                } else if (LETV_PACKAGE_NAME.equalsIgnoreCase(packageInfos.get(i).packageName)) {
                    isLetvLeadInstall = true;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
        /** 用于判定对应的app是否安装，找不到则卸载了 */
        private static boolean isAppInstalled(Context context, String packageName) {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            return isTargetActivityExist(pm, packageName);
        }

        /** 查询对应的包信息，找不到则没有安装 */
        private static boolean isTargetActivityExist(PackageManager pm, String packageName) {
            try {
                // Only whether this throws matters; the returned PackageInfo is discarded.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch(PackageManager.NameNotFoundException e) {
                // NameNotFoundException means not installed; any other exception reaches the
                // caller.
                return false;
            }
            return true;
        }


        /**
         * Called by the receiver when the client is added; only the flag changes, nothing is
         * queried.
         */
        public static void letvInstall() {
            isLetvLeadInstall = true;
        }

        public static void letvUninstall() {
            isLetvLeadInstall = false;
        }

        public static void liveInstall() {
            isLiveInstall = true;
        }

        public static void liveUninstall() {
            isLiveInstall = false;
        }

        public static void levidiInstall() {
            isLevidiInstall = true;
        }

        public static void levidiUninstall() {
            isLevidiInstall = false;
        }

        public static void leInstall() {
            isLeInstall = true;
        }

        public static void leUninstall() {
            isLeInstall = false;
        }

        /**
         * Queries the PackageManager on every call, independent of isLetvLeadInstall.
         */
        public static boolean isLetvInstalled(Context context) {
            return isAppInstalled(context, LETV_PACKAGE_NAME);
        }

        public static boolean isLiveInstalled(Context context) {
            return isAppInstalled(context, LIVE_PACKAGE_NAME);
        }

        public static boolean isLevidiInstalled(Context context) {
            return isAppInstalled(context, LEVIDI_PACKAGE_NAME);
        }

        public static boolean isLeInstalled(Context context) {
            return isAppInstalled(context, LE_PACKAGE_NAME);
        }
    }
