package com.letv.liteplayer.ex;

import com.letv.plugin.pluginloader.activity.ProxyActivity;

/**
 * The host activity of the lite player plug-in (PluginLauncher starts it with the plug-in's jar
 * name).
 */
public class LitePlayerActivityProxy extends ProxyActivity {

}
