/*
 * Client-side proxy for an ad-interaction object whose class comes from a separately loaded plugin
 * package. The constructor creates that object through JarLoader, and every other method forwards
 * to a method of the same name by reflection. If the class cannot be loaded or built, realSubject
 * stays null, and each later call then does nothing or returns null instead of failing.
 */
package com.letv.ads.ex.client;

import android.content.Context;

import com.letv.adlib.sdk.types.AdReqParam;
import com.letv.ads.ex.utils.ReflectionUtils;
import com.letv.plugin.pluginloader.loader.JarLoader;

public class PatchAdInteractProxy {
    @SuppressWarnings("unused")
    private static final String TAG = "PatchAdInteractProxy";

    /**
     * Typed as Object because its class is known only at runtime. It is null when loading or
     * construction failed.
     */
    private Object realSubject;

    public PatchAdInteractProxy(Context mContext, AdReqParam mAdReqParam) {
        // The lookup returns null when the class is unavailable, which leaves the proxy inert.
        Class<?> clz = JarLoader.loadClass(mContext, "Letv_Ads.apk", "com.letv.adsdk",
                "client.video.PatchAdInteract");
        if (clz != null) {
            realSubject = JarLoader.newInstance(clz, new Class[] { Context.class, AdReqParam.class},
                    new Object[] { mContext, mAdReqParam });
        }
    }

    public IClientADEventInformer getIADEventInformer() {
        IClientADEventInformer event = null;
        if (realSubject != null) {
            Class<?> clazz = realSubject.getClass();
            // The call passes null as the parameter-type list, so it targets a no-argument
            // getIADEventInformer.
            Object obj = ReflectionUtils.callADObjectMethod(realSubject, clazz, "getIADEventInformer", null);
            if (obj != null) {
                // The returned object is used only if it implements this client-side interface.
                // Otherwise the method returns null.
                if (obj instanceof IClientADEventInformer) {
                    event = (IClientADEventInformer) obj;
                }
            }
        }
        return event;
    }

    /**
     * The listener is handed across as-is, with ADListener given as the parameter type for the
     * reflective lookup.
     */
    public void setAdListener(ADListener mAdListener) {
        if (realSubject != null) {
            Class<?> clazz = realSubject.getClass();
            ReflectionUtils.callADVoidMethod(realSubject, clazz, "setAdListener", new Class[] { ADListener.class },
                    mAdListener);
        }
    }

    public void setWatchBuyClientFunction(WatchBuyClientFunction mWatchBuyClientFunction) {
        if (realSubject != null) {
            Class<?> clazz = realSubject.getClass();
            ReflectionUtils.callADVoidMethod(realSubject, clazz, "setWatchBuyClientFunction",
                    new Class[] { WatchBuyClientFunction.class }, mWatchBuyClientFunction);
        }
    }
}
