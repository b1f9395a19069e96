package com.letv.core.bean;

import android.text.SpannableStringBuilder;

import java.util.List;

public class CommentBean implements LetvBaseBean {
    public String img;
    public CommentBean.User user;
    public boolean showAll;
    public SpannableStringBuilder emojiContentAll;
    public String content;
    public SpannableStringBuilder emojiContent;
    public String vtime;
    public String city;
    public int replynum;
    public int like;
    public boolean isLike;
    public String _id;
    public List<ReplyBean> replys;
    public String cid;
    public long ctime;
    public int flag;
    public int voteFlag;
    public int htime;
    public String pid;
    public int share;
    public String title;
    public String xid;
    public CommentBean.Source source;
    public int level;

    public static class User implements LetvBaseBean {
        public String uid;
        public String photo;
        public String username;
        public String ssouid;
        public int isvip;
        public boolean isStar;
    }

    public static class Source implements LetvBaseBean {
        public String detail;
        public String link;
        public int id;
    }
}
