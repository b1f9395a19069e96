package com.letv.windowplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.plugin.pluginconfig.commom.JarConstant;
import com.letv.plugin.pluginloader.service.ProxyService;
import com.letv.windowplayer.ex.WindowPlayerProxyService;

/**
 * The window player plug-in's entry, called by PluginLauncher by reflection: start opens the small
 * window through the host's proxy service with the play page's bundle, stop closes it.
 */
public class WindowPlayerHelper {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WindowPlayerProxyService.class);
        intent.putExtra(ProxyService.EXTRA_JARNAME, JarConstant.PLUGIN_APK_NAME_WINDOW_PLAYER);
        intent.putExtra(ProxyService.EXTRA_PACKAGENAME, JarConstant.PLUGIN_PACKAGE_NAME_WINDOW_PLAYER);
        intent.putExtra(ProxyService.EXTRA_CLASS, JarConstant.PLUGIN_CLASS_NAME_WINDOW_PLAYER_SERVICE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, WindowPlayerService.class));
    }
}
