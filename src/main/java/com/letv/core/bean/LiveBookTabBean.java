/*
 * Tab label with a name and a type, both required by its only constructor.
 */
package com.letv.core.bean;

public class LiveBookTabBean implements LetvBaseBean {
    public String name;
    public String type;

    public LiveBookTabBean(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
