package com.weibo.bean;

/**
 * 微博用户 (filled by com.weibo.parse.UserParser)
 */
public class User {
	public long id;
	public String idstr;
	public String screen_name;
	public String name;
	public String province;
	public String city;
	public String location;
	public String description;
	public String url;
	public String profile_image_url;
	public String profile_url;
	public String domain;
	public String weihao;
	public String gender;
	public int followers_count;
	public int friends_count;
	public int statuses_count;
	public int favourites_count;
	public String created_at;
	public boolean following;
	public boolean allow_all_act_msg;
	public boolean geo_enabled;
	public boolean verified;
	public int verified_type;
	public String remark;
	public boolean allow_all_comment;
	public String avatar_large;
	public String verified_reason;
	public boolean follow_me;
	public int online_status;
	public int bi_followers_count;
	public String lang;

	public void setId(long id) {
		this.id = id;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public void setProfile_url(String profile_url) {
		this.profile_url = profile_url;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setWeihao(String weihao) {
		this.weihao = weihao;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setFollowers_count(int followers_count) {
		this.followers_count = followers_count;
	}

	public void setFriends_count(int friends_count) {
		this.friends_count = friends_count;
	}

	public void setStatuses_count(int statuses_count) {
		this.statuses_count = statuses_count;
	}

	public void setFavourites_count(int favourites_count) {
		this.favourites_count = favourites_count;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setFollowing(boolean following) {
		this.following = following;
	}

	public void setAllow_all_act_msg(boolean allow_all_act_msg) {
		this.allow_all_act_msg = allow_all_act_msg;
	}

	public void setGeo_enabled(boolean geo_enabled) {
		this.geo_enabled = geo_enabled;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setVerified_type(int verified_type) {
		this.verified_type = verified_type;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAllow_all_comment(boolean allow_all_comment) {
		this.allow_all_comment = allow_all_comment;
	}

	public void setAvatar_large(String avatar_large) {
		this.avatar_large = avatar_large;
	}

	public void setVerified_reason(String verified_reason) {
		this.verified_reason = verified_reason;
	}

	public void setFollow_me(boolean follow_me) {
		this.follow_me = follow_me;
	}

	public void setOnline_status(int online_status) {
		this.online_status = online_status;
	}

	public void setBi_followers_count(int bi_followers_count) {
		this.bi_followers_count = bi_followers_count;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
