/*
 * Variant of the TV show introduction that reads only subCategory beyond the base fields. Its
 * description and subcategory getters add a localized prefix, or return an empty string when the
 * value is null or empty.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TvShowNoOfficialBean extends BaseIntroductionBean {

	/**
	 * 小分类
	 */
	private String subCategory;

	public TvShowNoOfficialBean(JSONObject jsonObject) throws JSONException {
		super(jsonObject);

		if (jsonObject == null) {
			return;
		}

		// An absent key leaves subCategory null, which getSubCategory turns into an empty string.
		if (jsonObject.has("subCategory")) {
			setSubCategory(jsonObject.getString("subCategory"));
		}

	}

    @Override
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return getString(R.string.tvShow_description) + description;
    }

    public String getSubCategory() {
        if (TextUtils.isEmpty(subCategory)) {
            return "";
        }
        return getString(R.string.category_type) + subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

}
