package com.letv.android.client.pad.parser;

import com.letv.android.client.pad.domain.VideoFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频文件的调度地址：body.videofile.infos 下每种码流一组 mainUrl/backUrl0..2。
 * 付费视频(needPay)时，服务器在 body.videofile.pay 中给出当前playid是否可播，不可播时不返回地址。
 */
public class VideoFileParser extends AbstractParser<VideoFile> {
	private final boolean needPay;
	private final int playId;

	public VideoFileParser(boolean needPay, int playId) {
		this.needPay = needPay;
		this.playId = playId;
	}

	@Override
	public VideoFile parse(JSONObject json) throws JSONException {
		VideoFile videoFile = new VideoFile();
		JSONObject body = json.has("body") ? json.getJSONObject("body") : json;
		JSONObject file = getJSONObject(body, "videofile");
		if (file == null) {
			return videoFile;
		}
		if (needPay && has(file, "pay") && getInt(file.getJSONObject("pay"), String.valueOf(playId)) != 1) {
			return videoFile;
		}
		JSONObject infos = getJSONObject(file, "infos");
		if (infos == null) {
			return videoFile;
		}
		videoFile.setMp4_350(address(infos, "mp4_350"));
		videoFile.setMp4_1000(address(infos, "mp4_1000"));
		videoFile.setMp4_800_db(address(infos, "mp4_800_db"));
		videoFile.setMp4_1300_db(address(infos, "mp4_1300_db"));
		videoFile.setMp4_720p_db(address(infos, "mp4_720p_db"));
		videoFile.setMp4_1080p6m_db(address(infos, "mp4_1080p6m_db"));
		return videoFile;
	}

	private VideoFile.VideoSchedulingAddress address(JSONObject infos, String name) throws JSONException {
		JSONObject obj = getJSONObject(infos, name);
		if (obj == null) {
			return null;
		}
		VideoFile.VideoSchedulingAddress vsa = new VideoFile.VideoSchedulingAddress();
		vsa.setMainUrl(getString(obj, "mainUrl"));
		vsa.setBackUrl0(getString(obj, "backUrl0"));
		vsa.setBackUrl1(getString(obj, "backUrl1"));
		vsa.setBackUrl2(getString(obj, "backUrl2"));
		vsa.setStorepath(getString(obj, "storePath"));
		return vsa;
	}
}
