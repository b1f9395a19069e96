/*
 * Holds process-wide SDK state in static fields: the application context, an init flag, a debug
 * flag, and the host app's version data, which is looked up lazily. Until init succeeds,
 * getContext returns null. In that state the version lookups throw inside their try blocks and
 * fall back to the built-in constants.
 */
package com.letv.lepaysdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import timber.log.Timber;

public class SdkConfig {

  public static final int VERSION_CODE = 3740;
  public static final String VERSION_NAME = "3.7.6";
  private static final String TAG = "SdkConfig";

  private static boolean sIsDebug;
  private static boolean sIsInitSuccess;
  private static Context sContext;
  private static String versionName;
  private static int versionCode;

  /**
   * The result is cached after the first lookup, and zero means not yet read. A host app whose
   * versionCode really is 0 is therefore queried again on each call.
   */
  public static int getClientVersionCode() {
    if (versionCode != 0) {
      return versionCode;
    }
    try {
      PackageManager packageManager = getContext().getPackageManager();
      String packageName = getContext().getPackageName();
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      versionCode = packageInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
      versionCode = VERSION_CODE;
    }
    return versionCode;
  }

  public static String getClientVersionName() {
    // A null or empty cached name triggers another package lookup. If the lookup fails,
    // VERSION_NAME is stored, so later calls return it without retrying.
    if (!TextUtils.isEmpty(versionName)) {
      return versionName;
    }
    try {
      PackageManager packageManager = getContext().getPackageManager();
      String packageName = getContext().getPackageName();
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      versionName = packageInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
      versionName = VERSION_NAME;
    }

    return versionName;
  }

  public static void init(Context context) {
    // The tree is planted before the null check so that the error below is logged through it.
    Timber.plant(new LogTree());
    if (context == null) {
      Timber.tag(TAG).e("The context is null!");
      sIsInitSuccess = false;
      return;
    }

    sContext = context;
    // The success flag is set only together with a non-null context, which is what DomainConfig
    // relies on before it reads the context.
    sIsInitSuccess = true;
  }

  public static void setDebug(boolean debug) {
    Timber.tag(TAG).i("Set debug %s", debug);
    sIsDebug = debug;
  }

  private SdkConfig() {
  }

  public static Context getContext() {
    return sContext;
  }

  public static boolean isDebug() {
    return sIsDebug;
  }

  public static boolean isInitialized() {
    return sIsInitSuccess;
  }
}
