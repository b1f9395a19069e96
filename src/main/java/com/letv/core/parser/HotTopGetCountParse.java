/*
 * Turns every key of the "data" object into a HotTopCountItemBean, using the key as voteId and its
 * value, read as a string, as count.
 */
package com.letv.core.parser;

import com.letv.core.bean.HotTopCountBean;
import com.letv.core.bean.HotTopCountItemBean;

import java.util.Iterator;

import org.json.JSONObject;

public class HotTopGetCountParse extends LetvMobileParser<HotTopCountBean> {

	@Override
	public HotTopCountBean parse(JSONObject o) throws Exception {

		// getJSONObject throws if "data" is missing, so such a response fails the whole parse.
		JSONObject data = o.getJSONObject("data");
		HotTopCountBean Bean = new HotTopCountBean();
		Iterator it = data.keys();
		while (it.hasNext()) {
			HotTopCountItemBean item = new HotTopCountItemBean();
			item.voteId = (String) it.next();
			item.count = data.getString(item.voteId);
			Bean.topList.add(item);
		}
		return Bean;
	}

}
