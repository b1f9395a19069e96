package com.letv.core.bean;

public class VoteOptionBean implements LetvBaseBean {
    public String optionId;
    public String img;
    public String title;
    public int num;
    public int isVote;
}
