package com.letv.core.bean.channel;

import com.letv.core.bean.LetvBaseBean;

/**
 * 世界杯赛程比分信息
 */
public class ChannelWorldCupInfo implements LetvBaseBean {

    /**
     * A fixed serialVersionUID keeps stored instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2170788098957319824L;
    /** 比赛id */
    public String matchId;

    /** 状态:0--)后台返回的状态:0表示未开始,1表示进行中,2表示已完成 */
    public int matchState;

    /** 时间:状态为未开始则显示8月15日,09:08,进行中则显示进行中的时间显示.完成则显示已完成) */
    public String matchTime;

    /** 名称:(M组: A VS B) */
    public String groups;

    /** 主队名称 */
    public String homeGamer;

    /** 主队图标 */
    public String homeImageUrl;

    /** 主队图标(120_90) */
    public String homeImageUrl120_90;

    /** 主队详情点击跳转页面 */
    public String homeGamerUrl;

    /** 主分--状态不是进行中则显示未开赛 */
    public String homeScore;

    /** 客队名称 */
    public String awayGamer;

    /** 客队图标 */
    public String awayImageUrl;

    /** 客队图标(120_90) */
    public String awayImageUrl120_90;

    /** 客队详情点击跳转页面 */
    public String awayGamerUrl;

    /** 客分--状态不是进行中则显示未开赛 */
    public String awayScore;

    /** 只有状态是完成才有点播vid--fromat string-->long */
    public long vid;

    /** 点击播放后跳转页面 */
    public String url;

    /** 分享链接 */
    public String url1;

    /** 更多点击跳转页面(事件点击) */
    public String url_more;

}
