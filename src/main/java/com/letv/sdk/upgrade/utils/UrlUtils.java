package com.letv.sdk.upgrade.utils;

/**
 * Which licence the device's app runs under (0 none: the app's own servers; 1 CIBN and 2 MG, the
 * licence holders of TV boxes), and the package address under that licence.
 */
public class UrlUtils {

    /** A phone carries no licence plate. */
    public static int getLicensePlate() {
        return 0;
    }

    /** The package address under the CIBN licence: the same package, null when url is empty. */
    public static String getCibnUrl(String url) {
        return url == null || url.isEmpty() ? null : url;
    }

    /** The package address under the MG licence: the same package, null when url is empty. */
    public static String getMgUrl(String url) {
        return url == null || url.isEmpty() ? null : url;
    }
}
