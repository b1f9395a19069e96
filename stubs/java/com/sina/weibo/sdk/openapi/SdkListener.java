/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which the registry here does not serve: told
 * whether registering the app worked.
 */
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();

    void onInitFailure(Exception e);
}
