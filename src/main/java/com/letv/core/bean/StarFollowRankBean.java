/*
 * One follow-ranking entry: nickname, uid, picture and count, all held as strings.
 */
package com.letv.core.bean;

/**
 * 关注榜单
 */
public class StarFollowRankBean implements LetvBaseBean {
    public String nickname;
    public String uid;
    public String picture;
    public String num;
}
