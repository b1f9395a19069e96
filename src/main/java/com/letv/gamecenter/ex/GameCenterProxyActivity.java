package com.letv.gamecenter.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * The host activity of the game centre plug-in (PluginLauncher starts it with the plug-in's jar,
 * package and class).
 */
public class GameCenterProxyActivity extends ProxyActivity {

}
