/*
 * Maps one video's JSON into a Video, reading from body when that wrapper exists and from the root
 * object otherwise. Icons in three sizes come from the picAll object, and the other fields come
 * through the base class's typed getters.
 */
package com.letv.android.client.pad.parser;

import android.text.TextUtils;

import com.letv.android.client.pad.domain.Video;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoParser extends AbstractParser{

    @Override
    public Video parse(JSONObject rootjObject) throws JSONException {
        Video video = new Video();
        JSONObject jsonObject = rootjObject;
        // Wrapped and unwrapped payloads are both accepted, and the same field names are read
        // either way.
        if (rootjObject.has("body")) {
            jsonObject = rootjObject.getJSONObject("body");
        }
        
        // picAll is required: getJSONObject throws JSONException when it is absent, which ends the
        // parse.
        JSONObject picall = jsonObject.getJSONObject("picAll");
        video.setIcon(getString(picall, "120*90"));
        video.setIcon_300_300(getString(picall, "300*300"));
        video.setIcon_400_300(getString(picall, "400*300"));
        video.setAllownDownload(getInt(jsonObject, "download"));
        video.setBrList(getString(jsonObject, "brList"));
        video.setBtime(getString(jsonObject, "btime"));
        video.setDuration(getLong(jsonObject, "duration"));
        video.setEtime(getString(jsonObject, "etime"));
        video.setPlay(getString(jsonObject, "play"));       
        video.setMmsid(getString(jsonObject, "mid"));
        // pay is set only when present and non-empty, so an empty string keeps whatever default
        // Video holds.
        if(jsonObject.has("pay")) {
            String pay = jsonObject.getString("pay");
            if(!TextUtils.isEmpty(pay))     video.setPay(pay);    
        }
        video.setTitle(getString(jsonObject, "nameCn"));
        video.setVid(getString(jsonObject, "id"));
        video.setVideotype(getString(jsonObject, "type"));
        
        return video;
    }

}
