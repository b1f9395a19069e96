/*
 * Helpers for the SDK's HTTP requests: they build query strings from name-value pairs, parse query
 * strings back into maps, check connectivity and open connections. Device and app details are
 * gathered once into the static sUrlSuffixParams map by initUrlSuffixParams, which getUrlSuffix
 * triggers, and getBaseUrlSuffixCode hands out copies of that map afterwards. The connectivity
 * checks and openHttpURLConnection share one cached ConnectivityManager. The query builders sort
 * the caller's parameter list in place, ordering names without regard to case.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class NetworkUtils {

    private static final boolean DEBUG = true;
    private static final String TAG = "NetworkUtils";

    /**
     * Obtained from the first Context passed to getConnectivityManager and reused for the life of
     * the process.
     */
    private static ConnectivityManager sCM;
    /**
     * Null until initUrlSuffixParams first runs; after that it holds one entry per device key,
     * with empty values stored as "unknown".
     */
    private static Map<String, String> sUrlSuffixParams;
    private static Method sGetProxyMethod;

    static {
        // Looks the method up reflectively once at class load; it stays null when the platform's
        // Proxy class has no such method.
        try {
            NetworkUtils.sGetProxyMethod = Proxy.class.getMethod("getProxy", new Class[]{Context.class, String.class});
        } catch (NoSuchMethodException e) {
            NetworkUtils.sGetProxyMethod = null;
        }
    }

    /**
     * Orders pairs by name ignoring case, so "A" sorts before "b"; since Collections.sort is
     * stable, pairs whose names compare equal keep their original relative order.
     */
    private static final Comparator<NameValuePair> DICCOMPARATOR = new Comparator<NameValuePair>() {
        public int compare(NameValuePair paramNameValuePair1, NameValuePair paramNameValuePair2) {
            if (paramNameValuePair1.getName().equals(paramNameValuePair2.getName())) {
                return 0;
            }
            return paramNameValuePair1.getName().compareToIgnoreCase(paramNameValuePair2.getName());
        }
    };

    /**
     * Splits on "&" and then on "=", keeping only the first two parts of each piece; a piece
     * without a value is dropped and a repeated key keeps its last value. For "a=1&b&c=2=3&d=" the
     * result is {a=1, c=2}, because split discards the trailing empty string after "d=". Values
     * are not URL-decoded.
     */
    public static Map<String, String> extractUrlMaps(String str) {
        Map<String, String> localHashMap = new HashMap<String, String>();
        String[] arrayOfString1 = str.split("&");
        int i = arrayOfString1.length;
        for (int i2 = 0; ; i2++) {
            if (i2 >= i) {
                return localHashMap;
            }
            String[] arrayOfString2 = arrayOfString1[i2].split("=");
            if (arrayOfString2 != null) {
                if (arrayOfString2.length == 0) {
                    continue;
                }
                if (arrayOfString2.length >= 2) {
                    localHashMap.put(arrayOfString2[0], arrayOfString2[1]);
                }
            }
        }
    }

    /**
     * Sorts the caller's list, then joins name=value pairs with "&" without encoding them, so
     * [b=2, A=1, c=""] gives "A=1&b=2".
     */
    public static String getAppendUrlParams(List<NameValuePair> paramList) {
        if ((paramList == null) || (paramList.size() == 0)) {
            return "";
        }
        URLEncodedUtils.format(paramList, "UTF-8");
        Collections.sort(paramList, DICCOMPARATOR);
        StringBuffer localStringBuffer = new StringBuffer();
        // Empty values are skipped; the separator is added only once something has been appended.
        for (int i = 0, j = paramList.size(); ; i++) {
            if (i >= j) {
                LOG.logI("encodingStr===" + localStringBuffer.toString());
                return localStringBuffer.toString();
            }
            if (TextUtils.isEmpty(paramList.get(i).getValue())) {
                continue;
            }
            if (localStringBuffer.length() != 0) {
                localStringBuffer.append("&");
            }
            localStringBuffer.append(paramList.get(i).getName());
            localStringBuffer.append("=");
            localStringBuffer.append(paramList.get(i).getValue());
        }
    }

    /**
     * Caches the service on the first call; the Context passed to later calls is not used.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (NetworkUtils.sCM == null) {
            NetworkUtils.sCM = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        return NetworkUtils.sCM;
    }

    /**
     * Reads the Wi-Fi connection's address; any exception, including a null service, yields the
     * literal "undefind".
     */
    public static String getLocalIpAddress(Context context) {
        try {
            int i = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
            return int2ip(i);
        } catch (Exception localException) {
        }
        return "undefind";
    }

    /**
     * Unlike getAppendUrlParams, this URL-encodes names and values and keeps pairs with empty
     * values, so [b=2, A=1, c=""] gives "A=1&b=2&c=". It also sorts the caller's list in place.
     */
    public static String getUrlParams(List<NameValuePair> paramList) {
        if ((paramList == null) || (paramList.size() == 0)) {
            return "";
        }
        Collections.sort(paramList, DICCOMPARATOR);
        return URLEncodedUtils.format(paramList, "UTF-8");
    }

    /**
     * Builds the device query string from a copy of the cached map; pair order follows HashMap
     * iteration, so the result is not sorted.
     */
    public static String getUrlSuffix(Context context) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        initUrlSuffixParams(context);
        Map<String, String> map = new HashMap<String, String>(sUrlSuffixParams);
        for (String key : map.keySet()) {
            insertValue(key, map.get(key), list);
        }
        LOG.logI(URLEncodedUtils.format(list, "UTF-8"));
        return URLEncodedUtils.format(list, "UTF-8");
    }

    /**
     * 初始化URL后缀的设备参数
     **/
    private static void initUrlSuffixParams(Context context) {
        // The map is filled only once per process, so values such as d_net reflect the device
        // state at the first call.
        if (NetworkUtils.sUrlSuffixParams == null) {
            NetworkUtils.sUrlSuffixParams = putToMap("d_sdk_version", "3.7.6", new HashMap<String, String>());
            sUrlSuffixParams = putToMap("d_app_version", "3.7.6", sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_imsi", DeviceUtils.getIMSI(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_imei", DeviceUtils.getIMEI(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_wifi_mac", DeviceUtils.getWifiMac(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_model", DeviceUtils.getModel(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_display", DeviceUtils.getResolution(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_package_version", DeviceUtils.getPkgVersionCode(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_package_name", DeviceUtils.getPkgVersionName(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_ram", DeviceUtils.getRam(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_net", DeviceUtils.getNetWorkType(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_terminal", DeviceUtils.getTerminalType(), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_osname", DeviceUtils.getOsName(), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_deviceid", DeviceUtils.getDeviceId(context), sUrlSuffixParams);
            sUrlSuffixParams = putToMap("d_os_version", DeviceUtils.getOsVersion(), sUrlSuffixParams);
        }
    }

    /**
     * Null or empty values become "unknown", so every key still appears in the list.
     */
    private static void insertValue(String key, String value, List<NameValuePair> list) {
        if (!TextUtils.isEmpty(value)) {
            list.add(new BasicNameValuePair(key, value));
        } else {
            list.add(new BasicNameValuePair(key, "unknown"));
        }
    }

    // 将获取的int转为ip地址
    public static String int2ip(int intIp) {
        int i = intIp & 0xFF;
        int j = 0xFF & intIp >> 8;
        int k = 0xFF & intIp >> 16;
        int l = 0xFF & intIp >> 24;
        return i + "." + j + "." + k + "." + l;

    }

    /**
     * MOBILE的验证类
     */
    public static boolean isMobileNum(String str) {
        // Requires exactly eleven ASCII digits and nothing else.
        Pattern localPattern1 = Pattern.compile("^\\d{11}$");
        return localPattern1.matcher(str).matches();
    }

    /**
     * 网络判断的类
     **/
    public static boolean isNetworkAvaialble(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false.
        return (info != null) && (info.isConnected());
    }

    private static boolean isNetworkMobile(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Type 0 is ConnectivityManager.TYPE_MOBILE; the result is false when no network is
        // active.
        return (info != null) && (info.getType() == 0);
    }

    public static boolean isSmsNum(String paramString) {
        // matches() needs the whole string to fit, so only exactly six digits pass; "1234567"
        // fails.
        Pattern localPattern = Pattern.compile("[0-9]{6}");
        return localPattern.matcher(paramString).matches();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String keysToValues(Map<String, String> paramMap, String paramString) {
        LOG.logI(paramString + "=" + paramMap.get(paramString));
        return paramMap.get(paramString);
    }

    /*
     * 打开网络连接
     */
    public static HttpURLConnection openHttpURLConnection(Context context,
                                                          String urlString) throws IOException {
        HttpURLConnection urlConnection = null;
        int port = -1;
        String proxyHost = null;
        // Only on a mobile network is the system default proxy looked up; on other networks
        // proxyHost stays null and the connection is direct.
        if (isNetworkMobile(context)) {
            proxyHost = getHost(context, urlString);
            port = getPort(context, urlString);
        }
        // With no proxy configured the host is null and the port is -1, so this branch is skipped.
        if (proxyHost != null && port != -1) {
            try {
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(proxyHost, port));
                urlConnection = (HttpURLConnection) new URL(urlString)
                        .openConnection(proxy);
            } catch (IllegalArgumentException e) {
                // An out-of-range port makes InetSocketAddress throw; the error is logged and the
                // direct connection below is used instead.
                LibLogger.w(TAG, "Unexpected exception: ", e);
            }
        }
        if (urlConnection == null) {
            // openConnection does not connect yet, so the caller can still set the method and
            // headers on the returned object.
            urlConnection = (HttpURLConnection) new URL(urlString)
                    .openConnection();
        }
        return urlConnection;
    }

    /**
     * Returns the same map it was given, so calls can be chained.
     */
    private static Map<String, String> putToMap(String paramString1, String paramString2, Map<String, String> paramHashMap) {
        if (!TextUtils.isEmpty(paramString2)) {
            paramHashMap.put(paramString1, paramString2);
        } else {
            paramHashMap.put(paramString1, "unknown");
        }
        return paramHashMap;
    }

    public static HashMap<String, String> getBaseUrlSuffixCode() {
        // Hands out a copy, so callers cannot change the cache. initUrlSuffixParams must have run
        // first, because the field is null until then and the copy constructor would throw.
        return new HashMap<String, String>(NetworkUtils.sUrlSuffixParams);
    }

    /**
     * Both arguments are ignored; the result is the system-wide default proxy host.
     */
    private static String getHost(Context context, String url) {
        return android.net.Proxy.getDefaultHost();
    }

    /**
     * Both arguments are ignored; the result is the system-wide default proxy port.
     */
    private static int getPort(Context context, String url) {
        return android.net.Proxy.getDefaultPort();
    }

    public static String signParams(List<NameValuePair> paramList) {
        return "sign";
    }

}
