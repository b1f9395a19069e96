/*
 * Sits at the top of the find-page chain: it unwraps an optional "result" wrapper, then parses
 * each "data" entry with FindDataParser into a FindListDataBean.
 */
package com.letv.core.parser;

import com.letv.core.bean.FindDataBean;
import com.letv.core.bean.FindListDataBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindListDataParser extends LetvMobileParser<FindListDataBean> {
	private FindDataParser mParser = new FindDataParser();

	public FindListDataParser() {
		super();
	}

	@Override
	protected FindListDataBean parse(JSONObject data) throws Exception {
		// Accepts both {"result":{"data":[...]}} and a bare {"data":[...]}.
		if (null != data && data.has("result")) {
			data = getJSONObject(data, "result");
		}
		// Also covers a "result" value that the helper returns as null.
		if (data == null) {
			return null;
		}
		FindListDataBean bean = new FindListDataBean();
		JSONArray array = data.optJSONArray("data");
		ArrayList<FindDataBean> list = null;
		if (array != null) {
			list = new ArrayList<FindDataBean>();
			int count = array.length();
			for (int i = 0; i < count; i++) {
				JSONObject _data = array.getJSONObject(i);
				FindDataBean subBeans = mParser.parse(_data);
				list.add(subBeans);
			}
		}
		// When "data" is missing, setData receives null rather than an empty list.
		bean.setData(list);
		return bean;
	}

}
