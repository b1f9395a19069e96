/*
 * Declares no members; its behavior comes entirely from ProxyActivity.
 */
package com.letv.lesophoneclient.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

public class LeSoWebView extends ProxyActivity {
}
