/*
 * Describes one block of a star page: order, title, flag and optional content. The content can be
 * a big-shot entry, albums, live items, an activity or a star profile.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class StarBlockBean {
    public int sequence;
    public String title;
    public String flag;
    public BigShotBean bigShot;
    public ArrayList<AlbumInfo> albumList;
    public int videoNum;
    public ArrayList<LiveRemenListBean.LiveRemenBaseBean> liveList;//直播集合
    public StarActivityBean starActivity;
    public boolean mHasStatistics = false;
    public StarBean star;
}
