/*
 * Maps each string key to a list of values that can also hold one tag object. Every method but
 * keySet is synchronized on the HashList, so calls for the same key don't interleave. A key
 * appears on add or on the two-argument tag, and stays until remove drops it.
 */
package com.letv.jarlibs.chat.ex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

public class HashList<T> {
    Hashtable<String, TaggedList<T>> internal = new Hashtable<String, TaggedList<T>>();

    public synchronized void add(String name, T value) {
        ArrayList<T> list = get(name);
        if (list == null) {
            list = new TaggedList<T>();
            internal.put(name, (TaggedList<T>) list);
        }
        list.add(value);
    }

    public synchronized boolean contains(String name) {
        ArrayList<T> list = get(name);
        return list != null && list.size() > 0;
    }

    /**
     * Takes from the end of the list, so values come back last-in first-out. A missing key or an
     * empty list gives null.
     */
    public synchronized T pop(String name) {
        ArrayList<T> list = internal.get(name);
        if (list == null)
            return null;
        if (list.size() == 0)
            return null;
        return list.remove(list.size() - 1);
    }

    /**
     * Removes the first equal item. The result is true whenever the list is now empty, even if
     * nothing was removed, and the empty list stays under the key.
     */
    public synchronized boolean removeItem(String name, T t) {
        ArrayList<T> list = internal.get(name);
        if (list == null)
            return false;
        list.remove(t);
        return list.size() == 0;
    }

    public synchronized <V> V tag(String name) {
        TaggedList<T> list = internal.get(name);
        if (list == null)
            return null;
        return list.tag();
    }

    /**
     * A new key gets an empty list, so contains still reports false while size already counts the
     * key.
     */
    public synchronized <V> void tag(String name, V tag) {
        TaggedList<T> list = internal.get(name);
        if (list == null) {
            list = new TaggedList<T>();
            internal.put(name, list);
        }
        list.tag(tag);
    }

    public synchronized ArrayList<T> get(String name) {
        return internal.get(name);
    }

    public Set<String> keySet() {
        return internal.keySet();
    }

    public synchronized ArrayList<T> remove(String name) {
        return internal.remove(name);
    }

    public synchronized int size() {
        return internal.size();
    }

}
