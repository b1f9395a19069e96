/*
 * Plain data holder for the reply in a reply-comments message, adding nickname and picture; pid,
 * ssouid, cid, uid are ints.
 */
package com.letv.core.bean;

public class MypReplyCommentsMessageReplyInfoBean implements LetvBaseBean{
    public String area;
    public int pid;
    public String commentid;
    public int ssouid;
    public String content;
    public int cid;
    public String ctime;
    public String type;
    public int uid;
    public String xid;
    public String nickname;
    public String picture;
}
