/*
 * Pairs an IdAndNameBean category with a count and a data_type, both Strings. Because count is
 * text, callers must parse it before doing arithmetic, and every getter returns null until its
 * setter runs.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.IdAndNameBean;

import bean.BaseBean;

public class SearchChannel implements BaseBean {
    private IdAndNameBean category;
    private String count;
    private String data_type;

    public IdAndNameBean getCategory() {
        return this.category;
    }

    public String getCount() {
        return this.count;
    }

    public String getData_type() {
        return this.data_type;
    }

    public void setCategory(IdAndNameBean category) {
        this.category = category;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
