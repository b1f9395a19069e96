/*
 * Stand-in for the Baidu feed ad SDK (com.baidu.mobad.feeds), which no registry serves: the members
 * the app calls. Ad services are not rebuilt here, so every request answers that there is no ad.
 */
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
