/*
 * Maps one favourite JSON object to a FavouriteBean, filling in its ids, title, episode details,
 * stars and a cover picture.
 */
package com.letv.core.parser;

import android.text.TextUtils;

import com.letv.core.bean.FavouriteBean;

import org.json.JSONObject;

public class FavouriteParser extends LetvMasterParser<FavouriteBean> {


	@Override
	protected FavouriteBean parse(JSONObject data) throws Exception {
		FavouriteBean bean = new FavouriteBean();
		bean.favoriteId = getLong(data, "favorite_id");
		bean.favoriteType = getInt(data, "favorite_type");
		// vid starts as video_id, and a positive play_record.video_id replaces it. id then copies
		// vid: video_id 10 with a play_record video_id of 25 gives 25, while a play_record value
		// of 0 keeps 10.
		bean.vid = getLong(data, "video_id");
		JSONObject play_record = getJSONObject(data, "play_record");
		if (play_record != null) {
			int play_id = getInt(play_record, "video_id");
			if (play_id > 0) {
				bean.vid = play_id;
			}
		}
		bean.id = bean.vid;
		bean.pid = getLong(data, "play_id");
		bean.timeStamp = (getLong(data, "create_time"));
		bean.nameCn = (getString(data, "title"));
		bean.subTitle = (getString(data, "sub_title"));
		bean.channelId = (getInt(data, "category"));
		bean.episode = getInt(data, "episode");
		bean.stars = getJSONArray(data, "starring");
		bean.singer = getString(data, "singer");
		bean.isEnd = getInt(data, "is_end");
		bean.curEpisode = getString(data, "platform_now_episodes");
		JSONObject pic_all = getJSONObject(data, "pic_all");
		if (pic_all != null) {
			// Prefers the 400*250 picture and falls back to 320*200 when that is empty; without
			// pic_all, pic is left unset.
			String pic = getString(pic_all, "400*250");
			bean.pic = TextUtils.isEmpty(pic) ? getString(pic_all, "320*200") : pic;
		}
		return bean;
	}

}
