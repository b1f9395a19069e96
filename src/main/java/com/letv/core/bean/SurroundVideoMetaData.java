/*
 * Plain metadata for a surrounding video item. It holds album and video ids, play and pay flags,
 * titles, episode info, pictures, stream and page URLs, and tags. Besides its fields it gives one
 * derived check, the range flag, and a toString that prints every field.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class SurroundVideoMetaData {
	public int at;// 原始集数
	public int cid;
	/**
	 * Per the existing note, 0 means latest in the album, 1 not latest, and 2 a live play page.
	 */
	public int type;// 专辑最新(0) 专辑非最新(1) 现场直播播放页(2)
	// 这儿仅包含了播放所需的数据
	public String cmsid;// 源cmsid
	public String albumType;
	public String videoType;
	public String zid;// 专辑页
	public String nowEpisodes;
	public String episode;//是不是最新集
	public int isEnd;

	public String tag;
	public boolean varietyShow;// 是否是综艺类型
	// 播放字段
	public int jump;
	public int play;
	public String nameCn;
	public String subTitle;
	public int pid;
	public int vid;//最新一集当前集的vid，非专辑有效
	// 播放限制字段无
	public int pay;
	public String tm;// 评论内容
	public String mobilePic;// 3s视频用到
	public ArrayList<SiftKVP> showTagList;
	public String duration;// "3.24"

	/**
	 * The three extendsExtend strings start as explicit nulls; only the range value is read by
	 * code in this class.
	 */
	public String extendsExtendRange = null;
	public String extendsExtendCid = null;
	public String extendsExtendPid = null;

	public String singer;
	public String streamCode;
	public String webUrl;// 存储视频的播放页url，只是用做评论，可能跟正常的播放地址不一致
	public String webViewUrl;
	public String streamUrl;
	public String is_rec;//字段用以标识当前视频是非是最近在看 0不是最近在看  1是最近在看
	

	/**
	 * Only the string "1" gives true, in any letter case. Null, empty or any other text gives
	 * false.
	 */
	public boolean getExtendsExtendRange() {
		if (extendsExtendRange != null
				&& "1".equalsIgnoreCase(
						extendsExtendRange)) {// 内容仅限站酷、无线施用
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prints every field in name='value' form. Null strings print as null, and showTagList prints
	 * through the list's own toString.
	 */
	@Override
	public String toString() {
		return "SurroundVideoMetaDataPlayerLibs{" + "cmsid='"
				+ cmsid + '\'' + ", pid=" + pid + ", vid=" + vid + ", zid='"
				+ zid + '\'' + ", nameCn='" + nameCn + '\'' + ", subTitle='"
				+ subTitle + '\'' + ", cid=" + cid + ", type=" + type
				+ ", albumType='" + albumType + '\'' + ", videoType='"
				+ videoType + '\'' + ", varietyShow=" + varietyShow + ", at="
				+ at + ", episode='" + episode + '\'' + ", nowEpisodes='"
				+ nowEpisodes + '\'' + ", isEnd=" + isEnd + ", play=" + play
				+ ", jump=" + jump + ", pay=" + pay + ", tag='" + tag + '\''
				+ ", mobilePic='" + mobilePic + '\'' + ", streamCode='"
				+ streamCode + '\'' + ", webUrl='" + webUrl + '\''
				+ ", webViewUrl='" + webViewUrl + '\'' + ", streamUrl='"
				+ streamUrl + '\'' + ", tm='" + tm + '\'' + ", duration='"
				+ duration + '\'' + ", singer='" + singer + '\''
				+ ", is_rec='" + is_rec + '\''+ ", extendsExtendRange='"
				+ extendsExtendRange + '\'' + ", extendsExtendCid='"
				+ extendsExtendCid + '\'' + ", extendsExtendPid='"
				+ extendsExtendPid + '\'' + ", showTagList=" + showTagList
				+ '}';
	}

}
