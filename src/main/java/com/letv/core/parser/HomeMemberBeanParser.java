/*
 * Turns the "blockContent" array of a response into a HomeMemberBeanList, one HomeMemberBean per
 * object element. Each bean field is copied as a string only when its key is present, so absent
 * keys keep the bean's defaults, and the JSON key "id" lands in skipTypeId rather than an id
 * field.
 */
package com.letv.core.parser;

import com.letv.core.bean.HomeMemberBean;
import com.letv.core.bean.HomeMemberBeanList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeMemberBeanParser extends LetvMobileParser<HomeMemberBeanList> {

	/**
	 * Array key shared by the has and getJSONArray calls in parse.
	 */
	protected final String BLOCK_CONTENT = "blockContent";

	@Override
	public HomeMemberBeanList parse(JSONObject o) throws Exception {
		HomeMemberBeanList homeMemberBeanList = new HomeMemberBeanList();
		// mHomeMemberBeanList is assigned only when blockContent exists and is non-empty;
		// otherwise the returned object carries whatever default it was constructed with.
		if (has(o, BLOCK_CONTENT)) {
			JSONArray jsonArray = getJSONArray(o, BLOCK_CONTENT);
			List<HomeMemberBean> categories_list = null;
			if (null != jsonArray && jsonArray.length() > 0) {
				categories_list = new ArrayList<HomeMemberBean>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject JSObject = getJSONObject(jsonArray, i);
					// A bean is created for every index, but one whose element is null is dropped,
					// so the list can be shorter than the array.
					HomeMemberBean homeMemberBean = new HomeMemberBean();
					if (JSObject != null) {
						// Every field below follows the same has-then-getString pattern; adding a
						// field means adding one more such pair with its JSON key.
						if (has(JSObject, "cmsid"))
							homeMemberBean.cmsid = getString(JSObject, "cmsid");
						if (has(JSObject, "pid"))
							homeMemberBean.pid = getString(JSObject, "pid");
						if (has(JSObject, "vid"))
							homeMemberBean.vid = getString(JSObject, "vid");
						if (has(JSObject, "zid"))
							homeMemberBean.zid = getString(JSObject, "zid");
						if (has(JSObject, "nameCn"))
							homeMemberBean.nameCn = getString(JSObject, "nameCn");
						if (has(JSObject, "subTitle"))
							homeMemberBean.subTitle = getString(JSObject,
									"subTitle");
						if (has(JSObject, "cid"))
							homeMemberBean.cid = getString(JSObject, "cid");
						if (has(JSObject, "type"))
							homeMemberBean.type = getString(JSObject, "type");
						if (has(JSObject, "at"))
							homeMemberBean.at = getString(JSObject, "at");
						if (has(JSObject, "episode"))
							homeMemberBean.episode = getString(JSObject,
									"episode");
						if (has(JSObject, "nowEpisodes"))
							homeMemberBean.nowEpisodes = getString(JSObject,
									"nowEpisodes");
						if (has(JSObject, "isEnd"))
							homeMemberBean.isEnd = getString(JSObject, "isEnd");
						if (has(JSObject, "pay"))
							homeMemberBean.pay = getString(JSObject, "pay");

						if (has(JSObject, "tag"))
							homeMemberBean.tag = getString(JSObject, "tag");
						if (has(JSObject, "mobilePic"))
							homeMemberBean.mobilePic = getString(JSObject,
									"mobilePic");
						if (has(JSObject, "pic1"))
							homeMemberBean.pic1 = getString(JSObject, "pic1");

						if (has(JSObject, "streamCode"))
							homeMemberBean.streamCode = getString(JSObject,
									"streamCode");
						if (has(JSObject, "webUrl"))
							homeMemberBean.webUrl = getString(JSObject,
									"webUrl");
						if (has(JSObject, "webViewUrl"))
							homeMemberBean.webViewUrl = getString(JSObject,
									"webViewUrl");
						if (has(JSObject, "streamUrl"))
							homeMemberBean.streamUrl = getString(JSObject,
									"streamUrl");

						// tm, duration and singer are stored as strings like every other field
						// here, with no numeric conversion.
						if (has(JSObject, "tm"))
							homeMemberBean.tm = getString(JSObject, "tm");
						if (has(JSObject, "duration"))
							homeMemberBean.duration = getString(JSObject,
									"duration");
						if (has(JSObject, "singer"))
							homeMemberBean.singer = getString(JSObject,
									"singer");

						if (has(JSObject, "id"))
							homeMemberBean.skipTypeId = getString(JSObject,
									"id");
						if (has(JSObject, "skipPlatform"))
							homeMemberBean.skipPlatform = getString(JSObject,
									"skipPlatform");

						categories_list.add(homeMemberBean);
					}
				}
				// The assigned list may be empty if every element was null.
				homeMemberBeanList.mHomeMemberBeanList = categories_list;
			}
		}
		return homeMemberBeanList;
	}

}
