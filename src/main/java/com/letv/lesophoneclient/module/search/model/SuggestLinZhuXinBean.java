package com.letv.lesophoneclient.module.search.model;

import bean.BaseBean;

/**
 * A book suggested while typing.
 */
public class SuggestLinZhuXinBean implements BaseBean {

    private String bookId;
    private String bookTitle;

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }
}
