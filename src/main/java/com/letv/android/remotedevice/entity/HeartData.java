/*
 * Holds the fields of a heartbeat message and turns it into JSON for sending. Only seq reaches the
 * JSON; the other fields are stored through setters and read back through getters.
 */
package com.letv.android.remotedevice.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartData {

    private String fromid;
    private String toid;
    private String toType;
    private String seq;
    private String act;
    private String room;
    private String toIP;

    public HeartData() {

    }

    /**
     * Builds a JSON object with action set to the fixed value "hart" and hart_seq set to seq, so
     * seq "5" gives {"action":"hart","hart_seq":"5"}. A null seq leaves hart_seq out, because
     * JSONObject.put removes the key for a null value. On JSONException the method returns an
     * empty string.
     */
    public String jsonString() {

        JSONObject object = new JSONObject();
        try {
            object.put("action", "hart");
            object.put("hart_seq", seq);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAct() {
        return act;
    }

    public String getFromid() {
        return fromid;
    }

    public String getRoom() {
        return room;
    }

    public String getSeq() {
        return seq;
    }

    public String getToIP() {
        return toIP;
    }

    public String getToType() {
        return toType;
    }

    public String getToid() {
        return toid;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setToIP(String toIP) {
        this.toIP = toIP;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }
}
