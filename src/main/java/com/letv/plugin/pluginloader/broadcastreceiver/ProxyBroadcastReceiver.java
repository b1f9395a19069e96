/*
 * Forwards a broadcast to a receiver class loaded at run time. The intent's extras name the jar,
 * the package and the class, and JarLoader loads that class. The proxy then builds an instance
 * through the no-argument constructor and reflectively calls its onReceive with the same context
 * and intent.
 */
package com.letv.plugin.pluginloader.broadcastreceiver;

import android.content.Context;
import android.content.Intent;

import com.letv.core.utils.LogInfo;
import com.letv.plugin.pluginloader.loader.JarLoader;

public class ProxyBroadcastReceiver extends JarMainBaseBroadcastReceiver {

    public static final String METHOC_ON_RECEIVE = "onReceive";

    public static final String EXTRA_PACKAGENAME = "extra.packagename";
    public static final String EXTRA_JARNAME = "extra.jarname";
    public static final String EXTRA_CLASS = "extra.class";

    /**
     * These are overwritten from the intent on every onReceive call.
     */
    public String mJarPackageName;
    public String mClass;
    public String mDexPath;
    public String mJarName;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogInfo.log("plugin", "ProxyBroadcastReceiver 插件接收到广播消息");
        LogInfo.log("plugin", "ProxyBroadcastReceiver 准备调用具体的广播消息接收方法 ...");
        mJarName = intent.getStringExtra(EXTRA_JARNAME);
        mJarPackageName = intent.getStringExtra(EXTRA_PACKAGENAME);
        mClass = intent.getStringExtra(EXTRA_CLASS);
        Class<?> receiverClass = JarLoader.loadClass(context, mJarName, mJarPackageName, mClass);
        // If the class cannot be loaded, the broadcast is dropped and nothing is invoked.
        if (receiverClass == null) {
            return;
        }
        Object homeBroadcastReceiver = JarLoader.newInstance(receiverClass, new Class[0], new Object[0]);
        // Passes the method name and the (Context, Intent) parameter types so JarLoader can find
        // the loaded class's onReceive.
        JarLoader.invokeMethod(
                homeBroadcastReceiver,
                METHOC_ON_RECEIVE,
                new Class<?>[] { Context.class, Intent.class },
                new Object[] { context, intent });
    }
}
