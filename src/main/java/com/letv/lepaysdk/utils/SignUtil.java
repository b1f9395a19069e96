package com.letv.lepaysdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The source text an order is signed over: its key=value pairs in ascending order of the key,
 * joined with "&", then the app's key.
 */
public class SignUtil {

    public static String getAscSignDataInfo(String params, String appKey) {
        List<String> pairs = new ArrayList<String>();
        if (!TextUtils.isEmpty(params)) {
            for (String pair : params.split("&")) {
                if (pair.length() > 0) {
                    pairs.add(pair);
                }
            }
        }
        Collections.sort(pairs);
        StringBuilder source = new StringBuilder();
        for (String pair : pairs) {
            if (source.length() > 0) {
                source.append("&");
            }
            source.append(pair);
        }
        source.append("&key=").append(appKey == null ? "" : appKey);
        return source.toString();
    }
}
