/*
 * Reads the time stamp and three banner entries (xiding, gongjulan and pinglun) from a JSON object
 * into one LeJDaoLiuInfoBean. Each array is handled the same way: only its first element that is a
 * JSON object is used, and that element's img_url and skip_url are copied into the matching field
 * of the bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.LeJDaoLiuInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeJDaoLiuInfoParser extends LetvMobileParser<LeJDaoLiuInfoBean> {

    @Override
    public LeJDaoLiuInfoBean parse(JSONObject obj) throws Exception {
        if (obj == null) return null;
        LeJDaoLiuInfoBean Bean = new LeJDaoLiuInfoBean();
        // Missing keys, here and below, become empty strings rather than null.
        Bean.mTimeStamp = obj.optString("time", "");

        JSONArray jXiDing = obj.optJSONArray("xiding");
        if (jXiDing != null && jXiDing.length() > 0) {
            for (int i = 0; i < jXiDing.length(); i++) {
                JSONObject jSubXiDing = jXiDing.optJSONObject(i);
                // Entries that are not objects are skipped; e.g. ["x", {"img_url":"a"}] yields
                // img_url "a" and skip_url "".
                if (jSubXiDing != null) {
                    Bean.mXiDing.img_url = jSubXiDing.optString("img_url", "");
                    Bean.mXiDing.skip_url = jSubXiDing.optString("skip_url", "");
                    // Later entries are ignored once one has been copied.
                    break;
                }
            }
        }


        JSONArray jGongJuLan = obj.optJSONArray("gongjulan");
        if (jGongJuLan != null && jGongJuLan.length() > 0) {
            for (int i = 0; i < jGongJuLan.length(); i++) {
                JSONObject jSubGongJuLan = jGongJuLan.optJSONObject(i);
                if (jSubGongJuLan != null) {
                    Bean.mGongJuLan.img_url = jSubGongJuLan.optString("img_url", "");
                    Bean.mGongJuLan.skip_url = jSubGongJuLan.optString("skip_url", "");
                    break;
                }
            }
        }

        JSONArray jPingLun = obj.optJSONArray("pinglun");
        if (jPingLun != null && jPingLun.length() > 0) {
            for (int i = 0; i < jPingLun.length(); i++) {
                JSONObject jSubPingLun = jPingLun.optJSONObject(i);
                if (jSubPingLun != null) {
                    Bean.mPingLun.img_url = jSubPingLun.optString("img_url", "");
                    Bean.mPingLun.skip_url = jSubPingLun.optString("skip_url", "");
                    break;
                }
            }
        }
        return Bean;
    }

}
