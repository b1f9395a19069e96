/*
 * Holds the data for a tab's text link. It has the same fields as SurroundVideoMetaData, covering
 * ids, play and pay flags, titles, episode info, pictures, URLs and tags. It also adds padPic,
 * which toString does not print. The range check and toString work the same way as in that class.
 */
package com.letv.core.bean;

import java.util.ArrayList;

/**
 * desc:角标文字链接
 */

public class TabTextLinkBean implements LetvBaseBean{

	private static final long serialVersionUID = 1L;
	public int jump;
	public int play;
	public String cmsid;// 源cmsid
	public int pid;
	public int vid;//最新一集当前集的vid，非专辑有效
	public String zid;
	public int pay;
	public String nameCn;
	public String subTitle;
	public String duration;// "3.24"
	/**
	 * Not initialised, so it is null until a list is assigned.
	 */
	public ArrayList<SiftKVP> showTagList;//标签
	public String albumType;//单集类型或专辑类型 （在这儿积极代表普通视频 积极是付费的单点） 0普通专辑，1付费专辑，10单点视频
	public String tag;
	public int at;// 原始集数
	public String episode;//是不是最新集
	public String nowEpisodes;
	public int isEnd;
	public int type;// 专辑最新(0) 专辑非最新(1) 现场直播播放页(2)
	public String videoType;
	public boolean varietyShow;// 是否是综艺类型
	public String singer;
	/**
	 * The three extendsExtend strings start as explicit nulls; only the range value is read by
	 * code in this class.
	 */
	public String extendsExtendCid = null;
	public String extendsExtendPid = null;
	public String extendsExtendRange = null;
	public String mobilePic;// 3s视频用到
	public String webUrl;// 存储视频的播放页url，只是用做评论，可能跟正常的播放地址不一致
	public String webViewUrl;
	public String streamCode;
	public String streamUrl;
	public String tm;// 评论内容
	public int cid;
	public String is_rec;//字段用以标识当前视频是非是最近在看 0不是最近在看  1是最近在看
	public String padPic;

	/**
	 * True only for the string "1" in any letter case. A null, empty or other value gives false.
	 */
	public boolean getExtendsExtendRange() {
		if (extendsExtendRange != null && "1".equalsIgnoreCase(extendsExtendRange)) {// 内容仅限站酷、无线施用
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prints each field except padPic in name='value' form, and null strings print as null. The
	 * label is the same one SurroundVideoMetaData uses.
	 */
	@Override
	public String toString() {
		return "SurroundVideoMetaDataPlayerLibs{" + "cmsid='" + cmsid + '\'' + ", pid=" + pid + ", vid=" + vid + ", zid='" + zid + '\'' + ", nameCn='" + nameCn
				+ '\'' + ", subTitle='" + subTitle + '\'' + ", cid=" + cid + ", type=" + type + ", albumType='" + albumType + '\'' + ", videoType='" + videoType
				+ '\'' + ", varietyShow=" + varietyShow + ", at=" + at + ", episode='" + episode + '\'' + ", nowEpisodes='" + nowEpisodes + '\'' + ", isEnd="
				+ isEnd + ", play=" + play + ", jump=" + jump + ", pay=" + pay + ", tag='" + tag + '\'' + ", mobilePic='" + mobilePic + '\'' + ", streamCode='"
				+ streamCode + '\'' + ", webUrl='" + webUrl + '\'' + ", webViewUrl='" + webViewUrl + '\'' + ", streamUrl='" + streamUrl + '\'' + ", tm='" + tm
				+ '\'' + ", duration='" + duration + '\'' + ", singer='" + singer + '\'' + ", is_rec='" + is_rec + '\''
				+ ", extendsExtendRange='" + extendsExtendRange + '\'' + ", extendsExtendCid='" + extendsExtendCid + '\'' + ", extendsExtendPid='"
				+ extendsExtendPid + '\'' + ", showTagList=" + showTagList + '}';
	}
}
