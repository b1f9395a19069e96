/*
 * Builds a list of star cards from the array found at starRecommend.starRecommend. For each entry
 * that has a "star" object, it copies the star's profile into a StarCardBean and reads the entry's
 * "videoList" into StarVideoBeans. Videos that repeat a vid-aid pair already seen for the same
 * star are dropped. A card is added only if its video list ends up non-empty, so stars without
 * videos never reach the caller, and the result is an empty StarListBean when the input has no
 * usable entries.
 */
package com.letv.core.parser;

import com.letv.core.bean.AlbumCardList.StarCardBean;
import com.letv.core.bean.AlbumCardList.StarListBean;
import com.letv.core.bean.AlbumCardList.StarVideoBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumHalfStarParser extends LetvMobileParser<StarListBean> {
    @Override
    protected StarListBean parse(JSONObject object) throws Exception {
        // Holds the "vid-aid" keys seen so far; it is recreated for each star, so duplicates are
        // removed only within one star's videos, not across stars.
        List<String> list;
        StarListBean starListBean = new StarListBean();
        // The outer "starRecommend" object wraps an array that is also named "starRecommend".
        JSONObject jsonObject = object.optJSONObject("starRecommend");
        if (!isNull(jsonObject)) {
            JSONArray jsonArray = jsonObject.optJSONArray("starRecommend");
            if (!isNull(jsonArray)) {
                int i = 0;
                while (i < jsonArray.length()) {
                    JSONObject starRecommend = jsonArray.optJSONObject(i);
                    if (!isNull(starRecommend)) {
                        // jsonObject is reused here, since the outer object is no longer needed
                        // once its array has been taken.
                        jsonObject = starRecommend.optJSONObject("star");
                        if (!isNull(jsonObject)) {
                            StarCardBean starCardBean = new StarCardBean();
                            starCardBean.leId = jsonObject.optString("leId");
                            starCardBean.leName = jsonObject.optString("leName");
                            starCardBean.postS1_11_300_300 = jsonObject.optString("postS1_11_300_300");
                            starCardBean.professional = jsonObject.optString("professional");
                            starCardBean.description = jsonObject.optString("description");
                            // The video list is read from the recommend entry, beside "star", not
                            // from inside the star object.
                            JSONArray videoList = starRecommend.optJSONArray("videoList");
                            if (!isNull(videoList)) {
                                StarVideoBean bean;
                                int len = videoList.length();
                                list = new ArrayList();
                                for (int m = 0; m < len; m++) {
                                    JSONObject optJSONObject = videoList.optJSONObject(m);
                                    if (!isNull(optJSONObject)) {
                                        bean = new StarVideoBean();
                                        bean.type = optJSONObject.optInt("type");
                                        // optLong and optInt return 0 for missing keys, so all
                                        // videos that lack both vid and aid share the key "0-0"
                                        // and only the first of them is kept.
                                        bean.vid = optJSONObject.optLong("vid");
                                        bean.aid = optJSONObject.optLong("aid");
                                        bean.name = optJSONObject.optString("name");
                                        bean.category = optJSONObject.optInt("category");
                                        bean.categoryName = optJSONObject.optString("categoryName");
                                        // skip videos already added under the same vid-aid pair
                                        String key = bean.vid + "-" + bean.aid;
                                        // For example, two videos with vid 12 and aid 34 both give
                                        // "12-34", and only the first is added. The contains check
                                        // is linear, so the cost grows with the square of the list
                                        // length.
                                        if (!list.contains(key)) {
                                            list.add(key);
                                            starCardBean.list.add(bean);
                                        }
                                    }
                                }
                                // Stars with a missing videoList, or with one holding no object
                                // entries, are left out.
                                if (!BaseTypeUtils.isListEmpty(starCardBean.list)) {
                                    starListBean.add(starCardBean);
                                }
                            }
                        }
                    }
                    // The index advances even when an entry is skipped, so a bad entry never stops
                    // the loop.
                    i++;
                }
            }
        }
        return starListBean;
    }
}
