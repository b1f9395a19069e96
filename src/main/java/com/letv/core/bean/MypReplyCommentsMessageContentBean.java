/*
 * Pairs the comment info with the reply info of one reply-comments message; both getters create an
 * empty bean on first access, so callers can read fields without null checks.
 */
package com.letv.core.bean;

public class MypReplyCommentsMessageContentBean implements LetvBaseBean{
    private MypReplyCommentsMessageCommentInfoBean commentInfo;
    private MypReplyCommentsMessageReplyInfoBean replyInfo;

    public MypReplyCommentsMessageCommentInfoBean getCommentInfo() {
        // Creating on read means a setter called with null is undone by the next get, which
        // returns a fresh empty bean.
        if (commentInfo == null){
            commentInfo = new MypReplyCommentsMessageCommentInfoBean();
        }
        return commentInfo;
    }

    public MypReplyCommentsMessageReplyInfoBean getReplyInfo() {
        if (replyInfo == null){
            replyInfo = new MypReplyCommentsMessageReplyInfoBean();
        }
        return replyInfo;
    }

    public void setCommentInfo(MypReplyCommentsMessageCommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setReplyInfo(MypReplyCommentsMessageReplyInfoBean replyInfo) {
        this.replyInfo = replyInfo;
    }
}
