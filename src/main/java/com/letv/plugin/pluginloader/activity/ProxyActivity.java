package com.letv.plugin.pluginloader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.utils.LogInfo;
import com.letv.plugin.pluginloader.loader.JarLoader;

/**
 * The host's entry for a plug-in's screen: the intent names the plug-in (extra.jarname), its
 * package (extra.packagename) and the screen's class (extra.class). The plug-ins are built into
 * this app, so the screen is the app's class of that name: it is started with the same extras,
 * and the proxy closes. Nothing is started when the plug-in's class is not there.
 */
public class ProxyActivity extends Activity {
    public static final String EXTRA_JARNAME = "extra.jarname";
    public static final String EXTRA_PACKAGENAME = "extra.packagename";
    public static final String EXTRA_CLASS = "extra.class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startPluginActivity(this, getIntent());
        finish();
    }

    /** Starts the plug-in screen that intent names; false when there is none. */
    static boolean startPluginActivity(Activity proxy, Intent intent) {
        Class<?> clazz = JarLoader.loadClass(proxy, intent.getStringExtra(EXTRA_JARNAME),
                intent.getStringExtra(EXTRA_PACKAGENAME), intent.getStringExtra(EXTRA_CLASS));
        if (clazz == null || !Activity.class.isAssignableFrom(clazz)) {
            LogInfo.log("plugin", proxy.getClass().getSimpleName() + ": no plug-in screen " + intent.getStringExtra(EXTRA_PACKAGENAME) + "." + intent.getStringExtra(EXTRA_CLASS));
            return false;
        }
        Intent target = new Intent(intent);
        target.setAction(null);
        target.setClass(proxy, clazz);
        proxy.startActivity(target);
        return true;
    }
}
