/*
 * Builds an UpgcTypeListBean from the "data" array, making one item per non-null object with its
 * "title" and, as the type id, its "subTitle" value. A missing array yields an empty list.
 */
package com.letv.android.client.letvhomehot.parser;

import com.letv.android.client.letvhomehot.bean.UpgcTypeListBean;
import com.letv.core.parser.LetvMobileParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpgcTypeListBeanParser extends LetvMobileParser<UpgcTypeListBean> {

	@Override
	protected UpgcTypeListBean parse(JSONObject object) throws Exception {
		UpgcTypeListBean upgcTypeListBean = new UpgcTypeListBean();

		JSONArray data = object.optJSONArray("data");
		boolean isNull = false;
		isNull = isNull(data);
		if (!isNull) {
			for (int i = 0, length = data.length(); i < length;) {
				JSONObject o = data.optJSONObject(i);

				i++;
				if (!isNull(o)) {
					UpgcTypeListBean.UpgcTypeItemBean upgcTypeItemBean = new UpgcTypeListBean.UpgcTypeItemBean();
					upgcTypeItemBean.mTitle = o.optString("title");
					// The type id comes from "subTitle", not from an id key.
					upgcTypeItemBean.mTypeId = o.optString("subTitle");
					upgcTypeListBean.mList.add(upgcTypeItemBean);
				}
			}
		}

		return upgcTypeListBean;
	}

}
