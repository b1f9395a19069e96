/*
 * Builds a two-level list of feedback reasons from the "data" array. Each entry gives a type id
 * and name, and its "subCategory" array lists the reasons under that type. A null object or a
 * missing "data" array returns null rather than an empty bean.
 */
package com.letv.core.parser;

import com.letv.core.bean.FeedBackReasonTypeListBean;
import com.letv.core.bean.FeedBackReasonTypeListBean.ReasonDetailBean;
import com.letv.core.bean.FeedBackReasonTypeListBean.ReasonTypeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackReasonTypeParser extends LetvMobileParser<FeedBackReasonTypeListBean> {

	public FeedBackReasonTypeParser() {
		super();
	}

	@Override
	public FeedBackReasonTypeListBean parse(JSONObject object) throws JSONException {
		if (object == null) {
			return null;
		}
		JSONArray arry = object.optJSONArray("data");
		if (arry == null) {
			return null;
		}
		FeedBackReasonTypeListBean bean = new FeedBackReasonTypeListBean();
		ReasonTypeBean argummentBean = null;
		int size = arry.length();
		for (int index = 0; index < size; index++) {
			argummentBean = new ReasonTypeBean();
			JSONObject parendData = getJSONObject(arry, index);
			// When the helper yields null for an entry, that type is skipped and not added.
			if (parendData != null) {
				argummentBean.typeId = parendData.optInt("id");
				argummentBean.typeName = parendData.optString("name");

				JSONArray subData = parendData.optJSONArray("subCategory");
				ReasonDetailBean itemBean = null;
				// Checking subData in the loop condition lets a type without "subCategory" still
				// be added, with no reasons attached.
				for (int i = 0; subData != null && i < subData.length(); i++) {
					itemBean = new ReasonDetailBean();
					JSONObject subDataObject = getJSONObject(subData, i);
					if (subDataObject != null) {
						// The id is stored as text, and a missing id becomes "0" through optInt.
						itemBean.reasonId = "" + subDataObject.optInt("id");
						itemBean.reasonName = subDataObject.optString("name");
						itemBean.reasonType = subDataObject.optString("category");
						argummentBean.reasonDetailBeans.add(itemBean);
					}
				}
				// Types are added in array order, each after all of its reasons.
				bean.reasonBeans.add(argummentBean);
			}
		}
		return bean;
	}
}
