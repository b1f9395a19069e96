package com.letv.letvframework.servingBase;

import bean.BaseBean;

/**
 * An id with its display name (a category, a type, a person).
 */
public class IdAndNameBean implements BaseBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
