/*
 * Maps one video JSON object onto an Episode using the inherited getInt, getString and getLong
 * helpers, with several keys stored under differently named properties.
 */
package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.Episode;

import org.json.JSONException;
import org.json.JSONObject;

public class EpisodeParser extends AbstractParser {

    @Override
    public Episode parse(JSONObject jsonObject) throws JSONException {
        Episode e = new Episode();
        e.setAllownDownload(getInt(jsonObject, "download"));
        e.setBrList(getString(jsonObject, "brList"));
        e.setBtime(getString(jsonObject, "btime"));
        e.setDuration(getLong(jsonObject, "duration"));
        e.setEtime(getString(jsonObject, "etime"));
        e.setIcon(getString(jsonObject, "icon"));
        // Key names differ from the properties: mid feeds mmsid, nameCn feeds title, id feeds vid,
        // and download feeds setAllownDownload.
        e.setMmsid(getString(jsonObject, "mid"));
        e.setPay(getInt(jsonObject, "pay"));
        e.setTitle(getString(jsonObject, "nameCn"));
        e.setVid(getString(jsonObject, "id"));
        e.setVideotype(getString(jsonObject, "videoType"));
        return e;
    }

}
