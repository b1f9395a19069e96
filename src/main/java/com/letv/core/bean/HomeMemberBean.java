/*
 * Holds one home-page entry with every field as a string, and converts it into a HomeMetaData in
 * which identifiers and flags become numbers. castToHomeMetaData builds a fresh object on each
 * call, parsing pid and vid with BaseTypeUtils.stol and cid, type, at, isEnd and pay with stoi,
 * and copying the remaining strings as they are.
 */
package com.letv.core.bean;

import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

public class HomeMemberBean implements LetvBaseBean {
    
    public String cid;
    
    public String type;
    
    public String at;
    
    public String pid;
    
    /**
     * title-Vid视频ID
     */
    public String vid;
    
    public String zid;
    
    public String nameCn;
    
    public String subTitle;
    
    public String episode;
    
    public String nowEpisodes;
    
    public String isEnd;
    
    public String pay;
    
    public String tag;
    
    /**
     * title-手机大分辨率图片
     */
    public String mobilePic;
    
    /**
     * title-大分辨率TV图片
     */
    public String pic1;
    
    /**
     * title-唯一标识符(在TV端会有标题的区分，需要此字段)
     */
    public String cmsid;
    
    /**
     * title-直播码流
     */
    public String streamUrl;
    
    /**
     * title-支持的码流 (1,2,3）
     */
    public String streamCode;
    
    /**
     * title-当H时所对应的URL，移动端内部WEB跳转
     */
    public String webUrl;
    
    /**
     * title－当H时所对应的URL，用于TV发起页面REQUST的URL
     */
    public String webViewUrl;
    
    /**
     * title-采集时间
     */
    public String tm;
    
    /**
     * title-视频总时长
     */
    public String duration;
    
    /**
     * title-歌手
     */
    public String singer;
    
    /**
     * title-收费平台
     */
    public String skipPlatform;
    
    /**
     * title-收费类别
     */
    public String skipTypeId;
    
    @Override
    public String toString() {
        // Prints only the name, mobile picture and at; all other fields are left out.
        return "nameCn = " + nameCn + " mobilePic = " + mobilePic + " at = " + at;
    }
    
    /**
     * Not carried into HomeMetaData by castToHomeMetaData.
     */
    public ArrayList<SiftKVP> mShowTagList;
    
    /**
     * Each call returns a new HomeMetaData, so later changes to this bean do not show up in it,
     * though the string values themselves are shared.
     */
    public HomeMetaData castToHomeMetaData() {
        HomeMetaData metaData = new HomeMetaData();
        metaData.cmsid = cmsid;
        metaData.pid = BaseTypeUtils.stol(pid);
        metaData.vid = BaseTypeUtils.stol(vid);
        metaData.zid = zid;
        metaData.nameCn = nameCn;
        metaData.subTitle = subTitle;
        metaData.cid = BaseTypeUtils.stoi(cid);
        metaData.type = BaseTypeUtils.stoi(type);
        metaData.at = BaseTypeUtils.stoi(at);
        metaData.episode = episode;
        metaData.nowEpisodes = nowEpisodes;
        metaData.isEnd = BaseTypeUtils.stoi(isEnd);
        metaData.pay = BaseTypeUtils.stoi(pay);
        metaData.tag = tag;
        metaData.mobilePic = mobilePic;
        metaData.pic1 = pic1;
        metaData.streamCode = streamCode;
        metaData.webUrl = webUrl;
        metaData.webViewUrl = webViewUrl;
        metaData.streamUrl = streamUrl;
        
        metaData.tm = tm;
        metaData.duration = duration;
        metaData.singer = singer;
        // The target field is spelled skipPlatForm, so renaming either side must keep this mapping
        // in step.
        metaData.skipPlatForm = skipPlatform;
        metaData.skipTypeId = skipTypeId;
        return metaData;
    }
    
}
