/*
 * Holds one entry of a website's episode list: episode label, segment name, link, dead link, data
 * type, pay flag and the public ids vid and svid. VarietySourceBinder reads name as the web-view
 * title and svid for imgo player jumps.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

/** 视频集数列表 */
public class VideoSourceDataWebsiteVideo_list {
    /** 集数 */
    private String episode;
    /** 片段名 */
    private String name;
    /** 链接 */
    private String url;
    private String dead_link;
    private int data_type;
    private String is_pay;
    /**
     * vid and svid are public fields with no accessors; svid is what the imgo jump passes as
     * video_id.
     */
    public String vid;
    public String svid;
	public int getData_type() {
		return data_type;
	}
	public String getDead_link() {
		return dead_link;
	}
	public String getEpisode() {
		return episode;
	}
	public String getIs_pay() {
		return is_pay;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public void setData_type(int data_type) {
		this.data_type = data_type;
	}
	public void setDead_link(String dead_link) {
		this.dead_link = dead_link;
	}
	public void setEpisode(String episode) {
		this.episode = episode;
	}
	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
