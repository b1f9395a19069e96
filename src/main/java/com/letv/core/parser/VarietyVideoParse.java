/*
 * Builds a year, month and video tree from a JSON object whose keys are years, each holding month
 * keys mapped to arrays of video objects. Each video object becomes a VideoBean in its month's
 * childList, each month goes into its year's arrayMonth, and each year into varietyVideoYearList,
 * all in keys() iteration order. Any missing field or non-numeric number throws out of parse, so
 * one bad video fails the whole result.
 */
package com.letv.core.parser;

import android.util.Log;

import com.letv.core.bean.VarietyVideoGroupList;
import com.letv.core.bean.VarietyVideoMonth;
import com.letv.core.bean.VarietyVideoYear;
import com.letv.core.bean.VideoBean;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class VarietyVideoParse extends LetvMobileParser<VarietyVideoGroupList> {

    @Override
    public VarietyVideoGroupList parse(JSONObject obj) throws Exception {
        VarietyVideoGroupList varietyVideoGroupList = new VarietyVideoGroupList();

        Iterator<String> varietyList = obj.keys();
        while (varietyList.hasNext()) { // 年
            String yearKey = varietyList.next();
            JSONObject jsonYearObj = getJSONObject(obj, yearKey);
            Iterator<String> keys = jsonYearObj.keys();
            VarietyVideoYear varietyVideoYearChild = new VarietyVideoYear();
            varietyVideoYearChild.year = yearKey;
            while (keys.hasNext()) { // 月
                String key = keys.next();
                VarietyVideoMonth varietyVideoMonth = new VarietyVideoMonth();
                varietyVideoMonth.month = key;
                varietyVideoMonth.year = yearKey;

                JSONArray jsonArray = getJSONArray(jsonYearObj, key);
                // The month and year keys are passed exactly as the strings that appear in the
                // JSON.
                varietyVideoMonth.time = VarietyVideoMonth.jointDate(key, yearKey);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject childJsonObj = jsonArray.getJSONObject(i);

                    VideoBean vb = new VideoBean();
                    // Numeric fields are read with getString and then parsed, so "12" works but ""
                    // or "abc" raises NumberFormatException.
                    vb.vid = Long.parseLong(childJsonObj.getString("id"));
                    vb.cid = Integer.parseInt(childJsonObj.getString("cid"));
                    vb.nameCn = childJsonObj.getString("nameCn");
                    vb.subTitle = childJsonObj.getString("subTitle");

                    vb.singer = childJsonObj.getString("singer");
                    vb.guest = childJsonObj.getString("guest");
                    vb.type = Integer.parseInt(childJsonObj.getString("type"));
                    vb.btime = Long.parseLong(childJsonObj.getString("btime"));
                    vb.etime = Long.parseLong(childJsonObj.getString("etime"));
                    vb.duration = Long.parseLong(childJsonObj.getString("duration"));
                    vb.mid = childJsonObj.getString("mid");
                    vb.episode = childJsonObj.getString("episode");
                    vb.porder = childJsonObj.getString("porder");
                    vb.pay = Integer.parseInt(childJsonObj.getString("pay"));
                    // album_pay alone is read through the getInt helper rather than getString plus
                    // parseInt.
                    vb.albumPay = getInt(childJsonObj, "album_pay");
                    vb.play = Integer.parseInt(childJsonObj.getString("play"));
                    vb.jump = Integer.parseInt(childJsonObj.getString("jump"));
                    vb.videoType = childJsonObj.getString("videoType");
                    vb.videoTypeKey = childJsonObj.getString("videoTypeKey");
                    vb.controlAreas = childJsonObj.getString("controlAreas");
                    vb.disableType = Integer.parseInt(childJsonObj.getString("disableType"));
                    vb.download = Integer.parseInt(childJsonObj.getString("download"));
                    // getJSONObject throws when picAll is missing, so every video object must
                    // carry it.
                    JSONObject jsonObject = childJsonObj.getJSONObject("picAll");
                    if (jsonObject != null) {
                        vb.pic120_90 = jsonObject.getString("120*90");
                    }
                    JSONArray brListArray = getJSONArray(childJsonObj, "brList");
                    StringBuffer sb = new StringBuffer();
                    // Entries are joined with no separator: ["a","b"] yields "ab".
                    for (int j = 0; j < brListArray.length(); j++) {
                        String brKey = brListArray.getString(j);
                        Log.v("brlistkey", "brlistkey : " + brKey);
                        sb.append(brKey);
                    }
                    vb.brList = sb.toString();

                    Log.v("month", "month : " + key + " year : " + yearKey);
                    varietyVideoMonth.childList.add(vb);
                }

                // Overwritten by each later month that has videos, so after the loops it holds the
                // last non-empty month in iteration order.
                if (varietyVideoMonth.childList.size() > 0) {
                    varietyVideoGroupList.mVarietyVideoMonth = varietyVideoMonth;
                }
                Log.v("month", "add time : " + varietyVideoMonth.time + " isExpanded : " + varietyVideoMonth.isExpanded);
                // Months with an empty video array are still added to the year.
                varietyVideoYearChild.arrayMonth.add(varietyVideoMonth);
            }
            Log.v("month", "add time year: " + varietyVideoYearChild.year);
            varietyVideoGroupList.varietyVideoYearList.add(varietyVideoYearChild);
        }

        // An empty input object returns a list with no years, and this method never assigns
        // mVarietyVideoMonth.
        return varietyVideoGroupList;
    }

}
