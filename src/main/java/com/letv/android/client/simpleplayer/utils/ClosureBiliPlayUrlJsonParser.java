/*
 * Parses a JSON play-address response into a ClosureBiLiJsonVideoBean that the parser keeps in a
 * field and reuses. getData passes the whole top-level object on, and parse reads its "durl" array
 * into the bean's urlBlockList, one FinalUrlBlock holding a url per array entry.
 */
package com.letv.android.client.simpleplayer.utils;

import com.letv.core.bean.ClosureBiLiJsonVideoBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClosureBiliPlayUrlJsonParser extends LetvMobileParser<ClosureBiLiJsonVideoBean> {
    private ClosureBiLiJsonVideoBean videoBean;

    protected JSONObject getData(String json) throws Exception {
        JSONObject dataObject = new JSONObject(json);

        // The top-level object is passed on unwrapped, since "durl" is read directly from it.
        return dataObject;
    }

    protected ClosureBiLiJsonVideoBean parse(JSONObject object) throws Exception {
        LogInfo.log("albumPlayLog","开始parse B站json：");
        if (object == null) {
            return null;
        } else {
            // Created once and returned from every later parse, so urlBlockList is overwritten
            // rather than accumulated.
            if (this.videoBean == null) {
                this.videoBean = new ClosureBiLiJsonVideoBean();
            }

            this.parseDataInfo(object);
            return this.videoBean;
        }
    }

    protected boolean canParse(String putongUrlJson) {
        try {
            new JSONObject(putongUrlJson);
            LogInfo.log("albumPlayLog","开始parse B站json canParse："+putongUrlJson);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    private void parseDataInfo(JSONObject dataObject) {
        // A null object leaves urlBlockList unchanged from any earlier parse.
        if (this.isNull(dataObject)) {
        } else {
            LogInfo.log("albumPlayLog","开始parse B站json canParse："+dataObject);
            JSONArray videoListArray = this.getJSONArray(dataObject, "durl");
            videoBean.urlBlockList=parseDurlList(videoListArray);
        }
    }




    private ArrayList<ClosureBiLiJsonVideoBean.FinalUrlBlock> parseDurlList(JSONArray jsonArray){
        ArrayList<ClosureBiLiJsonVideoBean.FinalUrlBlock> videoList = new ArrayList<>();
        // A missing or empty durl array gives an empty list, never null, so callers can iterate
        // the result directly.
        if (jsonArray==null || jsonArray.length()<=0){
            return videoList;
        }
        for (int i = 0; i <= jsonArray.length(); ++i) {
            JSONObject videoObject = this.getJSONObject(jsonArray, i);
            // Positions for which getJSONObject gives null add nothing to the list.
            if (videoObject!=null){
                ClosureBiLiJsonVideoBean.FinalUrlBlock finalUrlBlock=new ClosureBiLiJsonVideoBean.FinalUrlBlock();
                finalUrlBlock.url=getString(videoObject,"url");
                LogInfo.log("albumPlayLog","parse 截流最终playurl："+getString(videoObject,"url"));
                LogInfo.log("asmith","parse 截流最终playurl："+getString(videoObject,"url"));
                videoList.add(finalUrlBlock);
            }
        }
        return videoList;
    }


}
