/*
 * Sports introduction bean that adds style and createTime to what BaseIntroductionBean parses.
 * Each getter puts a localized label in front of its value, or gives an empty string when the
 * value is unset.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体育三分屏没有综艺和电影的实体类
 */

public class SportsNoColumnBean extends BaseIntroductionBean {

	private String style; // 类型
	private String createTime;

	/**
	 * Each optional key is read only when present. The super constructor runs first, so the base
	 * fields are already filled before these are set.
	 */
	public SportsNoColumnBean(JSONObject obj) throws JSONException {
		super(obj);
		if (obj != null) {
			if (obj.has("style")) {
				setStyle(obj.getString("style"));
			}
			if (obj.has("createTime")) {
				setCreateTime(obj.getString("createTime"));
			}
		}
	}

	/**
	 * For an empty or null createTime this gives an empty string. For any other value it gives the
	 * create_time resource text followed by the raw value, unchanged.
	 */
	public String getCreateTime() {
		if (TextUtils.isEmpty(createTime)) {
			return "";
		} else {
			return getString(R.string.create_time) + createTime;
		}
	}

	/**
	 * Uses the same category_type label as the sports subCategory getter; an empty or null style
	 * gives an empty string.
	 */
	public String getStyle() {
		if (TextUtils.isEmpty(style)) {
			return "";
		} else {
			return getString(R.string.category_type) + style;
		}
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setStyle(String style) {
		this.style = style;
	}
}
