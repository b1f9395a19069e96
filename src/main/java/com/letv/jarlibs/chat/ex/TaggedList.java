package com.letv.jarlibs.chat.ex;

import java.util.ArrayList;

/**
 * A list of values that also holds one tag object.
 */
public class TaggedList<T> extends ArrayList<T> {
    private Object tag;

    public synchronized <V> V tag() {
        return (V) tag;
    }

    public synchronized <V> void tag(V tag) {
        this.tag = tag;
    }
}
