package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.BigShotBean;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.StarActivityBean;
import com.letv.core.bean.StarBean;
import com.letv.core.bean.StarBlockBean;
import com.letv.core.bean.StarFollowRankBean;
import com.letv.core.bean.StarInfoBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * parse is the only entry point, and it builds a fresh bean on each call; the class holds no
 * fields, so nothing is shared between calls.
 */
public class StarParser extends LetvMobileParser<StarInfoBean> {

    /**
     * Picks one cover URL by block size. Blocks of fewer than 4 items prefer 400*250, then
     * 400*300, then 400*225; larger blocks prefer 400*225, then 400*250, then 400*300. For
     * example, images holding both 400*250 and 400*225 give 400*250 in a 3-item block but 400*225
     * in a 5-item block. If none of the three keys is present, data.pic is left as it was.
     */
    private void setVideoPic(AlbumInfo data, StarBlockBean parent, JSONObject picJson) throws JSONException {
        // A missing item, block or images object leaves the item untouched instead of failing.
        if (data == null || parent == null || picJson == null) {
            return;
        }
        // parent.videoNum must already hold the array length here, which is why each block sets it
        // before its item loop.
        if (parent.videoNum < 4) {
            if (picJson.has("400*250")) {
                data.pic = picJson.getString("400*250");
            } else if (picJson.has("400*300")) {
                data.pic = picJson.getString("400*300");
            } else if (picJson.has("400*225")) {
                data.pic = picJson.getString("400*225");
            }
        } else {
            if (picJson.has("400*225")) {
                data.pic = picJson.getString("400*225");
            } else if (picJson.has("400*250")) {
                data.pic = picJson.getString("400*250");
            } else if (picJson.has("400*300")) {
                data.pic = picJson.getString("400*300");
            }
        }
    }

    /**
     * noCopyright is true only when no_copyright reads as the string "1", so "0", any other value
     * or an absent key give false.
     */
    private void jsonRiskData(AlbumInfo data, JSONObject picJson) throws JSONException {
        data.noCopyright = TextUtils.equals(getString(picJson, "no_copyright"), "1");
        data.externalUrl = getString(picJson, "external_url");
    }

