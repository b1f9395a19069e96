package com.letv.lepaysdk.utils;

import android.content.Context;

/** The pay SDK finds its resources by name in the host app's package (0 for a name it does not define). */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdResource(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutResource(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getStringResource(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getDrawableResource(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStyleResource(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getColorResource(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getAnimResource(Context context, String name) {
        return get(context, name, "anim");
    }

    public static int getArrayIdResouce(Context context, String name) {
        return get(context, name, "array");
    }
}
