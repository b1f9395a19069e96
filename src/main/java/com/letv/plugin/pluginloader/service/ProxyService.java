package com.letv.plugin.pluginloader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.core.utils.LogInfo;
import com.letv.plugin.pluginloader.loader.JarLoader;

/**
 * The host's entry for a plug-in's service, as ProxyActivity is for its screens: the intent names
 * the plug-in (extra.jarname), its package (extra.packagename) and the service's class
 * (extra.class). The plug-ins are built into this app, so that class's service is started with the
 * same extras; nothing is started when the class is not there.
 */
public class ProxyService extends Service {
    public static final String EXTRA_JARNAME = "extra.jarname";
    public static final String EXTRA_PACKAGENAME = "extra.packagename";
    public static final String EXTRA_CLASS = "extra.class";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Class<?> clazz = JarLoader.loadClass(this, intent.getStringExtra(EXTRA_JARNAME),
                    intent.getStringExtra(EXTRA_PACKAGENAME), intent.getStringExtra(EXTRA_CLASS));
            if (clazz != null && Service.class.isAssignableFrom(clazz) && !clazz.isInstance(this)) {
                Intent target = new Intent(intent);
                target.setAction(null);
                target.setClass(this, clazz);
                startService(target);
            } else {
                LogInfo.log("plugin", getClass().getSimpleName() + ": no plug-in service " + intent.getStringExtra(EXTRA_PACKAGENAME) + "." + intent.getStringExtra(EXTRA_CLASS));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
