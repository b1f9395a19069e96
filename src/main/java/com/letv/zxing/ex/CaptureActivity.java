/*
 * Empty subclass of ProxyActivity, so all of its behavior comes from that class.
 */
package com.letv.zxing.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

public class CaptureActivity extends ProxyActivity {
}
