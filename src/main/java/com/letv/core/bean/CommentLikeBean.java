/*
 * Plain holder for a like reply: status, error message and an integer like value; toString prints
 * only status and like.
 */
package com.letv.core.bean;

/**
 * 喜欢
 * */
public class CommentLikeBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;

    public String status;

    public String errorMsg;

    public int like;

    @Override
    public String toString() {
        return "LetvUser [status=" + status + ", like=" + like + "]";
    }
}
