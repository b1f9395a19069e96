/*
 * Plain holder for the reply to adding a comment: status, error message, a total and a rule value;
 * toString leaves out errorMsg.
 */
package com.letv.core.bean;

/**
 * 添加评论bean
 */
public class CommentAddBeanPlayerLibs implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public String status;
    
    public String errorMsg;

    public int total;

    public int rule;

    @Override
    public String toString() {
        return "LetvUser [status=" + status + ", total=" + total + ", rule=" + rule + "]";
    }
}
