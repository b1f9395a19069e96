package com.letv.sdk.upgrade.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Address helpers of the upgrade SDK's requests. */
public class HttpRequestUtils {

    /** The same addresses in a random order, so the load spreads over them. */
    public static String[] getRandomStringArray(String[] items) {
        List<String> list = new ArrayList<>(Arrays.asList(items));
        Collections.shuffle(list);
        return list.toArray(new String[0]);
    }

    /** "http://host/" of url, or null when url has no scheme and host. */
    public static String parseDomainUrl(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('/', start + 3);
        return end < 0 ? url + "/" : url.substring(0, end + 1);
    }

    /** url without its domain; null when it does not start with it. */
    public static String parseBaseUrl(String domain, String url) {
        if (domain == null || url == null || !url.startsWith(domain)) {
            return null;
        }
        return url.substring(domain.length());
    }
}
