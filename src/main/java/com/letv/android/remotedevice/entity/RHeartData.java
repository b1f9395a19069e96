/*
 * Holds a sequence number and an action and writes them as a JSON object with the keys seq and
 * act.
 */
package com.letv.android.remotedevice.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class RHeartData {

    private String seq;
    private String act;

    public RHeartData() {

    }

    /**
     * A null field drops its key from the output, and a JSONException yields an empty string
     * instead of JSON.
     */
    public String jsonString() {

        JSONObject object = new JSONObject();
        try {
            object.put("seq", seq);
            object.put("act", act);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAct() {
        return act;
    }

    public String getSeq() {
        return seq;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
