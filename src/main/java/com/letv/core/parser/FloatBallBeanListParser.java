/*
 * Turns a float-ball response into a FloatBallBeanList: parse walks the "result" array, hands each
 * object to parserFloatBallBean, and appends each returned bean. parserFloatBallBean copies the
 * top-level strings, builds an Items list and a Positions list, and for each position reads an
 * options object whose id arrays go through parserIdList. Recommended items are recorded in the
 * static FloatBallBeanList.mRecommendMap, which parse clears before anything else, so the map
 * reflects only the most recent call to parse.
 */
package com.letv.core.parser;

import com.letv.core.bean.FloatBallBean;
import com.letv.core.bean.FloatBallBeanList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatBallBeanListParser extends LetvMobileParser<FloatBallBeanList> {

    /**
     * Key of the top-level array that parse reads the float-ball entries from.
     */
    protected final String RESULT = "result";

    /**
     * 解析超级浮球数据
     */
    private FloatBallBean parserFloatBallBean(JSONObject o) throws JSONException {
        FloatBallBean floatBallBean = new FloatBallBean();
        floatBallBean.name = getString(o, "name");
        floatBallBean.id = getString(o, "id");
        floatBallBean.start_time = getString(o, "start_time");
        floatBallBean.end_time = getString(o, "end_time");

        // The items field is assigned only when the array exists and has at least one element;
        // otherwise it keeps whatever default FloatBallBean gives it.
        if (has(o, "items")) {
            JSONArray items = getJSONArray(o, "items");
            ArrayList<FloatBallBean.Items> item_list = null;
            if (null != items && items.length() > 0) {
                item_list = new ArrayList<FloatBallBean.Items>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject o_ = getJSONObject(items, i);
                    FloatBallBean.Items i_ = new FloatBallBean.Items();
                    // Null elements are skipped, so the list can end up shorter than the array, or
                    // empty if every element is null.
                    if (o_ != null) {
                        i_.item_name = getString(o_, "item_name");
                        i_.item_recommend = getString(o_, "item_recommend");
                        i_.item_url = getString(o_, "item_url");
                        i_.item_img = getString(o_, "item_img");
                        i_.item_activity_type = getString(o_, "activityType");
                        item_list.add(i_);

                        // item_recommend 为 "1" 时，以 "item_name_id" 为键记录推荐项（已有则不覆盖）
                        if (getString(o_, "item_recommend").equals("1")) {
                            // The key joins the item name and the parent bean's id, e.g. item_name
                            // "A" under id "7" gives "A_7", so equal item names under different
                            // beans get separate entries.
                            if (!FloatBallBeanList.mRecommendMap.containsKey(getString(o_, "item_name") + "_"
                                    + getString(o, "id")))
                                FloatBallBeanList.mRecommendMap.put(
                                        getString(o_, "item_name") + "_" + getString(o, "id"), true);
                        }
                    }
                }
                floatBallBean.items = item_list;
            }
        }
        if (has(o, "positions")) {
            JSONArray positions = getJSONArray(o, "positions");
            ArrayList<FloatBallBean.Positions> positions_list = null;
            if (null != positions && positions.length() > 0) {
                positions_list = new ArrayList<FloatBallBean.Positions>();
                for (int j = 0; j < positions.length(); j++) {
                    JSONObject ob = getJSONObject(positions, j);
                    if (ob != null) {
                        FloatBallBean.Positions positions_t = new FloatBallBean.Positions();
                        // position and options are each set only when their key is present; a
                        // Positions entry is still added to the list when both are missing.
                        if (ob.has("position"))
                            positions_t.position = getString(ob, "position");

                        if (ob.has("options")) {
                            JSONObject options = getJSONObject(ob, "options");
                            if (null != options) {
                                FloatBallBean.Options options_t = new FloatBallBean.Options();

                                options_t.channel_id = getString(options, "channel_id");
                                options_t.isall_live = getString(options, "isall_live");
                                options_t.isall_video = getString(options, "isall_video");
                                options_t.live_channel_id = getString(options, "live_channel_id");
                                options_t.subject_type = getString(options, "subject_type");
                                options_t.zid = getString(options, "zid");

                                // parserIdList returns null, not an empty list, when the array is
                                // absent or empty, so vidList, pidList and liveIdList can each be
                                // null.
                                List<String> vid = parserIdList(options.optJSONArray("vids"));
                                List<String> pid = parserIdList(options.optJSONArray("pids"));
                                List<String> live = parserIdList(options.optJSONArray("liveCodes"));

                                options_t.vidList = vid;
                                options_t.pidList = pid;
                                options_t.liveIdList = live;
                                positions_t.options = options_t;
                            }
                        }
                        positions_list.add(positions_t);
                    }
                }
                floatBallBean.positions = positions_list;
            }

        }

        return floatBallBean;
    }

    /**
     * Copies each element of the array in its optString form into a new list, e.g. ["12", 34]
     * gives ["12", "34"]; returns null for a null or zero-length array.
     */
    private List<String> parserIdList(JSONArray options) {
        if (options != null && options.length() > 0) {
            List<String> liveCodes = new ArrayList<String>();
            for (int i = 0; i < options.length(); i++) {
                liveCodes.add(options.optString(i));
            }
            return liveCodes;
        }
        return null;
    }

    /** 解析 **/
    @Override
    public FloatBallBeanList parse(JSONObject o) throws Exception {
        // Cleared first because parserFloatBallBean only ever adds keys, so entries from an
        // earlier response would otherwise stay in the shared map.
        FloatBallBeanList.mRecommendMap.clear();
        FloatBallBeanList result = new FloatBallBeanList();
        // If "result" is missing or empty, the new FloatBallBeanList is returned with nothing
        // added to it.
        if (has(o, RESULT)) {
            JSONArray list = getJSONArray(o, RESULT);
            if (null != list && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject ob = getJSONObject(list, i);
                    if (null != ob) {
                        FloatBallBean floatBallBean = parserFloatBallBean(ob);
                        result.getResult().add(floatBallBean);
                    }
                }
            }
        }
        return result;
    }
}
