/*
 * Serializable record of a named action, stamped with the wall-clock time in milliseconds when
 * constructed, with a mutable map of string properties and an optional description set later.
 */
package com.letv.tracker2.msg.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Action implements Serializable {
    private String action;
    private Map<String, String> props = new HashMap();
    private long timestamp;
    private String des;

    public Action(String action) {
        this.timestamp = System.currentTimeMillis();
        this.action = action;
    }

    public void addProp(String name, String value) {
        this.props.put(name, value);
    }

    public String getAction() {
        return this.action;
    }

    public String getDes() {
        return this.des;
    }

    /**
     * Returns the backing map itself, so changes by callers affect this action; addProp with an
     * existing name replaces its value.
     */
    public Map<String, String> getProps() {
        return this.props;
    }

    public long getTime() {
        return this.timestamp;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
