/*
 * Describes one followed user: id, follower count, nickname and avatar image.
 */
package com.letv.core.bean;

public class MyFollowItemBean implements LetvBaseBean{
    public String follow_id;
    public int follow_num;
    public String nickname;
    public String headimg;
}
