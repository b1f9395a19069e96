/*
 * Describes one recommended video in the form the recommendation player shows: titles, pictures in
 * three shapes, episode data, credits, category and pay flag. It can be built empty and filled
 * field by field, or mostly filled through the long constructor.
 */
package com.letv.core.bean;

/**
 * 符合推荐视频播放器展示格式的数据类型
 */
public class RecommendPlayer implements LetvBaseBean {
	private static final long serialVersionUID = 1L;
	public String cornerMark;// 角标
	public String title;// 电影标题
	public String subTitle;// 描述
	public String guest;// 嘉宾
	public String pidsubtitle;// 同剧信息
	/**
	 * Two play-count fields exist: playCount as text and Plist_play_count as an int; the
	 * constructor sets neither.
	 */
	public String playCount;// 播放次数 较控件增加
	public String releaseDate;// 上映时间
	public String subCategory;// 类型
	public String videoType;// 影片类型,相当于cid
	public String style; // 影视风格
	public String subname;
	public String picHT;// 竖图
	public String pic320;// 小图
	public String picST;// 横图
	public int type;// 类型，用来区分频道 针对竖图处理
	public int jump;// 是否是链接
	public int id;
	public int pid;
	public int isEnd;
	public int episode;
	public String pidname;
	public String director;//导演
	public String starring;//主演
	public String singer;//歌手
	public String score;
	public int cid;//视频所属分类，例如，自制剧为4，电影为1
	/**
	 * Held as text, so any arithmetic on the seconds needs parsing first.
	 */
	public String duration;//视频总时长，单位为秒
	public String area;//电影所属地区
	public String reid;//关联的乐视id（当数据来源为网状系统时该参数无意义)
	public String pay;//是否可用点点点支付（1代表是
	public String bucket;//视频封面图片所属域
	public int nowEpisodes;// 现在更新到第几集。
	public int Plist_play_count;// 播放次数
	public String dataArea;// 上映区域
	/**
	 * Leaves every field at null or zero for callers that fill fields one by one.
	 */
	public RecommendPlayer() {
	}

	/**
	 * Sets 23 of the 34 fields; cornerMark, subTitle, guest, pidsubtitle, playCount, releaseDate,
	 * subCategory, videoType, style, Plist_play_count and dataArea stay null or zero. Arguments
	 * are positional and pid comes second, so swapping id and pid compiles but stores wrong
	 * values.
	 */
	public RecommendPlayer(final int id, final int pid, final String title, final String subname,
			final String picHT, final String picST, final String pic320, final int type, final int jump, final int isEnd, final int episode,final int nowEpisodes, final String pidname,
			final String director, final String starring,final String singer,final String score,
			final int cid,final String duration,final String area,final String bucket,final String reid, final String pay) {
		this.id = id;
		this.title = title;
		this.subname = subname;
		this.picHT = picHT;
		this.picST = picST;
		this.pic320 = pic320;
		this.type = type;
		this.jump = jump;
		this.pid = pid;
		this.isEnd = isEnd;
		this.episode = episode;
		this.nowEpisodes = nowEpisodes;
		this.pidname = pidname;
		this.director = director;
		this.starring = starring;
		this.singer = singer;
		this.score = score;
		this.cid = cid;
		this.duration = duration;
		this.area = area;
		this.bucket = bucket;
		this.reid = reid;
		this.pay = pay;
	}
}
