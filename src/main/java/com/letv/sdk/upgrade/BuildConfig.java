package com.letv.sdk.upgrade;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.letv.sdk.upgrade";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "2.9.3";
  // Fields from default config.
  public static final boolean USE_LOCAL_UPGRADE_SERVER = false;
  public static final boolean GRAY_UPGRADE_REPORT_ENABLE = true;
  public static final boolean FAKE_APP_FOR_FAST_INSTALL = false;
}
