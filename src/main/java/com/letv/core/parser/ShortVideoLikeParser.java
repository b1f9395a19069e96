/*
 * Maps one liked-video JSON object to a favourite bean: vid, nameCn, nickName as upNickname and
 * picList.pic169 as pic, with channelId fixed at 6666.
 */
package com.letv.core.parser;

import com.letv.core.bean.FavouriteBean;

import org.json.JSONObject;

public class ShortVideoLikeParser extends LetvMasterParser<FavouriteBean>{


	@Override
	protected FavouriteBean parse(JSONObject object) throws Exception {
		FavouriteBean favouriteBean = new FavouriteBean();
		favouriteBean.vid = getLong(object, "vid");
		int pid = getInt(object, "pid");
		// pid is copied only when it is positive, so zero or a negative value leaves the bean's
		// default.
		if(pid > 0) {
			favouriteBean.pid = pid;
		}
		favouriteBean.nameCn = getString(object, "nameCn");
		favouriteBean.upNickname = getString(object, "nickName");
		favouriteBean.channelId = 6666;
		JSONObject picList = getJSONObject(object,"picList");
		if (picList != null) {
			favouriteBean.pic = getString(picList, "pic169");
		}
		return favouriteBean;
	}
}
