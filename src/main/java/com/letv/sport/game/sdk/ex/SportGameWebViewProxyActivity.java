package com.letv.sport.game.sdk.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * Empty subclass of ProxyActivity; all behaviour comes from the plugin loader's proxy base.
 */
public class SportGameWebViewProxyActivity extends ProxyActivity {
}
