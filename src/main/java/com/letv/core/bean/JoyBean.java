/*
 * Extends the introduction bean with a sub-category and a creation time read from JSON. Each
 * getter formats its field with a label taken from resources.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JoyBean extends BaseIntroductionBean{

	public String subCategory;// 乐酷栏目类型
    
    public String createTime; // 创建时间
    
    public JoyBean(JSONObject obj) throws JSONException {
        super(obj);
        // If obj is null, both fields stay null, and a missing key leaves its own field null.
        if(obj != null){
            if (obj.has("subCategory")) {
            	subCategory = obj.getString("subCategory");
            }
            if (obj.has("createTime")) {
            	createTime = obj.getString("createTime");
            }
        }
    }
    
    public String getCreateTime() {
    	// Null or empty gives an empty string. Otherwise the result is the create_time label
    	// followed by the raw value, for example the label plus a date string.
    	if (TextUtils.isEmpty(createTime)) {
			return "";
		} else {
			return getString(R.string.create_time) + createTime;
		}
    }

    public String getSubCategory() {
    	if (TextUtils.isEmpty(subCategory)) {
			return "";
		} else {
			return getString(R.string.category_type) + subCategory;
		}
    }
}
