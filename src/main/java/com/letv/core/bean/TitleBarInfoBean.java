/*
 * Plain data holder for one followed streamer's id, nickname, picture and follow state.
 */
package com.letv.core.bean;

/**
 * UPGC频道-我的关注主播列表数据
 */
public class TitleBarInfoBean implements LetvBaseBean {
    private static final long serialVersionUID = 1L;
    /** 主播用户ID */
    public String user_id;
    /** 主播昵称 */
    public String user_name;
    /** 主播头像 */
    public String user_picture;
    /** 当前用户是否关注此主播 */
    public boolean isFollow;
}
