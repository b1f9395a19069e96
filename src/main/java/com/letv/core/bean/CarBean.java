/*
 * Builds car introduction data from a JSON object on top of the base introduction fields. Its
 * getters put a resource label in front of each value, or return an empty string when the value is
 * missing.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBean extends BaseIntroductionBean {
	public String subCategory;
	public String style;
	private String createTime;
	
	public CarBean(JSONObject object) throws JSONException {
		super(object);
		// A null object leaves all three fields null, so both getters then return "".
		if(object != null) {
			if(object.has("subCategory")) {
				this.subCategory = object.getString("subCategory");
			}
			if(object.has("style")) {
				this.style = object.getString("style");
			}
			if(object.has("createTime")) {
				this.setCreateTime(object.getString("createTime"));
			}
		}
	}
	
	public String getCreateTime() {
		return TextUtils.isEmpty(createTime) ? "" :  getString(R.string.create_time) + createTime;
	}
	
	public String getStyle() {
		if(TextUtils.isEmpty(style) && TextUtils.isEmpty(subCategory)) {
			return "";
		}
		// Style wins over subCategory. For example, an empty style with subCategory "SUV" gives
		// the category label followed by "SUV".
		return !TextUtils.isEmpty(style) ? getString(R.string.category_type) + style : getString(R.string.category_type) + subCategory;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
