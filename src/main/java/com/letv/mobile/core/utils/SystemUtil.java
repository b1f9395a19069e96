package com.letv.mobile.core.utils;

/**
 * The mobile core library's name for the core system helpers.
 */
public class SystemUtil extends com.letv.core.utils.SystemUtil {
}
