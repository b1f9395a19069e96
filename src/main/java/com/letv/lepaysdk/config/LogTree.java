/*
 * Timber tree that drops messages below INFO and prefixes each tag with the SDK version, for
 * example "[LePay3.7.6]-DomainConfig".
 */
package com.letv.lepaysdk.config;

import android.util.Log;

import timber.log.Timber;

public class LogTree extends Timber.DebugTree {

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    if (priority < Log.INFO) {
      return;
    }
    super.log(priority, "[LePay" + SdkConfig.VERSION_NAME + "]-" + tag, message, t);
  }
}
