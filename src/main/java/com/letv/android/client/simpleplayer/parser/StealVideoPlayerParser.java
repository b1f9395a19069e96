/*
 * Parses a JSON response into a StealVideoPlayerBean that the parser keeps in a field and reuses
 * across calls. canParse reads the top-level code and msg into that bean and accepts only code 0.
 * getData stores the whole parsed object on the bean and returns its "data" child, from which
 * parse builds the bean's stealVideoDataBean with an optional m3u8 play address and an episode
 * list. getData dereferences the bean without creating it, so canParse or parse must already have
 * run on this instance.
 */
package com.letv.android.client.simpleplayer.parser;

import com.letv.android.client.simpleplayer.bean.StealVideoPlayerBean;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StealVideoPlayerParser extends LetvMobileParser<StealVideoPlayerBean> {
    /**
     * Created lazily by canParse or parse and returned by parse, so repeated parses on one
     * instance overwrite the same bean.
     */
    private StealVideoPlayerBean stealVideoPlayerBean;

    protected JSONObject getData(String json) throws Exception {
        JSONObject originObject = new JSONObject(json);
        stealVideoPlayerBean.dataObject= originObject;

        // Only the "data" child goes on to parse; the full response stays reachable through
        // dataObject.
        JSONObject dataObject = this.getJSONObject(originObject, "data");
        return dataObject;
    }

    protected StealVideoPlayerBean parse(JSONObject object) throws Exception {
        // A null data object yields a null result rather than an empty bean.
        if (object == null) {
            return null;
        } else {
            if (this.stealVideoPlayerBean == null) {
                this.stealVideoPlayerBean = new StealVideoPlayerBean();
            }

            this.parseDataInfo(object);
            return this.stealVideoPlayerBean;
        }
    }

    protected boolean canParse(String putongUrlJson) {
        try {
            JSONObject object = new JSONObject(putongUrlJson);
            // optInt gives 0 when "code" is missing, so such a response is accepted like a
            // success; for example code 0 returns true, while code 5 records 5 as the error code
            // and returns false.
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (this.stealVideoPlayerBean == null) {
                this.stealVideoPlayerBean = new StealVideoPlayerBean();
            }
            this.stealVideoPlayerBean.code = code + "";
            this.stealVideoPlayerBean.msg = msg;
            this.setMessage(msg);
            if (code == 0) {
                return true;
            } else {
                this.setErrCode(code);
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void parseDataInfo(JSONObject dataObject) {
        // A null data object leaves stealVideoDataBean as it was; otherwise it is replaced by a
        // new StealVideoBean.
        if (this.isNull(dataObject)) {
        } else {
            StealVideoPlayerBean.StealVideoBean stealVideoBean = new StealVideoPlayerBean.StealVideoBean();
            JSONObject m3u8Object = this.getJSONObject(dataObject, "m3u8");
            // m3u8Bean is set only when the response carries an m3u8 object, so it stays null
            // otherwise.
            if (!this.isNull(m3u8Object)) {
                //解析m3u8
                StealVideoPlayerBean.StealVideoM3u8Bean stealVideoM3u8Bean = new StealVideoPlayerBean.StealVideoM3u8Bean();
                stealVideoM3u8Bean.parserStatus=getString(m3u8Object, "parserStatus");
                stealVideoM3u8Bean.currentQuality=getString(m3u8Object, "currentQuality");
                stealVideoM3u8Bean.url=getString(m3u8Object, "url");
                stealVideoM3u8Bean.webUrl=getString(m3u8Object, "webUrl");
                stealVideoM3u8Bean.parserType=getString(m3u8Object, "parserType");

                stealVideoBean.m3u8Bean=stealVideoM3u8Bean;

                LogInfo.log("albumPlayLog","parse 截流最终playurl："+getString(m3u8Object, "url"));
                LogInfo.log("asmith","parse 截流最终playurl："+getString(m3u8Object, "url"));
            }

            //截流其他分集
            JSONArray episodeListArray = this.getJSONArray(dataObject, "episodeList");
            stealVideoBean.episodeList=parseEpisodeList(episodeListArray);

            this.stealVideoPlayerBean.stealVideoDataBean=stealVideoBean;
        }
    }

    private ArrayList<StealVideoPlayerBean.StealVideoEpisodeListBean> parseEpisodeList(JSONArray episodeListArray){
        // Returns null, not an empty list, when the array is missing or empty; positions for which
        // getJSONObject gives null are skipped.
        if (episodeListArray==null || episodeListArray.length()<=0){
            return null;
        }
        ArrayList<StealVideoPlayerBean.StealVideoEpisodeListBean> episodeList = new ArrayList<>();
        for (int i = 0; i <= episodeListArray.length(); ++i) {
            JSONObject episodeObj = this.getJSONObject(episodeListArray, i);
            if (episodeObj!=null){
                StealVideoPlayerBean.StealVideoEpisodeListBean stealVideoEpisodeListBean=new StealVideoPlayerBean.StealVideoEpisodeListBean();
                stealVideoEpisodeListBean.episodeNo=getString(episodeObj,"episodeNo");
                stealVideoEpisodeListBean.sid=getString(episodeObj,"sid");
                stealVideoEpisodeListBean.text=getString(episodeObj,"text");
                stealVideoEpisodeListBean.id=getString(episodeObj,"id");
                stealVideoEpisodeListBean.site=getString(episodeObj,"site");
                episodeList.add(stealVideoEpisodeListBean);
            }
        }
        return episodeList;
    }

}
