/*
 * Turns a response whose "list" array holds ranking entries into a TopList, with one TopList.Top
 * per entry, kept in array order. Most fields are copied only after a has check, so an absent key
 * leaves the field at the value Top starts with. The comma-separated "vtypeFlag" string becomes a
 * list of trimmed flags, and the nested "picall" object supplies three picture sizes. The two
 * subscript fields use optString instead, so they become an empty string when absent.
 */
package com.letv.android.home.parse;

import android.text.TextUtils;

import com.letv.core.bean.channel.TopList;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopsParser extends LetvMobileParser<TopList> {
    /**
     * Key of the array that holds the entries.
     */
    private String MLIST = "list";
    @Override
    public TopList parse(JSONObject object) throws JSONException {
        TopList s = new TopList();
        ArrayList<TopList.Top> parse = new ArrayList<>();
        // If the key is missing, the array is empty or every entry comes back null, s.list is
        // never assigned and keeps the value TopList gives it.
        if (has(object, MLIST)) {
            JSONArray array = getJSONArray(object, MLIST);
            if (array != null && array.length() > 0) {
                for(int i = 0; i < array.length(); i++) {
                    // Entries that come back null are skipped, so the result can be shorter than
                    // the array.
                    JSONObject info = getJSONObject(array, i);
                    if (info != null) {
                            TopList.Top data = new TopList.Top();
                        if (has(info, "dataType")) {
                            data.dataType = getString(info, "dataType");
                        }if (has(info, "pid")) {
                            data.pid = getInt(info, "pid");
                        }
                        if (has(info, "vid")) {
                            data.vid = getInt(info, "vid");
                        }
                        if (has(info, "cid")) {
                            data.cid = getInt(info, "cid");
                        }
                        if (has(info, "name")) {
                            data.name = getString(info, "name");
                        }
                        if (has(info, "subname")) {
                            data.subname = getString(info, "subname");
                        }
                        if (has(info, "playcount")) {
                            data.playcount = getString(info, "playcount");
                        }
                        if (has(info, "tag")) {
                            data.tag = getString(info, "tag");
                        }
                        if (has(info, "isEnd")) {
                            data.isEnd = getInt(info, "isEnd");
                        }
                        if (has(info, "episode")) {
                            data.episode = getInt(info, "episode");
                        }
                        if (has(info, "nowEpisodes")) {
                            data.nowEpisodes = getInt(info, "nowEpisodes");
                        }
                        if (has(info, "play")) {
                            data.play = getInt(info, "play");
                        }
                        if (has(info, "pay")) {
                            data.pay = getInt(info, "pay");
                        }
                        if (has(info, "jump")) {
                            data.jump = getInt(info, "jump");
                        }
                        if (has(info, "starring")) {
                            data.starring = getString(info, "starring");
                        }
                        // Read without a has check; only a non-empty value is split.
                        String tmp = getString(info, "vtypeFlag");
                        if (!TextUtils.isEmpty(tmp)) {
                            // Each piece is trimmed before it is added, so "1, 2" yields the flags
                            // "1" and "2".
                            String[] arr = tmp.split(",");
                            if (!BaseTypeUtils.isArrayEmpty(arr)) {
                                for (String str : arr) {
                                    data.vTypeFlagList.add(str.trim());
                                }
                            }
                        }

                        // The Picall holder is created only when the entry has "picall"; otherwise
                        // data.picall is left as Top sets it.
                        if (has(info, "picall")) {
                            TopList.Top.Picall picall = new TopList.Top.Picall();
                            JSONObject picallObject = getJSONObject(info, "picall");
                            if(has(picallObject, "200*150")) {
                                picall.icon_200_150 = getString(picallObject, "200*150");
                            }
                            if(has(picallObject, "400*300")) {
                                picall.icon_400_300 = getString(picallObject, "400*300");
                            }
                            if(has(picallObject, "400*225")) {
                                // The "400*225" value is stored in icon_400_255.
                                picall.icon_400_255 = getString(picallObject, "400*225");
                            }
                            data.picall = picall;
                        }
                        data.extendSubscript = info.optString("extendSubscript");
                        data.subsciptColor = info.optString("subsciptColor");
                        parse.add(data);
                        // Assigned on every pass to the same list, so once any entry is added,
                        // s.list holds all entries parsed so far.
                        s.list = parse;
                    }
                }
            }
        }
        return s;
    }
}
