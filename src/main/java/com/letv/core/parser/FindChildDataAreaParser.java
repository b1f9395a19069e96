/*
 * Copies each listed key of one item object into a FindChildDataAreaBean as a string. It is the
 * innermost step of the chain FindListDataParser, FindDataParser, FindDataAreaParser, and the
 * shown parse reads only its argument. A null object returns null.
 */
package com.letv.core.parser;

import com.letv.core.bean.FindChildDataAreaBean;

import org.json.JSONObject;

public class FindChildDataAreaParser extends LetvMobileParser<FindChildDataAreaBean> {
	public FindChildDataAreaParser() {
		super();
	}

	@Override
	protected FindChildDataAreaBean parse(JSONObject object) throws Exception {
		if (object == null) {
			return null;
		}
		FindChildDataAreaBean bean = new FindChildDataAreaBean();
		// optString keeps every field as text, including numeric ones such as vid and at, and a
		// missing key becomes "" rather than null. Callers that need numbers must convert these
		// strings themselves.
		bean.cid = object.optString("cid");
		bean.cmsid = object.optString("cmsid");
		bean.duration = object.optString("duration");
		bean.episode = object.optString("episode");
		bean.isEnd = object.optString("isEnd");
		bean.mobilePic = object.optString("mobilePic");
		bean.nameCn = object.optString("nameCn");
		bean.nowEpisodes = object.optString("nowEpisodes");
		bean.pay = object.optString("pay");
		bean.pid = object.optString("pid");
		bean.singer = object.optString("singer");
		bean.streamCode = object.optString("streamCode");
		bean.streamUrl = object.optString("streamUrl");
		bean.subTitle = object.optString("subTitle");
		bean.tag = object.optString("tag");
		bean.tm = object.optString("tm");
		bean.type = object.optString("type");
		bean.vid = object.optString("vid");
		bean.webUrl = object.optString("webUrl");
		bean.webViewUrl = object.optString("webViewUrl");
		bean.zid = object.optString("zid");
		bean.startTime = object.optString("startTime");
		bean.endTime = object.optString("endTime");
		bean.issdk = object.optString("issdk");
		bean.at = object.optString("at");
		bean.id = object.optString("id");
		bean.liveid = object.optString("liveid");
		return bean;
	}

}
