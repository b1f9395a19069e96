/*
 * Holds two flags from a query as Strings. Neither accessor converts or checks the text, so any
 * value, including null before the setter runs, passes through unchanged.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class QueryInfo implements BaseBean {
    private String is_generalized;
    private String is_illegal;

    public String getIs_generalized() {
        return this.is_generalized;
    }

    public String getIs_illegal() {
        return this.is_illegal;
    }

    public void setIs_generalized(String is_generalized) {
        this.is_generalized = is_generalized;
    }

    public void setIs_illegal(String is_illegal) {
        this.is_illegal = is_illegal;
    }
}
