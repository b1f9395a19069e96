/*
 * Extends the base introduction bean with an optional fit age and style read from the same JSON
 * object after the base constructor runs. Each getter returns "" when its value is empty,
 * otherwise a label from resources followed directly by the value.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PaternityBean extends BaseIntroductionBean {

    private String fitAge;
    private String style;

    public PaternityBean(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            // A missing key leaves the field null, which the getters turn into "".
            if (object.has("fitAge")) {
                setFitAge(object.getString("fitAge"));
            }
            if (object.has("style")) {
                setStyle(object.getString("style"));
            }
        }
    }

    public String getFitAge() {
        if (TextUtils.isEmpty(fitAge)) {
            return "";
        }
        // With fitAge "3-6" the result is the label text immediately followed by "3-6"; no
        // separator is added.
        return getString(R.string.paternity_fit_age) + fitAge;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public String getStyle() {
        if (TextUtils.isEmpty(style)) {
            return "";
        }
        return getString(R.string.category_type) + style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
