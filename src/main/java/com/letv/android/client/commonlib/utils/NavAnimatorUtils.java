package com.letv.android.client.commonlib.utils;

/**
 * The navigation bar animation of the home pages (see NavAnimatorHelper).
 */
public class NavAnimatorUtils {

    public static class NavAnimatorListener extends NavAnimatorHelper.NavAnimatorListener {
    }
}
