/*
 * Holds one album's catalog data as strings, plus nested episode and album lists, and sends it
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * write and read the same fields in the same fixed order, with each list sent as a count followed
 * by that many parcelables, so the two must always be changed together. Some getters change state
 * when read: getAid caches a value parsed from id, and getArea, getScore and getYear store their
 * adjusted result back into the field. clone copies fields through the setters, and the nested
 * Channel and Type classes only hold int constants.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.letv.android.client.pad.utils.ParcelUtils;
import com.letv.android.client.pad.utils.Utils;

public class Album implements BaseType, Parcelable {

	/**
	 * Defaults to "0", so getAid on a freshly built Album parses it to 0 instead of throwing on a
	 * null string.
	 */
	private String id = "0";
	private String title;

	private String intro;

	private String icon = "";

	private String time_length;

	private String style = "";

	private String score;

	private String director;

	private String actor;

	private String tags;

	private String count;

	private String year;

	/**
	 * After unparceling this is never null, because the Parcel constructor always creates a Group,
	 * so a null list on the sending side arrives as an empty one.
	 */
	private Group<Episode> episodes;
	/**
	 * Unlike episodes, these three lists stay null after unparceling unless at least one non-null
	 * Album is read for them, and null entries read from the parcel are dropped.
	 */
	private Group<Album> l_list;
	private Group<Album> d_list;
	private Group<Album> a_list;

	private String allowforeign;

	private String tv;

	private String rcompany;

	private String area;

	private String subcate;

	private String isend = "";

	private String url;

	private String url_title;

	private String url_pic;
	private String url_intro;

	private String stamp;

	private String icon_1;

	private String url_pic_1;
	private String starringtype;
	private String language;

	private String albumtype;
	private String singleprice;

	private String allowmonth;

	private String assign_pf;

	private String paydate;

	/**
	 * Neither written to the parcel nor set by clone, so any copy made either way starts with
	 * false.
	 */
	private boolean isPlay;
	private String albumtypeStamp;
	private String subtitle;

	private String playcount;

	/**
	 * Cached numeric form of id; a value of 0 or less means it has not been computed yet, see
	 * getAid.
	 */
	private int aid;

	/**
	 * Parses id only when aid is 0 or less, then caches the result. With the default id "0" the
	 * parse yields 0, so nothing sticks and every call parses again. A non-numeric id makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int getAid() {
		if (aid <= 0) {
			aid = Integer.parseInt(getId());
		}
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public String getSingleprice() {
		return singleprice;
	}

	public void setSingleprice(String singleprice) {
		this.singleprice = singleprice;
	}

	public String getPaydate() {
		return paydate;
	}

	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public String getAllowmonth() {
		return allowmonth;
	}

	public void setAllowmonth(String allowmonth) {
		this.allowmonth = allowmonth;
	}

	public String getAssign_pf() {
		return assign_pf;
	}

	public void setAssign_pf(String assign_pf) {
		this.assign_pf = assign_pf;
	}

	/**
	 * Builds a new Album and copies most scalar fields through the setters. The episode and album
	 * lists, isPlay, singleprice, allowmonth, assign_pf, paydate, subtitle, playcount and the
	 * second block of fields below keep their defaults on the copy. aid is carried over, so the
	 * copy re-parses id only when aid is 0 or less.
	 */
	public Album clone() {
		Album copyAlbum = new Album();
		copyAlbum.setActor(actor);
		copyAlbum.setAlbumIntro(intro);
		copyAlbum.setAlbumtype(albumtype);
		copyAlbum.setAllowforeign(allowforeign);
		copyAlbum.setArea(area);
		copyAlbum.setAt(at);
		copyAlbum.setCid(cid);
		copyAlbum.setCount(count);
		copyAlbum.setDirector(director);
		copyAlbum.setIcon(icon);
		copyAlbum.setIcon_1(icon_1);
		copyAlbum.setId(id);
		copyAlbum.setIsend(isend);
		copyAlbum.setLanguage(language);
		copyAlbum.setRcompany(rcompany);
		copyAlbum.setScore(score);
		copyAlbum.setStamp(stamp);
		copyAlbum.setStarringtype(starringtype);
		copyAlbum.setStyle(style);
		copyAlbum.setSubcate(subcate);
		copyAlbum.setTags(tags);
		copyAlbum.setTime_length(time_length);
		copyAlbum.setTitle(title);
		copyAlbum.setTv(tv);
		copyAlbum.setType(type);
		copyAlbum.setUrl(url);
		copyAlbum.setUrl_intro(url_intro);
		copyAlbum.setUrl_pic(url_pic);
		copyAlbum.setUrl_pic_1(url_pic_1);
		copyAlbum.setUrl_title(url_title);
		copyAlbum.setYear(year);
		copyAlbum.setAlbumtypeStamp(albumtypeStamp);
		copyAlbum.setAid(aid);
		return copyAlbum;
	}

	public String getUrl_pic_1() {
		return url_pic_1;
	}

	public void setUrl_pic_1(String url_pic_1) {
		this.url_pic_1 = url_pic_1;
	}

	public String getIcon_1() {
		return icon_1;
	}

	public void setIcon_1(String icon_1) {
		this.icon_1 = icon_1;
	}

	public String getStamp() {
		return stamp;
	}

	public void setStamp(String stamp) {
		this.stamp = stamp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl_title() {
		return url_title;
	}

	public void setUrl_title(String url_title) {
		this.url_title = url_title;
	}

	public String getUrl_pic() {
		return url_pic;
	}

	public void setUrl_pic(String url_pic) {
		this.url_pic = url_pic;
	}

	public String getUrl_intro() {
		return url_intro;
	}

	public void setUrl_intro(String url_intro) {
		this.url_intro = url_intro;
	}

	public String getTv() {
		return tv;
	}

	public void setTv(String tv) {
		this.tv = tv;
	}

	public String getRcompany() {
		return rcompany;
	}

	public void setRcompany(String rcompany) {
		this.rcompany = rcompany;
	}

	/**
	 * Replaces a null or empty area with a fixed placeholder text and stores it. After the first
	 * call the field itself holds that text, so writeToParcel, clone and toString see it too.
	 */
	public String getArea() {
		if (TextUtils.isEmpty(area)) {
			area = "暂无";
		}
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSubcate() {
		return subcate;
	}

	public void setSubcate(String subcate) {
		this.subcate = subcate;
	}

	public String getIsend() {
		return isend;
	}

	public void setIsend(String isend) {
		this.isend = isend;
	}

	public String getAllowforeign() {
		return allowforeign;
	}

	public void setAllowforeign(String allowforeign) {
		this.allowforeign = allowforeign;
	}

	/**
	 * Defaults to "100"; both clone and the parcel carry it.
	 */
	private String at = "100";

	public String getAt() {
		return at;
	}

	public void setAt(String at) {
		this.at = at;
	}

	public Group<Episode> getEpisodes() {
		return episodes;
	}

	public void setEpisodes(Group<Episode> episodes) {
		this.episodes = episodes;
	}

	public Group<Album> getL_list() {
		return l_list;
	}

	public void setL_list(Group<Album> l_list) {
		this.l_list = l_list;
	}

	public Group<Album> getD_list() {
		return d_list;
	}

	public void setD_list(Group<Album> d_list) {
		this.d_list = d_list;
	}

	public Group<Album> getA_list() {
		return a_list;
	}

	public void setA_list(Group<Album> a_list) {
		this.a_list = a_list;
	}

	private String cid;

	/**
	 * The only field the parcel writes as a raw int instead of through ParcelUtils; it sits
	 * between cid and icon in the layout.
	 */
	private int type;

	/**
	 * Each call passes the stored year through Utils.timeString and writes the result back. After
	 * the first call the field holds the converted value, later calls pass that value through
	 * again, and clone, the parcel and toString see whatever form was last stored.
	 */
	public String getYear() {
		year = Utils.timeString(year);
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Same rule as getArea: a null or empty score is replaced by the placeholder text and stored.
	 */
	public String getScore() {
		if (TextUtils.isEmpty(score)) {
			score = "暂无";
		}
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlbumIntro() {
		return intro;
	}

	public void setAlbumIntro(String albumIntro) {
		this.intro = albumIntro;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTime_length() {
		return time_length;
	}

	public void setTime_length(String time_length) {
		this.time_length = time_length;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Leaves every field at its declared default: id "0", at "100", empty strings where the
	 * declaration gives them, and null, false or 0 elsewhere.
	 */
	public Album() {

	}

	/**
	 * Reads values in exactly the order writeToParcel writes them. A read out of step shifts every
	 * later value into the wrong field.
	 */
	private Album(Parcel in) {
		id = ParcelUtils.readStringFromParcel(in);
		assign_pf = ParcelUtils.readStringFromParcel(in);
		singleprice = ParcelUtils.readStringFromParcel(in);
		allowmonth = ParcelUtils.readStringFromParcel(in);
		paydate = ParcelUtils.readStringFromParcel(in);
		title = ParcelUtils.readStringFromParcel(in);
		intro = ParcelUtils.readStringFromParcel(in);
		cid = ParcelUtils.readStringFromParcel(in);
		type = in.readInt();
		icon = ParcelUtils.readStringFromParcel(in);
		time_length = ParcelUtils.readStringFromParcel(in);
		at = ParcelUtils.readStringFromParcel(in);
		score = ParcelUtils.readStringFromParcel(in);
		director = ParcelUtils.readStringFromParcel(in);
		actor = ParcelUtils.readStringFromParcel(in);
		tags = ParcelUtils.readStringFromParcel(in);
		count = ParcelUtils.readStringFromParcel(in);
		year = ParcelUtils.readStringFromParcel(in);
		style = ParcelUtils.readStringFromParcel(in);
		episodes = new Group<Episode>();
		// Each list arrives as a count followed by that many parcelables, and each is read into
		// its own Group.
		int numEpisodes = in.readInt();
		int i;
		for (i = 0; i < numEpisodes; i++) {
			// Episodes are added even when readParcelable returns null, unlike the album lists
			// below.
			Episode item = in.readParcelable(Episode.class.getClassLoader());
			episodes.add(item);
		}
		int l_num = in.readInt();
		for (i = 0; i < l_num; i++) {
			// Nested Albums are rebuilt through CREATOR, which recurses into this constructor
			// using the same class loader.
			Album album = in.readParcelable(Album.class.getClassLoader());
			if (album != null) {
				if (l_list == null) {
					l_list = new Group<Album>();
				}
				l_list.add(album);
			}
		}
		int d_num = in.readInt();
		for (i = 0; i < d_num; i++) {
			Album album = in.readParcelable(Album.class.getClassLoader());
			if (album != null) {
				if (d_list == null) {
					d_list = new Group<Album>();
				}
				d_list.add(album);
			}
		}
		int a_num = in.readInt();
		for (i = 0; i < a_num; i++) {
			Album album = in.readParcelable(Album.class.getClassLoader());
			if (album != null) {
				if (a_list == null) {
					a_list = new Group<Album>();
				}
				a_list.add(album);
			}
		}
		allowforeign = ParcelUtils.readStringFromParcel(in);
		tv = ParcelUtils.readStringFromParcel(in);
		rcompany = ParcelUtils.readStringFromParcel(in);
		area = ParcelUtils.readStringFromParcel(in);
		subcate = ParcelUtils.readStringFromParcel(in);
		isend = ParcelUtils.readStringFromParcel(in);
		url = ParcelUtils.readStringFromParcel(in);
		url_title = ParcelUtils.readStringFromParcel(in);
		url_pic = ParcelUtils.readStringFromParcel(in);
		url_intro = ParcelUtils.readStringFromParcel(in);
		stamp = ParcelUtils.readStringFromParcel(in);
		icon_1 = ParcelUtils.readStringFromParcel(in);
		url_pic_1 = ParcelUtils.readStringFromParcel(in);
		starringtype = ParcelUtils.readStringFromParcel(in);
		language = ParcelUtils.readStringFromParcel(in);
		albumtype = ParcelUtils.readStringFromParcel(in);
		subtitle = ParcelUtils.readStringFromParcel(in);
		playcount = ParcelUtils.readStringFromParcel(in);
		albumtypeStamp = ParcelUtils.readStringFromParcel(in);
		// aid travels as its decimal string: for example 42 is written as "42" and parsed back to
		// 42. A string that is not a whole number would make parseInt throw.
		aid = Integer.parseInt(ParcelUtils.readStringFromParcel(in));
		pay = ParcelUtils.readStringFromParcel(in);
	}

	/**
	 * Returns 0 because no special contents such as file descriptors are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the layout the Parcel constructor expects. isPlay and every field in the second block
	 * except pay are not written, so the receiving side gets their declared defaults.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeStringToParcel(out, id);
		ParcelUtils.writeStringToParcel(out, assign_pf);
		ParcelUtils.writeStringToParcel(out, singleprice);
		ParcelUtils.writeStringToParcel(out, allowmonth);
		ParcelUtils.writeStringToParcel(out, paydate);
		ParcelUtils.writeStringToParcel(out, title);
		ParcelUtils.writeStringToParcel(out, intro);
		ParcelUtils.writeStringToParcel(out, cid);
		out.writeInt(type);
		ParcelUtils.writeStringToParcel(out, icon);
		ParcelUtils.writeStringToParcel(out, time_length);
		ParcelUtils.writeStringToParcel(out, at);
		ParcelUtils.writeStringToParcel(out, score);
		ParcelUtils.writeStringToParcel(out, director);
		ParcelUtils.writeStringToParcel(out, actor);
		ParcelUtils.writeStringToParcel(out, tags);
		ParcelUtils.writeStringToParcel(out, count);
		ParcelUtils.writeStringToParcel(out, year);
		ParcelUtils.writeStringToParcel(out, style);
		// A null list is written as count 0, which the reader cannot tell apart from an empty
		// list.
		if (episodes != null) {
			out.writeInt(episodes.size());
			for (int i = 0; i < episodes.size(); i++) {
				out.writeParcelable(episodes.get(i), flags);
			}
		} else {
			out.writeInt(0);
		}
		// The three album lists use the same count-then-items layout as episodes, in the order
		// l_list, d_list, a_list.
		if (l_list != null) {
			out.writeInt(l_list.size());
			for (int i = 0; i < l_list.size(); i++) {
				out.writeParcelable(l_list.get(i), flags);
			}
		} else {
			out.writeInt(0);
		}
		if (d_list != null) {
			out.writeInt(d_list.size());
			for (int i = 0; i < d_list.size(); i++) {
				out.writeParcelable(d_list.get(i), flags);
			}
		} else {
			out.writeInt(0);
		}
		if (a_list != null) {
			out.writeInt(a_list.size());
			for (int i = 0; i < a_list.size(); i++) {
				out.writeParcelable(a_list.get(i), flags);
			}
		} else {
			out.writeInt(0);
		}
		ParcelUtils.writeStringToParcel(out, allowforeign);
		ParcelUtils.writeStringToParcel(out, tv);
		ParcelUtils.writeStringToParcel(out, rcompany);
		ParcelUtils.writeStringToParcel(out, area);
		ParcelUtils.writeStringToParcel(out, subcate);
		ParcelUtils.writeStringToParcel(out, isend);
		ParcelUtils.writeStringToParcel(out, url);
		ParcelUtils.writeStringToParcel(out, url_title);
		ParcelUtils.writeStringToParcel(out, url_pic);
		ParcelUtils.writeStringToParcel(out, url_intro);
		ParcelUtils.writeStringToParcel(out, stamp);
		ParcelUtils.writeStringToParcel(out, icon_1);
		ParcelUtils.writeStringToParcel(out, url_pic_1);
		ParcelUtils.writeStringToParcel(out, starringtype);
		ParcelUtils.writeStringToParcel(out, language);
		ParcelUtils.writeStringToParcel(out, albumtype);
		ParcelUtils.writeStringToParcel(out, subtitle);
		ParcelUtils.writeStringToParcel(out, playcount);
		ParcelUtils.writeStringToParcel(out, albumtypeStamp);
		// aid goes out as a string so the reader can turn it back into an int with
		// Integer.parseInt.
		ParcelUtils.writeStringToParcel(out, "" + aid);
		// pay is written as is, like the other String fields, so a null pay stays null.
		ParcelUtils.writeStringToParcel(out, pay);
	}

	/**
	 * Android reads this static CREATOR to build Albums from a parcel, including the nested ones
	 * read in the constructor. newArray only allocates an array of nulls.
	 */
	public static Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
		public Album createFromParcel(Parcel in) {
			return new Album(in);
		}

		public Album[] newArray(int size) {
			return new Album[size];
		}

	};

	public String getStarringtype() {
		return starringtype;
	}

	public void setStarringtype(String starringtype) {
		this.starringtype = starringtype;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getAlbumtype() {
		return albumtype;
	}

	public void setAlbumtype(String albumtype) {
		this.albumtype = albumtype;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getPlaycount() {
		return playcount;
	}

	public void setPlaycount(String playcount) {
		this.playcount = playcount;
	}

	public String getAlbumtypeStamp() {
		return albumtypeStamp;
	}

	public void setAlbumtypeStamp(String albumtypeStamp) {
		this.albumtypeStamp = albumtypeStamp;
	}

	/**
	 * Int codes for content channels, each one's trailing note naming its channel. The 1000 and
	 * 1001 codes sit apart from the small numbered ones.
	 */
	public static class Channel {
		public static final int TYPE_MOVIE = 1; // 电影
		public static final int TYPE_VIP = 1000; // vip专属
		public static final int TYPE_TV = 2; // 电视剧
		public static final int TYPE_JOY = 3; // 娱乐
		public static final int TYPE_SPORT = 4; // 体育
		public static final int TYPE_CARTOON = 5; // 动漫
		public static final int TYPE_DOLBY = 1001; // 杜比
		public static final int TYPE_TVSHOW = 11; // 电视综艺
		public static final int TYPE_CAR = 14; // 汽车
		public static final int TYPE_LETV_MAKE = 19;
		public static final int TYPE_FASHION = 20; // 时尚
		public static final int TYPE_ECONOMY = 22; // 财经
		public static final int TYPE_TOUR = 23; // 旅游
		public static final int TYPE_MUSIC = 9; // 音乐
		public static final int TYPE_OPEN_CLASS = 17; // 公开课
		public static final int TYPE_DOCUMENT_FILM = 16; // 纪录片

	}

	public static class Type {
		public static final int VRS_MANG = 1;
		public static final int PTV = 2;
		public static final int VRS_ONE = 3;

	}

	/**
	 * A second block of fields, all defaulting to the empty string. Of these only pay goes through
	 * the parcel, and clone copies none of them.
	 */
	private String pid = "";
	private String vid = "";
	private String nameCn = "";
	/**
	 * Separate from the subtitle field above, which is the one the parcel carries. This one is not
	 * written to the parcel.
	 */
	private String subTitle = "";
	private String episode = "";
	private String nowEpisodes = "";
	/**
	 * Separate from isend above, which clone and the parcel carry. This one stays empty on any
	 * copy.
	 */
	private String isEnd = "";
	/**
	 * Unlike its neighbours, pay is read and written by the parcel, as the last value.
	 */
	private String pay = "";
	private String tag = "";
	private String pic = "";
	private String pic_200_150 = "";
	private String streamCode = "";
	private String webUrl = "";
	private String webViewUrl = "";
	private String streamUrl = "";
	private String tm = "";

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getEpisode() {
		return episode;
	}

	public void setEpisode(String episode) {
		this.episode = episode;
	}

	public String getNowEpisodes() {
		return nowEpisodes;
	}

	public void setNowEpisodes(String nowEpisodes) {
		this.nowEpisodes = nowEpisodes;
	}

	public String getIsEnd() {
		return isEnd;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPic_200_150() {
		return pic_200_150;
	}

	public void setPic_200_150(String pic_200_150) {
		this.pic_200_150 = pic_200_150;
	}

	public String getStreamCode() {
		return streamCode;
	}

	public void setStreamCode(String streamCode) {
		this.streamCode = streamCode;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getWebViewUrl() {
		return webViewUrl;
	}

	public void setWebViewUrl(String webViewUrl) {
		this.webViewUrl = webViewUrl;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public String getTm() {
		return tm;
	}

	public void setTm(String tm) {
		this.tm = tm;
	}

	/**
	 * Reads the fields directly, so unlike getArea, getScore and getYear it never changes them.
	 * Nested lists print through their own toString, and null values print as "null".
	 */
	@Override
	public String toString() {
		return "Album{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", intro='" + intro + '\'' +
				", icon='" + icon + '\'' +
				", time_length='" + time_length + '\'' +
				", score='" + score + '\'' +
				", director='" + director + '\'' +
				", actor='" + actor + '\'' +
				", tags='" + tags + '\'' +
				", count='" + count + '\'' +
				", year='" + year + '\'' +
				", style='" + style + '\'' +
				", l_list=" + l_list +
				", d_list=" + d_list +
				", a_list=" + a_list +
				", episodes=" + episodes +
				", allowforeign='" + allowforeign + '\'' +
				", tv='" + tv + '\'' +
				", rcompany='" + rcompany + '\'' +
				", area='" + area + '\'' +
				", subcate='" + subcate + '\'' +
				", isend='" + isend + '\'' +
				", url='" + url + '\'' +
				", url_title='" + url_title + '\'' +
				", url_pic='" + url_pic + '\'' +
				", url_intro='" + url_intro + '\'' +
				", stamp='" + stamp + '\'' +
				", icon_1='" + icon_1 + '\'' +
				", url_pic_1='" + url_pic_1 + '\'' +
				", starringtype='" + starringtype + '\'' +
				", language='" + language + '\'' +
				", albumtype='" + albumtype + '\'' +
				", singleprice='" + singleprice + '\'' +
				", allowmonth='" + allowmonth + '\'' +
				", assign_pf='" + assign_pf + '\'' +
				", paydate='" + paydate + '\'' +
				", isPlay=" + isPlay +
				", albumtypeStamp='" + albumtypeStamp + '\'' +
				", subtitle='" + subtitle + '\'' +
				", playcount='" + playcount + '\'' +
				", aid=" + aid +
				", cid='" + cid + '\'' +
				", type=" + type +
				", at='" + at + '\'' +
				", pid='" + pid + '\'' +
				", vid='" + vid + '\'' +
				", nameCn='" + nameCn + '\'' +
				", subTitle='" + subTitle + '\'' +
				", episode='" + episode + '\'' +
				", nowEpisodes='" + nowEpisodes + '\'' +
				", isEnd='" + isEnd + '\'' +
				", pay='" + pay + '\'' +
				", tag='" + tag + '\'' +
				", pic='" + pic + '\'' +
				", pic_200_150='" + pic_200_150 + '\'' +
				", streamCode='" + streamCode + '\'' +
				", webUrl='" + webUrl + '\'' +
				", webViewUrl='" + webViewUrl + '\'' +
				", streamUrl='" + streamUrl + '\'' +
				", tm='" + tm + '\'' +
				'}';
	}
}
