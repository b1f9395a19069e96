/*
 * Holds one piece of feedback text, null until set.
 */
package com.letv.core.bean;

public class FeedBackBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    public String content = null;
}
