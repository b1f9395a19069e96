/*
 * One related entry made of a global_id and a name, both Strings, stored and returned exactly as
 * set with no check on either.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class RelatedData implements BaseBean {
    private String global_id;
    private String name;

    public String getGlobal_id() {
        return this.global_id;
    }

    public String getName() {
        return this.name;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
