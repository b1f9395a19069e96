/*
 * Static helpers for an Android app that report package versions, network state and local IPv4
 * addresses, memory use, locale, a derived device id, HEVC hardware decoding, foreground state,
 * process ids, system properties and the device MAC address. Most methods stand alone and catch
 * their own failures, returning "", null, -1, false or "-" instead. The version getters are the
 * exception and rethrow any failure as a RuntimeException. getMacAddress is the one stateful path:
 * it chains the Wi-Fi, property, sysfs and shell helpers below and keeps its answer in sMac.
 * Methods that call BaseApplication.getInstance() need the application instance to exist first.
 */
package com.letv.core.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Debug;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.letv.core.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SystemUtil {
    private static final int BYTES_IN_MEGABYTE = 1048576;
    private static final String EMP_STR = "";
    private static final String ETH0 = "eth0";
    private static final String HWADDR = "HWaddr";
    private static final String IFCONFIG = "busybox ifconfig";
    private static final String LANG_SIMPLIFIED_CHINESE = "zh_CN";
    private static final String LANG_TRADITIONAL_CHINESE_HK = "zh_HK";
    private static final String LANG_TRADITIONAL_CHINESE_TW = "zh_TW";
    private static final String LETVRELEASEVERSION = "ro.letv.release.version";
    private static final String LOCALMAC = "net.local.mac";
    private static final String SYSADDRESS = "/sys/class/net/eth0/address";
    private static final String TAG = "SystemUtil";
    private static final String UNDERSCORE = "_";
    private static final String WIFI = "wifi";
    private static final String WLAN0 = "wlan0";
    /**
     * Filled by getMacAddress on its first call, even with an empty string, so every later call
     * returns it without querying any source again.
     */
    private static String sMac;

    /**
     * Any failure, such as NameNotFoundException for a package that is not installed, is rethrown
     * wrapped in an unchecked RuntimeException, so callers get no fallback value.
     */
    public static int getVersionCode(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static String getVersionName(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as the two-argument form, but looks up the calling app's own package.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns Build.VERSION.SDK_INT, for example 21 on Android 5.0; the 0 default is only kept if
     * the catch runs.
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = VERSION.SDK_INT;
        } catch (NumberFormatException e) {
        }
        return version;
    }

    public static String ForMatterTime(String str) {
        return null;
    }

    /**
     * Checks only interfaces named eth0 or wlan0, ignoring case, and returns the first
     * non-loopback address found. Returns "" when none is found or enumeration throws.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                if (intf.getName().toLowerCase().equals("eth0") || intf.getName().toLowerCase().equals("wlan0")) {
                    Enumeration enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            if (!ip.contains("::")) {
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null both when there is no active network and when the active one reports itself
     * unavailable.
     */
    public static NetworkInfo getAvailableNetWorkInfo(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return null;
        }
        return info;
    }

    /**
     * Only the exact name "eth0" is matched here, unlike getLocalIpAddress.
     */
    public static String getLocalIP() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = (NetworkInterface) enumeration.nextElement();
                if (nif.getName().equals(ETH0)) {
                    Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                        // Each IPv4 address overwrites the previous one, so the last one listed on
                        // eth0 wins.
                        if (!(inetAddress instanceof Inet6Address)) {
                            ipaddress = inetAddress.getHostAddress();
                        }
                    }
                    // Returns as soon as eth0 is found, giving "" if it has no IPv4 address. Other
                    // interfaces are then not examined.
                    return ipaddress;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipaddress;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // True when an active network exists and is either available or connected.
        if (info == null || !(info.isAvailable() || info.isConnected())) {
            return false;
        }
        return true;
    }

    /**
     * Gives the lowercased type name, for example "wifi" or "mobile". With no active network, info
     * is null and the resulting exception yields "-".
     */
    public static String getNetType(Context c) {
        try {
            NetworkInfo info = ((ConnectivityManager) c.getSystemService("connectivity")).getActiveNetworkInfo();
            String type = info.getTypeName().toLowerCase(Locale.getDefault());
            if (!type.equals(WIFI)) {
                type = info.getTypeName().toLowerCase(Locale.getDefault());
            }
            return type;
        } catch (Exception e) {
            return "-";
        }
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    /**
     * Builds three lines in megabytes: system available memory, Java heap in use (total minus
     * free), and native heap size.
     */
    public static String updateHeapValue(Context context) {
        StringBuilder sb = new StringBuilder();
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        MemoryInfo memInfo = new MemoryInfo();
        am.getMemoryInfo(memInfo);
        appendSize(sb, "System availMem:          ", memInfo.availMem, "\n");
        Runtime rt = Runtime.getRuntime();
        appendSize(sb, "Java heap size:          ", rt.totalMemory() - rt.freeMemory(), "\n");
        appendSize(sb, "Native heap size:        ", Debug.getNativeHeapSize(), "\n");
        return sb.toString();
    }

    public static String getOSVersion() {
        return VERSION.RELEASE;
    }

    private static void appendSize(StringBuilder sb, String title, long value, String suffix) {
        // Divides bytes by 1048576 and formats two decimals in the default locale. For example,
        // 1572864 becomes "1.50 MB", or "1,50 MB" under a German locale.
        appendValue(sb, title, String.format(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(((float) value) / 1048576.0f)}) + " MB", suffix);
    }

    private static void appendValue(StringBuilder sb, String title, String value, String suffix) {
        sb.append(title);
        sb.append(value);
        sb.append(suffix);
    }

    public static boolean hasSystemFeature(String featureName) {
        // A null or empty name returns false without asking the PackageManager.
        if (!TextUtils.isEmpty(featureName)) {
            return BaseApplication.getInstance().getPackageManager().hasSystemFeature(featureName);
        }
        return false;
    }

    /**
     * Runs cmd and returns the first output line that contains filter. If the output ends without
     * a match, the null end-of-stream line is what gets returned. If the command cannot be run,
     * the result is "".
     */
    public static String callCmd(String cmd, String filter) {
        String output = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(Runtime.getRuntime().exec(cmd).getInputStream());
            BufferedReader result = new BufferedReader(inputStreamReader);
            do {
                String line = result.readLine();
                output = line;
                if (line == null) {
                    break;
                }
            } while (!output.contains(filter));
        } catch (Exception e) {
            e.printStackTrace();
            output = "";
        }
        return output;
    }

    public static String getLangcode() {
        String languageCode = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();
        // Returns "" when either part is missing; a locale with language "en" and no country gives
        // "" rather than "en_".
        if (EMP_STR.equals(languageCode) || EMP_STR.equals(countryCode)) {
            return EMP_STR;
        }
        return languageCode + UNDERSCORE + countryCode;
    }

    public static boolean isLangChinese() {
        String lang = getLangcode();
        // Only the exact codes zh_CN, zh_HK and zh_TW count as Chinese, so "zh_SG" and "zh" return
        // false.
        if (EMP_STR.equals(lang) || (!lang.equals(LANG_SIMPLIFIED_CHINESE) && !lang.equals(LANG_TRADITIONAL_CHINESE_HK) && !lang.equals(LANG_TRADITIONAL_CHINESE_TW))) {
            return false;
        }
        return true;
    }

    // Pseudo-unique device id: one digit per build field, combined with the serial when it can be read.
    public static String getUserType(Context context) {
        // Each digit is one field's length mod 10; a BRAND of "google" (length 6) contributes 6,
        // giving "35" plus 13 digits.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);
        try {
            // Both halves take an int hashCode widened to long, so a negative hash fills the upper
            // 32 bits with ones. The serial is read by reflection, and the catch below repeats the
            // id hash in both halves when that read fails.
            return new UUID((long) m_szDevIDShort.hashCode(), (long) Build.class.getField("SERIAL").get(null).toString().hashCode()).toString();
        } catch (Exception e) {
            return new UUID((long) m_szDevIDShort.hashCode(), (long) m_szDevIDShort.hashCode()).toString();
        }
    }

    @RequiresApi(api = 21)
    public static boolean isH265HWDecoderSupport() {
        boolean hwDecoderSupport = false;
        // Argument 0 is MediaCodecList.REGULAR_CODECS. The loop stops at the first decoder whose
        // name contains the case-sensitive "hevc" and that isSWCodec does not flag.
        MediaCodecInfo[] codecList = new MediaCodecList(0).getCodecInfos();
        int i = 0;
        while (i < codecList.length) {
            MediaCodecInfo mediaCodecInfo = codecList[i];
            if (!mediaCodecInfo.isEncoder() && mediaCodecInfo.getName().contains("hevc") && !isSWCodec(mediaCodecInfo.getName())) {
                hwDecoderSupport = true;
                break;
            }
            i++;
        }
        return hwDecoderSupport;
    }

    public static boolean isSWCodec(String name) {
        // "OMX.google." names and any name without the "OMX." prefix count as software. So
        // "OMX.qcom.video.decoder.hevc" counts as hardware, while "c2.android.hevc.decoder" counts
        // as software.
        if (name.startsWith("OMX.google.") || !name.startsWith("OMX.")) {
            return true;
        }
        return false;
    }

    public static boolean isAppRunningForeground() {
        boolean isForeground = false;
        // Only the process whose name equals the package name is checked. Returns false when the
        // process list is null or empty or that process is absent.
        List<RunningAppProcessInfo> appProcesses = ((ActivityManager) BaseApplication.getInstance().getSystemService("activity")).getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0) {
            Iterator it = appProcesses.iterator();
            while (it.hasNext()) {
                RunningAppProcessInfo appProcess = (RunningAppProcessInfo) it.next();
                if (BaseApplication.getInstance().getPackageName().equals(appProcess.processName)) {
                    // Importance values at or below 200, the framework's visible level, count as
                    // foreground.
                    isForeground = appProcess.importance <= 200;
                    break;
                }
            }
            return isForeground;
        }
        return isForeground;
    }

    public static String getMacAddress() {
        if (sMac != null) {
            return sMac;
        }
        // The lookup order is the Wi-Fi manager, then the net.local.mac property, then the sysfs
        // file, then busybox ifconfig. A later source is only consulted when every earlier one
        // gave null or "", or the Wi-Fi manager gave the fixed 02:00:00:00:00:00 that newer
        // platforms return in place of the real address.
        String result = getMacAddressFromWifiManager();
        if (TextUtils.isEmpty(result) || "02:00:00:00:00:00".equals(result)) {
            result = getSystemProperty(LOCALMAC);
        }
        if (TextUtils.isEmpty(result)) {
            result = newGetMacAddress();
            if (TextUtils.isEmpty(result)) {
                result = callCmd(IFCONFIG, HWADDR);
                if (!TextUtils.isEmpty(result) && result.length() > 0) {
                    // Skips the six characters of "HWaddr" and drops the last character. From "...
                    // HWaddr 00:11:22:33:44:55  " this leaves " 00:11:22:33:44:55 ", whose spaces
                    // are removed below.
                    result = result.substring(result.indexOf(HWADDR) + 6, result.length() - 1);
                }
            }
        }
        // Caching "" means a failed lookup is not retried for the life of the process.
        if (TextUtils.isEmpty(result)) {
            sMac = EMP_STR;
            return EMP_STR;
        }
        // Removes spaces and colons before uppercasing, so "aa:bb:cc:dd:ee:ff" becomes
        // "AABBCCDDEEFF". A one-character result skips this and is only uppercased.
        if (result.length() > 1) {
            String joined = EMP_STR;
            String[] parts = result.replaceAll(" ", EMP_STR).split(":");
            for (int i = 0; i < parts.length; i++) {
                joined = joined + parts[i];
            }
            result = joined;
        }
        sMac = result.toUpperCase();
        return sMac;
    }

    public static String getSystemProperty(String key) {
        String result = EMP_STR;
        try {
            // Calls SystemProperties.get(key, "") through reflection, so an unset key yields "".
            // Any reflection failure also returns "".
            return (String) SystemProperties.class.getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{key, result});
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    public static int getPidByProcessName(Context context, String processName) {
        // Returns -1 for a null or empty name, and further down when no running process has
        // exactly that name. Otherwise it returns the pid of the first match.
        if (TextUtils.isEmpty(processName)) {
            return -1;
        }
        List<RunningAppProcessInfo> pids = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        for (RunningAppProcessInfo runningInfo : pids) {
            if (runningInfo.processName.equals(processName)) {
                return runningInfo.pid;
            }
        }
        return -1;
    }

    private static String getMacAddressFromWifiManager() {
        try {
            // Uses the application instance's Wi-Fi service. Returns "" for a null WifiInfo or any
            // exception; getMacAddress treats "" and null alike.
            WifiInfo wifiInfo = ((WifiManager) BaseApplication.getInstance().getSystemService(WIFI)).getConnectionInfo();
            return wifiInfo == null ? EMP_STR : wifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return EMP_STR;
        }
    }

    // Reads the eth0 MAC address from sysfs; keeps the last line read and strips the colons.
    private static String newGetMacAddress() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String address = "";
        try {
            fileReader = new FileReader(SYSADDRESS);
            bufferedReader = new BufferedReader(fileReader, 8192);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                address = line;
            }
        } catch (IOException readException) {
            Log.e(TAG, readException.toString());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }
        // Returns null rather than "" for a missing or empty file; getMacAddress's
        // TextUtils.isEmpty check handles both.
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        String joined = EMP_STR;
        // A one-character line skips the split, so an empty string reaches the final call.
        if (address.length() > 1) {
            String[] parts = address.split(":");
            for (int i = 0; i < parts.length; i++) {
                joined = joined + parts[i];
            }
        }
        return StringUtils.stringChangeCapital(joined);
    }

    public static String getRomVersion() {
        // Returns "" when the property is unset or cannot be read.
        return getSystemProperty(LETVRELEASEVERSION);
    }
}
