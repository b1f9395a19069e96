/*
 * Carries one search-suggestion entry as a plain bean: each private field has a matching getter
 * and setter that read or replace it directly, with no validation, copying or derived values.
 * Fields left unset stay null, the int fields default to 0 and hasWorks defaults to false. Nested
 * types (IdAndNameBean, PosterBean, VideoMetaData, SuggestStarWork) are held by reference, so one
 * instance describes a single item together with its people, posters, videos and works.
 */
package com.letv.lesophoneclient.module.search.model;

import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.letvframework.servingBase.PosterBean;
import com.letv.letvframework.servingBase.VideoMetaData;

import java.util.List;

import bean.BaseBean;

public class SearchSuggestData implements BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored independently of works: no setter updates one when the other changes, so the flag and
	 * the list can disagree.
	 */
	private boolean hasWorks;
	private List<IdAndNameBean> professional;
	private String album_id;
	private String area_name;
	private IdAndNameBean category;
	private String data_type;
	private List<IdAndNameBean> director;
	private int episodes;
	/**
	 * Kept as a raw int; nothing here maps it to a boolean, so callers decide which values count
	 * as ended.
	 */
	private int is_end;
	private String le_id;
	private String letv_original_id;
	private String name;
	/**
	 * Set separately from episodes; no check keeps it within that total.
	 */
	private int now_episode;
	private String global_id;
	private List<PosterBean> poster;
	private String src;
	private String star_id;

	private List<IdAndNameBean> starring;

	private List<IdAndNameBean> sub_category;

	private String sub_src;
	private String video_id;

	private List<VideoMetaData> video_list;

	private IdAndNameBean video_type;

	/**
	 * Entries of SuggestStarWork, whose src reads "1" until a setter replaces it.
	 */
	private List<SuggestStarWork> works;

	public String getAlbum_id() {
		return album_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public IdAndNameBean getCategory() {
		return category;
	}

	public String getData_type() {
		return data_type;
	}

	public List<IdAndNameBean> getDirector() {
		return director;
	}

	public int getEpisodes() {
		return episodes;
	}

	public String getGlobal_id() {
		return global_id;
	}

	public int getIs_end() {
		return is_end;
	}

	public String getLe_id() {
		return le_id;
	}

	public String getLetv_original_id() {
		return letv_original_id;
	}

	public String getName() {
		return name;
	}

	public int getNow_episode() {
		return now_episode;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object; the other list getters behave the same way.
	 */
	public List<PosterBean> getPoster() {
		return poster;
	}

	public List<IdAndNameBean> getProfessional() {
		return professional;
	}

	public String getSrc() {
		return src;
	}

	public String getStar_id() {
		return star_id;
	}

	public List<IdAndNameBean> getStarring() {
		return starring;
	}

	public List<IdAndNameBean> getSub_category() {
		return sub_category;
	}

	public String getSub_src() {
		return sub_src;
	}

	public String getVideo_id() {
		return video_id;
	}

	public List<VideoMetaData> getVideo_list() {
		return video_list;
	}

	public IdAndNameBean getVideo_type() {
		return video_type;
	}

	public List<SuggestStarWork> getWorks() {
		return works;
	}

	public boolean isHasWorks() {
		return hasWorks;
	}

	/**
	 * Setters store the given value or reference as is; passing null clears the field.
	 */
	public void setAlbum_id(String album_id) {
		this.album_id = album_id;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public void setCategory(IdAndNameBean category) {
		this.category = category;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public void setDirector(List<IdAndNameBean> director) {
		this.director = director;
	}

	public void setEpisodes(int episodes) {
		this.episodes = episodes;
	}

	public void setGlobal_id(String global_id) {
		this.global_id = global_id;
	}

	public void setHasWorks(boolean hasWorks) {
		this.hasWorks = hasWorks;
	}

	public void setIs_end(int is_end) {
		this.is_end = is_end;
	}

	public void setLe_id(String le_id) {
		this.le_id = le_id;
	}

	public void setLetv_original_id(String letv_original_id) {
		this.letv_original_id = letv_original_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNow_episode(int now_episode) {
		this.now_episode = now_episode;
	}

	public void setPoster(List<PosterBean> poster) {
		this.poster = poster;
	}

	public void setProfessional(List<IdAndNameBean> professional) {
		this.professional = professional;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setStar_id(String star_id) {
		this.star_id = star_id;
	}

	public void setStarring(List<IdAndNameBean> starring) {
		this.starring = starring;
	}

	public void setSub_category(List<IdAndNameBean> sub_category) {
		this.sub_category = sub_category;
	}

	public void setSub_src(String sub_src) {
		this.sub_src = sub_src;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	/**
	 * Keeps the reference passed in, so later edits to the caller's list are visible here.
	 */
	public void setVideo_list(List<VideoMetaData> video_list) {
		this.video_list = video_list;
	}

	public void setVideo_type(IdAndNameBean video_type) {
		this.video_type = video_type;
	}

	public void setWorks(List<SuggestStarWork> works) {
		this.works = works;
	}

}
