/*
 * Holds one source website's data for a video: intro, streams, episode counts, platform flags,
 * play URL, per-episode video_list, category, site, icon, src, data type, completion status and
 * tags. VarietySourceBinder reads site, src, ext_data and video_list from it, compares site with
 * "imgo" and indexes video_list by the tapped grid position. Unlike the other beans here, it does
 * not implement Serializable. Its accessors are plain with no validation. Counts such as episodes
 * and now_episode are strings, while data_type is an int that reads 0 when unset.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import com.letv.letvframework.servingBase.ExtraData;
import com.letv.letvframework.servingBase.IdAndNameBean;

import java.util.List;

/** 视频来源子对象 */
public class VideoSourceDataWebsite {
    /** 视频简介 */
	private String intro;
	/** 存储分辨率信息:720P,1080P,原画,超清,高清,标清 */
	private String play_streams;
    /** 集数 */
	private String episodes;
    /** 当前播放属于第几集 */
	private String now_episode;
    /** 播放源ID */
	private String album_id;
    /** 是否支持移动端:1支持0不支持 */
	private String is_mobile;
    /** 是否支持pc端:1支持0不支持 */
	private String is_pc;
    /** order_num */
	private String order_num;
    /** 是否支持TV端:1支持0不支持 */
	private String is_tv;
    /** letv_original_id */
	private String letv_original_id;
    /** 视频唯一播放地址 */
	private String video_play_url;
    /** 视频集数列表 */
	private List<VideoSourceDataWebsiteVideo_list> video_list;
    /** 分类 */
	private IdAndNameBean category;
	/** 来源站点 */
	private String site;
	/** 来源图标 */
	private String source_icon;
    /** 播放源 */
	private String src;
    /** 视频类型数据id */
	private int data_type;
    /** 视频播放完结状态 */
	private String episode_status;
    /** 标签 */
	private String tag_list;
	
	private String top_hot;

	/**
	 * Public and read directly, with no accessor; VarietySourceBinder checks it for null before
	 * reading playType.
	 */
	public ExtraData ext_data;

	public IdAndNameBean getCategory() {
		return category;
	}

	public String getAlbum_id() {
		return album_id;
	}

	public int getData_type() {
		return data_type;
	}

	public String getEpisode_status() {
		return episode_status;
	}

	public String getEpisodes() {
		return episodes;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * Per the field comments, the is_* flags are the strings "1" for supported and "0" for not, so
	 * compare them as strings.
	 */
	public String getIs_mobile() {
		return is_mobile;
	}

	public String getIs_pc() {
		return is_pc;
	}

	public String getIs_tv() {
		return is_tv;
	}

	public String getLetv_original_id() {
		return letv_original_id;
	}

	public String getNow_episode() {
		return now_episode;
	}

	public String getOrder_num() {
		return order_num;
	}

	public String getPlay_streams() {
		return play_streams;
	}

	public String getSite() {
		return site;
	}

	public String getSource_icon() {
		return source_icon;
	}

	public String getSrc() {
		return src;
	}

	public String getTag_list() {
		return tag_list;
	}

	public String getTop_hot() {
		return top_hot;
	}

	/**
	 * Returns the stored list itself, possibly null; the binder's click handler indexes it
	 * directly and relies on its catch when the list is null or too short.
	 */
	public List<VideoSourceDataWebsiteVideo_list> getVideo_list() {
		return video_list;
	}

	/** 视频唯一播放地址 */

	public String getVideo_play_url() {
		return video_play_url;
	}

	public void setCategory(IdAndNameBean category) {
		this.category = category;
	}

	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public void setData_type(int data_type) {
		this.data_type = data_type;
	}

	public void setEpisode_status(String episode_status) {
		this.episode_status = episode_status;
	}

	public void setEpisodes(String episodes) {
		this.episodes = episodes;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIs_mobile(String is_mobile) {
		this.is_mobile = is_mobile;
	}

	public void setIs_pc(String is_pc) {
		this.is_pc = is_pc;
	}

	public void setIs_tv(String is_tv) {
		this.is_tv = is_tv;
	}

	public void setLetv_original_id(String letv_original_id) {
		this.letv_original_id = letv_original_id;
	}

	public void setNow_episode(String now_episode) {
		this.now_episode = now_episode;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setPlay_streams(String play_streams) {
		this.play_streams = play_streams;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSource_icon(String source_icon) {
		this.source_icon = source_icon;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setTag_list(String tag_list) {
		this.tag_list = tag_list;
	}

	public void setTop_hot(String top_hot) {
		this.top_hot = top_hot;
	}

	public void setVideo_list(List<VideoSourceDataWebsiteVideo_list> video_list) {
		this.video_list = video_list;
	}

	public void setVideo_play_url(String video_play_url) {
		this.video_play_url = video_play_url;
	}

}
