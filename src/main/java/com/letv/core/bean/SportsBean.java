/*
 * Sports introduction bean that adds a subCategory to what BaseIntroductionBean parses, and shows
 * it with a localized category label in front.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SportsBean extends BaseIntroductionBean {

	private String subCategory;// 类型

	public SportsBean(JSONObject obj) throws JSONException {
		super(obj);
		if (obj != null) {
			if (obj.has("subCategory")) {
				setSubCategory(obj.getString("subCategory"));
			}
		}
	}

	/**
	 * Returns an empty string when subCategory is null or empty. Otherwise it puts the
	 * category_type resource text in front of the value.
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
