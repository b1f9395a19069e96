/*
 * Converts a JSON object's videoInfo array into a VideoListBean, with one VideoBean per object
 * entry, adding the album title and picture from the same entry.
 */
package com.letv.core.parser;

import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeadingLocalDownloadFileParser extends LetvMobileParser<VideoListBean> {

	@Override
	public VideoListBean parse(JSONObject obj) throws Exception {
		VideoListBean pageList = new VideoListBean();
		JSONArray videoInfoList = obj.optJSONArray("videoInfo");
		// An absent videoInfo array returns an empty list rather than null.
		if (isNull(videoInfoList)) {
			return pageList;
		}

		int size = videoInfoList.length();
		for (int i = 0; i < size; i++) {
			JSONObject videoInfo = videoInfoList.optJSONObject(i);
			if (isNull(videoInfo)) {
				continue;
			}

			VideoBean video = VideoBean.parse(videoInfo);
			// pidname and albumTitle both take AlbumTitle, replacing whatever VideoBean.parse set.
			video.pidname = video.albumTitle = videoInfo.optString("AlbumTitle");

			JSONObject albumPic = videoInfo.optJSONObject("AlbumPic");
			if (!isNull(albumPic)) {
				video.albumPic = albumPic.optString("320*200");
			}

			pageList.add(video);
		}
		return pageList;
	}
}
