/*
 * Gives the generated build's version code and name as SDK constants.
 */
package com.letv.sdk.upgrade.config;

public class UpgradeSdkConfig {
    public static final int UPGRADE_SDK_VERSION_CODE = com.letv.sdk.upgrade.BuildConfig.VERSION_CODE;
    public static final String UPGRADE_SDK_VERSION_NAME = com.letv.sdk.upgrade.BuildConfig.VERSION_NAME;
}
