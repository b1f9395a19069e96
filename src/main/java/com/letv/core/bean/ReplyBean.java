package com.letv.core.bean;

import android.text.SpannableStringBuilder;

public class ReplyBean implements LetvBaseBean {
    public String commentid;
    public String content;
    public String vtime;
    public String isOpen;
    public CommentBean.User user;
    public ReplyBean reply;
    public boolean showAll;
    public SpannableStringBuilder emojiContentAll;
    public SpannableStringBuilder emojiContent;
    public String city;
    public int like;
    public boolean isLike;
    public String _id;
    public long ctime;
    public int flag;
    public CommentBean.Source source;
}
