package com.letv.mobile.core.utils;

import com.letv.core.utils.BaseTypeUtils;

/**
 * Number parsing with a default, as the core utils do it.
 */
public class ParseUtil {

    public static int parseInt(String str, int defaultValue) {
        return BaseTypeUtils.stoi(str, defaultValue);
    }
}
