/*
 * Holds one comment list reply: status and error message, totals, the comment entries, a rule
 * value, a top count and a declaration block.
 */
package com.letv.core.bean;

import java.util.List;

/**
 * 获取评论列表 bean
 * 
 */
public class CommentListBean implements LetvBaseBean {

    public static class Declaration {
        public String content;
        public String link_a;
        public String link_t;
    }

    private static final long serialVersionUID = 1L;

    public String status;

    public String errorMsg;

    public int total;

    public List<CommentBean> data;

    public int rule;

    /**
     * Starts as an empty Declaration, so its fields can be read without a null check unless the
     * field is set to null.
     */
    public Declaration declaration = new Declaration();

    public long comment_total;

    public int topCount;

    @Override
    public String toString() {
        return "LetvUser [rule=" + rule + ", total=" + total + "]";
    }
}
