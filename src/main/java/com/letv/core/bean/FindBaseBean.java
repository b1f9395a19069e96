/*
 * Lets each subclass detect changed data by comparing its current timestamp with the one stored
 * under its own key in a single JSON object from PreferencesManager, shared by all subclasses. For
 * a given timestamp, call isNewData before saveTimeStamp, since saving records the value isNewData
 * compares against.
 */
package com.letv.core.bean;

import com.letv.core.db.PreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FindBaseBean implements LetvBaseBean {

    /**
     * 确定数据是否有更新
     *
     * @return true 更新 false 不更新
     */
    public boolean isNewData() {
        JSONObject jsonObject = PreferencesManager.getInstance().getFindTimeStamp();
        if (jsonObject == null) {
            return true;
        }
        String s = jsonObject.optString(getTimeStampKey());
        if (s == null) {
            return true;
        }
        return !s.equals(getTimeStamp());
    }

    public void saveTimeStamp() {
        JSONObject jsonObject = PreferencesManager.getInstance().getFindTimeStamp();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A failed put is only logged; the object is saved either way.
        try {
            jsonObject.put(getTimeStampKey(), getTimeStamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PreferencesManager.getInstance().saveFindTimeStamp(jsonObject);
    }

    public abstract String getTimeStamp();

    public abstract String getTimeStampKey();
}
