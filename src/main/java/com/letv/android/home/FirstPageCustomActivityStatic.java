/*
 * When this class is loaded, its static initializer registers FirstPageCustomActivity with the
 * application under FirstPageCustomActivityConfig.
 */
package com.letv.android.home;

import com.letv.android.client.commonlib.config.FirstPageCustomActivityConfig;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;

public class FirstPageCustomActivityStatic implements StaticInterface{
  static {
      BaseApplication.getInstance().registerActivity(FirstPageCustomActivityConfig.class, FirstPageCustomActivity.class);

  }
}
