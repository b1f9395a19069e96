/*
 * Holds one favorited content item as public fields: ids, type codes, titles, images, episode
 * counts, a pay flag and a list of display tags.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class MyFavoriteContentBean implements LetvBaseBean {
    
    public String albumType;
    public String extends_extendRange;
    public int isEnd;
    public String nowEpisodes;
    public String padPic;
    public int cid;
    public int type;   //  内容类型
    public int at;
    public boolean varietyShow;    //是否为综艺
    public String cmsid;    //  内容id（String）
    public String nameCn;    //展示名
    public String mobilePic;    //图片地址（String）
    public String subTitle;    //副标题
    public String episode;    //最大集数
    public String tag;    //内容标签（String）
    public int pay;    //付费标识（int）
    public String is_rec;
    public int pid;    //父id（int）
    public String singer;    //歌手
    /**
     * Null until assigned; nothing in this class creates the list.
     */
    public ArrayList<SiftKVP> mShowTagList;
}
