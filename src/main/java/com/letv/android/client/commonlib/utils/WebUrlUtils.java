package com.letv.android.client.commonlib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.letv.core.utils.LetvUtils;

/**
 * The addresses of the H5 pages that the server's blocks open in the app's web view.
 */
public class WebUrlUtils {

    /**
     * The page's address with the client's product code and version, which the H5 pages read;
     * a parameter the address already has is kept. An empty address comes back as it is.
     */
    public static String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url.trim());
        Uri.Builder builder = uri.buildUpon();
        if (uri.getQueryParameter("pcode") == null) {
            builder.appendQueryParameter("pcode", LetvUtils.getPcode());
        }
        if (uri.getQueryParameter("version") == null) {
            builder.appendQueryParameter("version", LetvUtils.getClientVersionName());
        }
        return builder.build().toString();
    }
}
