/*
 * Builds a GarreNiaListBean from a response holding a "code" integer and a "videoList" array,
 * turning each array element into a HotVideoBean whose fields are copied only when their keys are
 * present.
 */
package com.letv.core.parser;

import com.letv.core.bean.GarreNiaListBean;
import com.letv.core.bean.HotVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarreNiaListParse extends LetvMobileParser<GarreNiaListBean> {

    private final String VIDEOLIST = "videoList";

    @Override
    public GarreNiaListBean parse(JSONObject o) throws Exception {
        GarreNiaListBean garreNiaListBean = new GarreNiaListBean();
        // Read outside the try block, so a missing or non-array videoList throws out of parse
        // instead of being caught below.
        JSONArray array = o.getJSONArray(VIDEOLIST);
        try {
            if (o.has("code")) {
                garreNiaListBean.code = o.getInt("code");
            }
            // The list is built locally and assigned only after the loop, so a failure on any
            // element, or on a non-integer code, leaves videoList unassigned and the exception
            // only printed.
            List<HotVideoBean> list = new ArrayList<HotVideoBean>();
            for (int i = 0; i < array.length(); i++) {
                HotVideoBean videoBean = new HotVideoBean();
                // getJSONObject throws on a non-object element, which the outer catch handles,
                // ending the loop.
                JSONObject obje = array.getJSONObject(i);
                if (obje.has("vid")) {
                    videoBean.id = obje.getString("vid");
                }
                if (obje.has("title")) {
                    videoBean.nameCn = obje.getString("title");
                }
                // pid, duration, up and down each have their own catch, so a bad value there only
                // leaves that one field unset and the element is still added.
                try {
                    if (obje.has("pid")) {
                        videoBean.pid = obje.getString("pid");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                try {
                    if (obje.has("duration")) {
                        videoBean.duration = obje.getString("duration");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                try {
                    if (obje.has("up")) {
                        videoBean.topCount = obje.getInt("up");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                try {
                    if (obje.has("down")) {
                        videoBean.treadCount = obje.getInt("down");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // These reads have no catch of their own; a JSONException here, e.g. a non-numeric
                // vcomm_count, goes to the outer catch and drops the whole list.
                if (obje.has("vcomm_count")) {
                    videoBean.commentCount = obje.getInt("vcomm_count");
                }
                if (obje.has("content")) {
                    videoBean.content = obje.getString("content");
                }
                if (obje.has("username")) {
                    videoBean.username = obje.getString("username");
                }
                if (obje.has("user_photo")) {
                    videoBean.user_photo = obje.getString("user_photo");
                }
                if (obje.has("pic400_300")) {
                    videoBean.pic_400_300 = obje.getString("pic400_300");
                }
                list.add(videoBean);
            }
            garreNiaListBean.videoList = list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return garreNiaListBean;
    }

}
