package com.letv.mobile.core.utils;

/**
 * The mobile core library's name for the core string helpers.
 */
public class StringUtils extends com.letv.core.utils.StringUtils {
}
