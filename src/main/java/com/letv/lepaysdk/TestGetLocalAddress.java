package com.letv.lepaysdk;

import android.content.Context;

/**
 * The pay SDK's hook for pointing its release domain at a local test server. This build has no
 * local test address, so the release domain is kept.
 */
public class TestGetLocalAddress {

    public static String getLocalAddress(Context context, String releaseDomain) {
        return releaseDomain;
    }
}
