package com.letv.core.bean;

import java.util.LinkedList;

public class CommentDetailBean implements LetvBaseBean {
    public int replynum;
    public LinkedList<ReplyBean> data;
    public String imgOri;
    public String img310;
    public String img180;
    public String img;
    public CommentBean.User user;
    public String content;
    public String vtime;
    public String city;
    public int like;
    public boolean isLike;
    public String _id;
    public int replyPage;
    public long pid;
    public long vid;
    public int htime;
    public String cid;
}
