/*
 * Wraps one content bean; getContent creates an empty one when none is set, so chained access like
 * getContent().getReplyInfo() never hits null.
 */
package com.letv.core.bean;

public class MypReplyCommentsMessageContentDataBean implements LetvBaseBean{
    private MypReplyCommentsMessageContentBean content;

    public MypReplyCommentsMessageContentBean getContent() {
        if (content == null){
            content = new MypReplyCommentsMessageContentBean();
        }
        return content;
    }

    public void setContent(MypReplyCommentsMessageContentBean content) {
        this.content = content;
    }
}
