/*
 * Mutable holder for an ad's id, an integer length and string properties; addProp overwrites an
 * existing name, and getProps returns the backing map itself, untyped.
 */
package com.letv.tracker2.msg.bean;

import java.util.HashMap;
import java.util.Map;

public class Ad {
    private String id;
    private int len;
    private Map<String, String> props = new HashMap();

    public void addProp(String name, String value) {
        this.props.put(name, value);
    }

    public String getId() {
        return this.id;
    }

    public int getLength() {
        return this.len;
    }

    public Map getProps() {
        return this.props;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(int length) {
        this.len = length;
    }
}
