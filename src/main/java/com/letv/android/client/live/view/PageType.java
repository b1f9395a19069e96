package com.letv.android.client.live.view;

/**
 * The page a live player sits in: the live home page, a second-level channel page, or the live
 * play screen (detail page).
 */
public enum PageType {
    LIVEHOME,
    SECENDPAGE,
    DETAILPAGE
}
