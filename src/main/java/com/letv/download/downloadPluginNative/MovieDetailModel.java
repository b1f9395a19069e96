package com.letv.download.downloadPluginNative;

/**
 * Plain data holder passed to the native AddDownloadWithMovieDetail call; every field except type
 * and pay is a string, and type starts at 1.
 */
public class MovieDetailModel {
	public String id;
	/** 剧集ID(父集ID) **/
	public String pid;
	/** 分类ID **/
	public String cid;
	/** 子类型 **/
	public String subCategory;
	/** 评分 **/
	public String score;
	/** 播出电视台 **/
	public String playTv;
	/** 片长 **/
	public String duration;
	/** 名称 **/
	public String nameCn;
	/** 主演 **/
	public String starring;
	/** 学校 **/
	public String school;
	/** 地区 **/
	public String area;
	/** 上映时间 **/
	public String releaseDate;
	/** 剧集描述 **/
	public String desc;
	/** 类型 **/
	public int type = 1;
	/**
	 * 是否vip节点
	 */
	public boolean pay;
	/**
	 * 是否vip下载
	 */
	public String isVipDownload;

	public String __episode;
	public String __stamp;

	/**下载到库所用的路径**/
	public String directory;
	public String __varietyShow;
	public String __isEnd;
}
