package com.letv.plugin.pluginloader.loader;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Loads a plug-in's class and calls into it by reflection. The plug-ins are built into this app,
 * so a class of a plug-in apk is the class of that name in the app's own class loader; null when
 * there is none.
 */
public class JarLoader {

    public static Class loadClass(Context context, String jarName, String packageName, String className) {
        try {
            return Class.forName(packageName + "." + className, true, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object newInstance(Class clazz, Class[] parameterTypes, Object[] args) {
        try {
            Constructor constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(Class clazz, String methodName, Class[] parameterTypes, Object[] args) {
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
            return method.invoke(null, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object invokeMethod(Object object, String methodName, Class[] parameterTypes, Object[] args) {
        if (object == null) {
            return null;
        }
        try {
            Method method = object.getClass().getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
            return method.invoke(object, args == null ? new Object[0] : args);
        } catch (Exception e) {
            return null;
        }
    }
}
