package com.letv.ads.ex.utils;

import com.letv.core.utils.LogInfo;

import java.lang.reflect.Method;

/**
 * Calls a method of an object loaded from the ad plug-in by its name and parameter types (null
 * for none). A method that is missing or fails is logged and gives null.
 */
public class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    public static Object callADObjectMethod(Object receiver, Class<?> clazz, String name, Class<?>[] types, Object... args) {
        try {
            Method method = clazz.getMethod(name, types == null ? new Class<?>[0] : types);
            return method.invoke(receiver, types == null ? new Object[0] : args);
        } catch (Exception e) {
            LogInfo.log(TAG, "call " + name + " failed: " + e);
            return null;
        }
    }

    public static void callADVoidMethod(Object receiver, Class<?> clazz, String name, Class<?>[] types, Object... args) {
        callADObjectMethod(receiver, clazz, name, types, args);
    }
}
