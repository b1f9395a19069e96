/*
 * Pairs a list of words with a from string. getWords returns the stored list itself, so changes a
 * caller makes to it show up in this bean.
 */
package com.letv.lesophoneclient.module.search.model;

import java.util.List;

import bean.BaseBean;

public class OperatedSearchWords implements BaseBean {
    private String from;
    private List<String> words;

    public String getFrom() {
        return this.from;
    }

    public List<String> getWords() {
        return this.words;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
