/*
 * Plain data holder for the comment in a reply-comments message; pid, uid, ssouid and cid are
 * ints, other fields strings.
 */
package com.letv.core.bean;

public class MypReplyCommentsMessageCommentInfoBean implements LetvBaseBean{
    public String xid;
    public String _id;
    public int pid;
    public String type;
    public String area;
    public int uid;
    public String commentid;
    public int ssouid;
    public String content;
    public int cid;
    public String ctime;
    public String title;
}
