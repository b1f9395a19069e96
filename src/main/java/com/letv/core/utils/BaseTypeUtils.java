package com.letv.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Null-safe reads of lists, arrays and maps, and string-to-number conversions that fall back to
 * a default instead of throwing.
 */
public class BaseTypeUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isSetEmpty(Set<?> set) {
        return set == null || set.isEmpty();
    }

    public static boolean isQueueEmpty(Queue<?> queue) {
        return queue == null || queue.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isSparseArrayEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static int getListSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getElementFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> void removeElementFromList(List<T> list, int index) {
        if (list != null && index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    public static <T> T getElementFromArray(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /** The element at index, or -1 when there is none. */
    public static int getElementFromIntArray(int[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return -1;
        }
        return array[index];
    }

    public static <K, V> V getElementFromMap(Map<K, V> map, K key) {
        if (map == null || key == null) {
            return null;
        }
        return map.get(key);
    }

    public static <K, V> boolean isMapContainsKey(Map<K, V> map, K key) {
        return map != null && key != null && map.containsKey(key);
    }

    /** The string itself, or "" for null. */
    public static String ensureStringValidate(String str) {
        return str == null ? "" : str;
    }

    /** String.format with the args, or the format itself when it does not fit them. */
    public static String getFormatString(String format, Object... args) {
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int stoi(String str) {
        return stoi(str, 0);
    }

    public static int stoi(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long stol(String str) {
        return stol(str, 0L);
    }

    public static long stol(String str, long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float stof(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double stod(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }
}
