/*
 * Holds a list of URL strings in one public field, with no behaviour of its own.
 */
package com.letv.android.client.simpleplayer.utils;

import java.util.List;

/**
 * 地址管理
 */
public class UrlHolder {
    public List<String> urlList;
}
