/*
 * Carries one entry's text fields, every one a String, through plain getters and setters with no
 * parsing or validation; each field stays null until its setter runs.
 */
package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

public class MainLinZhuXinBean implements BaseBean {
    private String title;
    private String cover_url;
    private String id;
    private String introduction;
    private String author;
    /**
     * is_finish and is_free are kept as Strings, not booleans, so callers must compare the text
     * themselves; the bean does not interpret any value.
     */
    private String is_finish;
    private String is_free;
    private String r;

    public String getAuthor() {
        return author;
    }

    public String getCover_url() {
        return cover_url;
    }

    /**
     * Returns the id as stored; it is a String, so no numeric range applies here.
     */
    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_finish() {
        return is_finish;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getR() {
        return r;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_finish(String is_finish) {
        this.is_finish = is_finish;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
