/*
 * Builds a UPGCFollowListBean from the "list" array of followed streamers. For each one it keeps
 * the id, picture, nickname, fan count and shared-video count, plus at most its first two
 * "recentUpload" videos. Entries without uploads are dropped. beanSize counts the entries that
 * reached the video step, so it can be larger than the returned list. Null comes back only when
 * "list" is missing or empty. Otherwise a bean is returned even if no entry survives, and in that
 * case its list field is left unset.
 */
package com.letv.core.parser;

import com.letv.core.bean.UPGCFollowListBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的关注主播列表解析
 *
 */
public class MyUPGCFollowParse extends LetvMobileParser<UPGCFollowListBean> {


    @Override
    protected UPGCFollowListBean parse(JSONObject obj) throws Exception {
        if(obj == null || !has(obj, "list")){
            return null;
        }
        JSONArray listData = getJSONArray(obj, "list");
        if(listData == null || listData.length() == 0){
            return null;
        }
        UPGCFollowListBean data = new UPGCFollowListBean();
        ArrayList<UPGCFollowListBean.UPGCFollowBean> list = new ArrayList<>();
        int beanSize = 0;
        for(int i = 0;i < listData.length();i ++){
            JSONObject itemData = listData.getJSONObject(i);
            if(itemData == null){
                continue;
            }
            UPGCFollowListBean.UPGCFollowBean bean = new UPGCFollowListBean.UPGCFollowBean();
            bean.uid = getString(itemData,"uid");//主播id
            bean.userpicture = getString(itemData,"userpicture");//头像
            bean.userNickName = getString(itemData,"userNickName");//昵称
            bean.fanNum = getLong(itemData,"fanNum");
            bean.shareVideos = getLong(itemData,"shareVideos");

            JSONArray recentUpload = getJSONArray(itemData,"recentUpload");
            // An entry with no uploads is skipped before beanSize is incremented, so it is not
            // counted at all.
            if(recentUpload == null || recentUpload.length() == 0){
                continue;
            }
            ArrayList<UPGCFollowListBean.UPGCFollowVideoBean> listVideo = new ArrayList<>();
            // Caps videos at two. An array of 5 uploads reads indexes 0 and 1, and an array of 1
            // reads only index 0.
            int max = Math.min(2,recentUpload.length());
            for(int k = 0;k < max;k ++){
                JSONObject videoData = getJSONObject(recentUpload,k);
                if(videoData == null){
                    continue;
                }
                UPGCFollowListBean.UPGCFollowVideoBean videoBean = new UPGCFollowListBean.UPGCFollowVideoBean();
                videoBean.id = getLong(videoData,"id");
                videoBean.pic = getString(videoData,"pic");
                videoBean.name = getString(videoData,"name");
                videoBean.duration = getString(videoData,"duration");
                videoBean.media_play_count = getString(videoData,"media_play_count");
                videoBean.userNickName = getString(videoData,"userNickName");
                videoBean.userpicture = getString(videoData,"userpicture");
                videoBean.upload_time = getString(videoData,"upload_time");
                listVideo.add(videoBean);
            }
            bean.listVideo = listVideo;
            // Incremented even when every video object was null and listVideo stayed empty. Such
            // an entry is counted but not added, which is how beanSize can exceed list.size().
            beanSize ++;
            if(BaseTypeUtils.isListEmpty(listVideo)){
                continue;
            }
            list.add(bean);
        }
        data.beanSize = beanSize;
        // Both branches return data. The list is only attached when at least one entry kept a
        // video.
        if(BaseTypeUtils.isListEmpty(list)){
            return data;
        }
        data.list = list;
        return data;
    }

}
