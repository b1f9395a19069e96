/*
 * Adds a subcategory and an end flag to the shared introduction bean, both read from the same JSON
 * object that the parent parses.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentFilmBean extends BaseIntroductionBean {

    /** 类型 */
    private String subCategory;

    /** 是否完结 */
    public int isEnd;

    /**
     * Each key is read only when present, so a missing key leaves subCategory null and isEnd at 0;
     * an isEnd value that is not a number throws JSONException.
     */
    public DocumentFilmBean(JSONObject ob) throws JSONException {
        super(ob);
        if (ob != null) {
            if (ob.has("subCategory")) {
                setSubCategory(ob.getString("subCategory"));
            }
            if (ob.has("isEnd")) {
                isEnd = ob.getInt("isEnd");
            }
        }
    }

    /**
     * Returns "" for a null or empty value; otherwise the category_type text from getString,
     * followed by the value.
     */
    public String getSubCategory() {
        if (TextUtils.isEmpty(subCategory)) {
            return "";
        } else {
            return getString(R.string.category_type) + subCategory;
        }
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
