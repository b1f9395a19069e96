/*
 * Describes one program in a live-booking schedule and turns a JSON array of such programs into a
 * list. The nested parser walks the array in order and builds one item per element. It copies each
 * known key only when present, so absent keys keep their field defaults.
 */
package com.letv.core.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播预约节目单的数据bean
 */
public class ProgramListItemInfo implements LetvBaseBean {

    public String title = null;
    public String playtime = null;
    public String endtime = null;
    public String isplay = null;
    public String isbooked = null;
    public String id;
    /**
     * None of the parser's six keys fills this field, so it stays null after parse.
     */
    public String playdatetime;

    @Override
    public String toString() {
        return "[title = " + title + " ," + " isplay = " + isplay + "]";
    }

    public static class ProgramListItemInfoParser {

        /**
         * Returns a new list in array order; an element that is not a JSON object makes
         * getJSONObject throw, which ends the whole parse.
         */
        public ArrayList<ProgramListItemInfo> parse(JSONArray jsonArray) throws Exception {
            ArrayList<ProgramListItemInfo> arrayList = null;
            // A null or empty array returns null, not an empty list, so callers must check for
            // null.
            if (jsonArray != null && jsonArray.length() > 0) {
                arrayList = new ArrayList<ProgramListItemInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ProgramListItemInfo info = new ProgramListItemInfo();

                    // Each key is tested with has first, so a missing key leaves the field null
                    // instead of throwing.
                    if (jo.has("title"))
                        info.title = jo.getString("title");
                    if (jo.has("playtime"))
                        info.playtime = jo.getString("playtime");
                    if (jo.has("endtime"))
                        info.endtime = jo.getString("endtime");
                    if (jo.has("isplay"))
                        info.isplay = jo.getString("isplay");
                    if (jo.has("isbooked"))
                        info.isbooked = jo.getString("isbooked");
                    if (jo.has("id"))
                        info.id = jo.getString("id");
                    arrayList.add(info);
                }
            }
            return arrayList;
        }

    }
}