    @Override
    protected StarInfoBean parse(JSONObject json) throws Exception {
        // A null response gives null rather than an empty bean.
        if (json == null) {
            return null;
        }
        StarInfoBean data = new StarInfoBean();

        data.is_vote = getInt(json, "is_vote");
        // The three sections below fill actBlocks in the fixed order activity, big shot, star.
        // That order stays as written because actBlocks is never sorted here, even though each
        // block records a sequence.
        if (has(json, "starActivity")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject activity = getJSONObject(json, "starActivity");
            StarActivityBean starActivity = new StarActivityBean();
            starActivity.mobilePic = getString(activity, "mobilePic");
            starActivity.skipUrl = getString(activity, "skipUrl");
            parent.starActivity = starActivity;
            parent.sequence = getInt(activity, "sequence");
            data.actBlocks.add(parent);
        }
        if (has(json, "bigShot")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject bigShotJsonObject = getJSONObject(json, "bigShot");
            BigShotBean shot = new BigShotBean();
            shot.ranking = getString(bigShotJsonObject, "ranking");
            shot.vote_num = getInt(bigShotJsonObject, "vote_num");
            // Without a rank key, shot.rank keeps the bean's initial value. With one, each entry
            // becomes a StarFollowRankBean in array order, with num kept as a string.
            if (has(bigShotJsonObject, "rank")) {
                JSONArray jArray = getJSONArray(bigShotJsonObject, "rank");
                ArrayList<StarFollowRankBean> bigShotList = new ArrayList<StarFollowRankBean>();
                // The null check in the condition means a null array from getJSONArray runs the
                // loop zero times, so rank becomes an empty list.
                for (int i = 0; jArray != null && i < jArray.length(); i++) {
                    JSONObject jsonObject1 = jArray.getJSONObject(i);
                    StarFollowRankBean item = new StarFollowRankBean();
                    item.num = getString(jsonObject1, "num");
                    item.nickname = getString(jsonObject1, "nickname");
                    item.uid = getString(jsonObject1, "uid");
                    item.picture = getString(jsonObject1, "picture");
                    bigShotList.add(item);
                }
                shot.rank = bigShotList;
            }
            parent.bigShot = shot;
            parent.sequence = getInt(bigShotJsonObject, "sequence");
            data.actBlocks.add(parent);
        }
        if (has(json, "star")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject starJsonObject = getJSONObject(json, "star");
            StarBean starBean = new StarBean();
            starBean.leId = getString(starJsonObject, "leId");
            starBean.leName = getString(starJsonObject, "leName");
            starBean.postS1_11_300_300 = getString(starJsonObject, "postS1_11_300_300");
            starBean.professional = getString(starJsonObject, "professional");
            starBean.description = getString(starJsonObject, "description");
            starBean.fansnum = getInt(starJsonObject, "fansnum");
            starBean.backPic = getString(starJsonObject, "backPic");
            starBean.birthday = getString(starJsonObject, "birthday");
            parent.star = starBean;
            parent.sequence = getInt(starJsonObject, "sequence");
            data.actBlocks.add(parent);
        }
        // From here on, each section becomes one block in albumBlocks, which is sorted by sequence
        // at the end.
        if (has(json, "liveList")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject liveListJsonObject = getJSONObject(json, "liveList");
            JSONArray videos = getJSONArray(liveListJsonObject, "videoList");
            ArrayList<LiveRemenListBean.LiveRemenBaseBean> liveList = new ArrayList<LiveRemenListBean.LiveRemenBaseBean>();
            // videoNum counts raw array entries, not parsed beans, so it can exceed liveList's
            // size when the live parser returns null. A missing array gives 0 and skips the loop.
            parent.videoNum = videos == null ? 0 : videos.length();
            // One LiveSportsParser, with mFrom set to 1, is reused for every live entry in this
            // block.
            LiveSportsParser liveParser = new LiveSportsParser();
            liveParser.mFrom = 1;
            for (int i = 0; i < parent.videoNum; i++) {
                // org.json's getJSONObject throws when an entry is not an object, and that
                // exception ends parse for the whole response.
                JSONObject jsonByArr = videos.getJSONObject(i);
                LiveRemenListBean.LiveRemenBaseBean liveBean = liveParser.parse(jsonByArr);
                // Entries the live parser rejects are dropped rather than stored as null.
                if (liveBean != null) {
                    liveList.add(liveBean);
                }
            }
            parent.liveList = liveList;
            parent.sequence = getInt(liveListJsonObject, "sequence");
            parent.title = getString(liveListJsonObject, "title");
            data.albumBlocks.add(parent);
        }
        // Video items carry vid, pid, duration and corner labels. The flag string set below is
        // what tells this block apart from the album, star-video, music and ring blocks, which all
        // share the AlbumInfo list type.
        if (has(json, "videoList")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject videoListJsonObject = getJSONObject(json, "videoList");
            JSONArray videoListArray = getJSONArray(videoListJsonObject, "videoList");
            ArrayList<AlbumInfo> videoList = new ArrayList<AlbumInfo>();
            // A missing videoList array gives videoNum 0, so the loop is skipped and the block is
            // still added with an empty list.
            parent.videoNum = videoListArray == null ? 0 : videoListArray.length();
            for (int i = 0; i < parent.videoNum; i++) {
                JSONObject jsonByArr = videoListArray.getJSONObject(i);
                AlbumInfo item = new AlbumInfo();
                item.vid = getLong(jsonByArr, "vid");
                item.pid = getLong(jsonByArr, "pid");
                item.nameCn = getString(jsonByArr, "nameCn");
                item.subTitle = getString(jsonByArr, "subTitle");
                item.cid = getInt(jsonByArr, "cid");
                item.rightCorner = getString(jsonByArr, "rightCorner");
                item.leftCorner = getString(jsonByArr, "leftCorner");
                item.duration = getLong(jsonByArr, "duration");
                // Called after videoNum is set, so the picture choice reflects this block's full
                // item count.
                setVideoPic(item, parent, getJSONObject(jsonByArr, "images"));
                jsonRiskData(item, jsonByArr);
                videoList.add(item);
            }
            parent.flag = "VideoList";
            parent.albumList = videoList;
            parent.sequence = getInt(videoListJsonObject, "sequence");
            parent.title = getString(videoListJsonObject, "title");
            data.albumBlocks.add(parent);
        }
        // Album items have no vid. Instead they carry episode, nowEpisodes, isEnd and albumType.
        if (has(json, "albumList")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject topicListJsonObject = getJSONObject(json, "albumList");
            JSONArray videoListArray = getJSONArray(topicListJsonObject, "videoList");
            ArrayList<AlbumInfo> topicList = new ArrayList<AlbumInfo>();
            parent.videoNum = videoListArray == null ? 0 : videoListArray.length();
            for (int i = 0; i < parent.videoNum; i++) {
                JSONObject jsonByArr = videoListArray.getJSONObject(i);
                AlbumInfo item = new AlbumInfo();
                item.pid = getLong(jsonByArr, "pid");
                item.nameCn = getString(jsonByArr, "nameCn");
                item.subTitle = getString(jsonByArr, "subTitle");
                item.cid = getInt(jsonByArr, "cid");
                item.episode = getString(jsonByArr, "episode");
                item.nowEpisodes = getString(jsonByArr, "nowEpisodes");
                item.isEnd = getInt(jsonByArr, "isEnd");
                item.albumType = getString(jsonByArr, "albumType");
                item.rightCorner = getString(jsonByArr, "rightCorner");
                item.leftCorner = getString(jsonByArr, "leftCorner");
                jsonRiskData(item, jsonByArr);
                setVideoPic(item, parent, getJSONObject(jsonByArr, "images"));
                topicList.add(item);
            }
            parent.flag = "AlbumList";
            parent.sequence = getInt(topicListJsonObject, "sequence");
            parent.title = getString(topicListJsonObject, "title");
            parent.albumList = topicList;
            data.albumBlocks.add(parent);
        }
        // Items here take their display name from the title key into nameCn, unlike the other
        // lists, which read nameCn.
        if (has(json, "starIdVideo")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject videoListJsonObject = getJSONObject(json, "starIdVideo");
            JSONArray videoListArray = getJSONArray(videoListJsonObject, "videoList");
            ArrayList<AlbumInfo> videoList = new ArrayList<AlbumInfo>();
            parent.videoNum = videoListArray == null ? 0 : videoListArray.length();
            for (int i = 0; i < parent.videoNum; i++) {
                JSONObject jsonByArr = videoListArray.getJSONObject(i);
                AlbumInfo item = new AlbumInfo();
                item.vid = getLong(jsonByArr, "vid");
                item.pid = getLong(jsonByArr, "pid");
                item.subTitle = getString(jsonByArr, "subTitle");
                item.nameCn = getString(jsonByArr, "title");
                item.rightCorner = getString(jsonByArr, "rightCorner");
                item.leftCorner = getString(jsonByArr, "leftCorner");
                jsonRiskData(item, jsonByArr);
                setVideoPic(item, parent, getJSONObject(jsonByArr, "images"));
                videoList.add(item);
            }
            parent.flag = "StarIdVideo";
            parent.albumList = videoList;
            parent.sequence = getInt(videoListJsonObject, "sequence");
            parent.title = getString(videoListJsonObject, "title");
            data.albumBlocks.add(parent);
        }

        // Music items read the same fields as star videos, except that nameCn comes from the
        // nameCn key.
        if (has(json, "musicList")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject videoListJsonObject = getJSONObject(json, "musicList");
            JSONArray videoListArray = getJSONArray(videoListJsonObject, "videoList");
            ArrayList<AlbumInfo> videoList = new ArrayList<AlbumInfo>();
            parent.videoNum = videoListArray == null ? 0 : videoListArray.length();
            for (int i = 0; i < parent.videoNum; i++) {
                JSONObject jsonByArr = videoListArray.getJSONObject(i);
                AlbumInfo item = new AlbumInfo();
                item.vid = getLong(jsonByArr, "vid");
                item.subTitle = getString(jsonByArr, "subTitle");
                item.pid = getLong(jsonByArr, "pid");
                item.nameCn = getString(jsonByArr, "nameCn");
                item.rightCorner = getString(jsonByArr, "rightCorner");
                item.leftCorner = getString(jsonByArr, "leftCorner");
                setVideoPic(item, parent, getJSONObject(jsonByArr, "images"));
                jsonRiskData(item, jsonByArr);
                videoList.add(item);
            }
            parent.flag = "MusicList";
            parent.albumList = videoList;
            parent.sequence = getInt(videoListJsonObject, "sequence");
            parent.title = getString(videoListJsonObject, "title");
            data.albumBlocks.add(parent);
        }
        // Ring items read exactly the fields music items do; only the flag RingList tells the two
        // blocks apart.
        if (has(json, "ringList")) {
            StarBlockBean parent = new StarBlockBean();
            JSONObject videoListJsonObject = getJSONObject(json, "ringList");
            JSONArray videoListArray = getJSONArray(videoListJsonObject, "videoList");
            ArrayList<AlbumInfo> videoList = new ArrayList<AlbumInfo>();
            parent.videoNum = videoListArray == null ? 0 : videoListArray.length();
            for (int i = 0; i < parent.videoNum; i++) {
                JSONObject jsonByArr = videoListArray.getJSONObject(i);
                AlbumInfo item = new AlbumInfo();
                item.vid = getLong(jsonByArr, "vid");
                item.pid = getLong(jsonByArr, "pid");
                item.subTitle = getString(jsonByArr, "subTitle");
                item.nameCn = getString(jsonByArr, "nameCn");
                item.rightCorner = getString(jsonByArr, "rightCorner");
                item.leftCorner = getString(jsonByArr, "leftCorner");
                setVideoPic(item, parent, getJSONObject(jsonByArr, "images"));
                jsonRiskData(item, jsonByArr);
                videoList.add(item);

            }
            parent.flag = "RingList";
            parent.albumList = videoList;
            parent.sequence = getInt(videoListJsonObject, "sequence");
            parent.title = getString(videoListJsonObject, "title");
            data.albumBlocks.add(parent);
        }
        // Orders album blocks by ascending sequence. A block with sequence 1 comes before one with
        // sequence 3, whichever key appeared first in the response. An empty list skips the sort.
        if (!BaseTypeUtils.isListEmpty(data.albumBlocks)) {
            Collections.sort(data.albumBlocks, new Comparator<StarBlockBean>() {
                @Override
                public int compare(StarBlockBean str1, StarBlockBean str2) {
                    if (str1.sequence < str2.sequence) {
                        return -1;
                    }
                    return 1; //升序
                }
            });
        }
        return data;
    }
}
