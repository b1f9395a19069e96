/*
 * Pairs a Star with its HotWorks behind getters and setters, so both travel as one BaseBean; each
 * field stays null until its setter is called.
 */
package com.letv.lesophoneclient.module.star.model;

import bean.BaseBean;

public class StarAndHotWorksWrapper implements BaseBean {

    private static final long serialVersionUID = 5709815713234819698L;
    private Star star;
    private HotWorks hotWorks;

    public HotWorks getHotWorks() {
        return hotWorks;
    }

    public Star getStar() {
        return star;
    }

    public void setHotWorks(HotWorks hotWorks) {
        this.hotWorks = hotWorks;
    }

    public void setStar(Star star) {
        this.star = star;
    }
}
