/*
 * Turns a VideoFile's per-bitrate scheduling addresses into ordered candidate URLs and resolves
 * them to a playable address through HttpApiImpl. When Preferences reports a login, the token and
 * uid are added to each request. getDDUrls and getStorePath share the same bitrate choice, and
 * getRealUrl consumes the four-slot array that getDDUrls builds. The other helpers build request
 * keys, patch the tm parameter of live URLs, test bitrate lists, and make the model-dependent
 * extend string and sign key for four listed device models.
 */
package com.letv.android.client.pad.play;

import android.os.Build;
import android.text.TextUtils;

import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.domain.RealPlayUrlInfo;
import com.letv.android.client.pad.domain.VideoFile;
import com.letv.android.client.pad.preference.Preferences;
import com.letv.android.client.pad.utils.MD5;

public class PlayURLUtils {
	public static final String BRLIST_350 = "mp4_350";
	public static final String BRLIST_1000 = "mp4_1000";
	public static final String BRLIST_1300 = "mp4_1300";
	private static String SAM1 ="SM-T805C";
	private static String SAM2 ="SM-T800";
	private static String SAM3 ="SM-T705C";
	private static String SAM4 ="SM-T700";
	
	/**
	 * @Description 根据清晰度获取播放串 0：主url 1：备用0 2：备用1 3：备用2
	 */
	public static String[] getDDUrls(VideoFile videoFile, boolean isHd) {
		// Slot order is main, then backups 0 to 2; slots stay null when no address matches, and
		// getRealUrl skips such empty entries.
		String[] ddurls = new String[4];
		VideoFile.VideoSchedulingAddress vsa;
		// HD prefers the mp4_1000 address and falls back to mp4_350; the standard branch uses only
		// mp4_350.
		if (isHd) {
			vsa = videoFile.getMp4_1000();
			if (vsa == null) {
				vsa = videoFile.getMp4_350();
			}
			if (vsa != null) {
				ddurls[0] = vsa.getMainUrl();
				ddurls[1] = vsa.getBackUrl0();
				ddurls[2] = vsa.getBackUrl1();
				ddurls[3] = vsa.getBackUrl2();
			}
		} else {
			vsa = videoFile.getMp4_350();
			if (vsa != null) {
				ddurls[0] = vsa.getMainUrl();
				ddurls[1] = vsa.getBackUrl0();
				ddurls[2] = vsa.getBackUrl1();
				ddurls[3] = vsa.getBackUrl2();
			}
		}
		return ddurls;
	}

	/**
	 * @Description 根据清晰度获取播放串 0：主url 1：备用0 2：备用1 3：备用2
	 */
	public static String[] getDDUrls(VideoFile videoFile, boolean isHd,boolean mp4db) {
		String[] ddurls = new String[4];
		// Dolby addresses are tried in the order 800, 1300, 720p, 1080p6m; the first one present
		// fills the slots, and if none exists the result equals the two-argument overload for
		// isHd.
		if (mp4db) {// 杜比音效
			VideoFile.VideoSchedulingAddress vsa = videoFile.getMp4_800_db();

			if (vsa == null) {
				vsa = videoFile.getMp4_1300_db();
			}

			if (vsa == null) {
				vsa = videoFile.getMp4_720p_db();
			}

			if (vsa == null) {
				vsa = videoFile.getMp4_1080p6m_db();
			}
			if (vsa != null) {
				ddurls[0] = vsa.getMainUrl();
				ddurls[1] = vsa.getBackUrl0();
				ddurls[2] = vsa.getBackUrl1();
				ddurls[3] = vsa.getBackUrl2();
			} else {
				ddurls = getDDUrls(videoFile, isHd);
			}
		} else {
			ddurls = getDDUrls(videoFile, isHd);
		}
		return ddurls;
	}
	
	/**
	 * @Description 从调度中心获取真实地址
	 * @param ddurls
	 *            调度中心的地址 0：主url 1：备用0 2：备用1 3：备用2
	 */
	public static RealPlayUrlInfo getRealUrl(String[] ddurls, String tk,
			String uid) {
		RealPlayUrlInfo mRealPlayUrlInfo = null;
		if (ddurls == null) {
			return mRealPlayUrlInfo;
		} else {
			// Addresses are tried in slot order and the first response with a non-empty real URL
			// wins, so a backup is queried only after every earlier slot failed, was empty or gave
			// no real URL; a failing slot is logged and skipped.
			for (int i = 0; i < ddurls.length; i++) {
				if (TextUtils.isEmpty(ddurls[i])) {
					continue;
				}
				try {
					// When logged in with, for example, tk "abc" and uid "7", the request becomes
					// ddurls[i] + "&token=abc&uid=7", while setDdUrl still receives the unmodified
					// slot value.
					if (Preferences.isLogin()) {
						mRealPlayUrlInfo = HttpApiImpl.httpApiImpl
								.getRealPlayUrlInfo(ddurls[i] + "&token=" + tk + "&uid=" + uid);
					} else {
						mRealPlayUrlInfo = HttpApiImpl.httpApiImpl
								.getRealPlayUrlInfo(ddurls[i]);
					}
					mRealPlayUrlInfo.setDdUrl(ddurls[i]);
					// A response with an empty real URL does not end the loop but stays in
					// mRealPlayUrlInfo, so it can be what is returned when no later address yields
					// one.
					if (mRealPlayUrlInfo != null
							&& !TextUtils.isEmpty(mRealPlayUrlInfo.getRealUrl()))
						return mRealPlayUrlInfo;
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}

			}
		}
		return mRealPlayUrlInfo;
	}

	/**
	 * @Description 检测视频是否支持高清
	 */
	public static boolean isSupportHd(String brlist) {
		// Plain substring test: a brlist of "mp4_350,mp4_1000" gives true, and an empty or null
		// one gives false.
		if (!TextUtils.isEmpty(brlist) && brlist.contains(BRLIST_1000)) {
			return true;
		}
		return false;
	}

	/**
	 * @Description 检测视频是否支持标清
	 */
	public static boolean isSupportStandard(String brlist){
		if(!TextUtils.isEmpty(brlist) && brlist.contains(BRLIST_350)){
			return true;
		}
		return false;
	}

	/**
	 * @Description 获取视频串
	 */
	public static String getVideoFormat() {
		// Yields "no" when AppSetting.VTYPE is exactly "mp4" and "ios" for any other value,
		// including null.
		String format = "mp4".equals(AppSetting.VTYPE) ? "no" : "ios";
		return format;
	}
	
	/**
	 * @Description 生成请求视频串的key
	 */
	public static String generateVideoFileKey(String mid, String tm) {
		// Hashes mid, tm and a fixed suffix joined by commas, so the same pair always gives the
		// same key; generateLiveEncryptKey follows the same pattern with its own suffix.
		return MD5.toMd5(mid + "," + tm + ",YOUR_VIDEO_KEY_SALT");
	}

	/**
	 * @Description 生成直播串的key
	 */
	public static String generateLiveEncryptKey(String streamId, String tm) {
		return MD5.toMd5(streamId + "," + tm + ",YOUR_LIVE_KEY_SALT");
	}
	
	/**
	 * @Description 替换时间戳
	 */
	public static String replaceLiveTm(String tm, String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		// For tm "9" and url "a?x=1&tm=5&y=2", the segment "tm=5" runs up to the next "&" and
		// becomes "tm=9"; a url without "tm=" gets "&tm=9" appended, and an empty url yields null.
		int posTm = url.indexOf("tm=");
		if (posTm == -1) {
			return url + "&tm=" + tm;
		} else {
			String tmp = url.substring(posTm, url.indexOf("&", posTm) == -1 ? url
					.length() : url.indexOf("&", posTm));
			return url.replace(tmp, "tm=" + tm);
		}
	}
	
	/**
	 * Uses the same bitrate choice as getDDUrls but returns the chosen address's store path, or
	 * null when that address is absent.
	 */
	public static String getStorePath(VideoFile videoFile, boolean isHd) {
		String storepath = null;
		VideoFile.VideoSchedulingAddress vsa;
		if (isHd) {
			vsa = videoFile.getMp4_1000();
			if (vsa == null) {
				vsa = videoFile.getMp4_350();
			}

			if (vsa != null) {
				storepath = vsa.getStorepath();
			}
		} else {
			vsa = videoFile.getMp4_350();
			if (vsa != null) {
				storepath = vsa.getStorepath();
			}
		}
		return storepath;
	}
	
	//调用SDK时需要传多一个参数extend,里面包含了build.model，格式如下所示;("SM-T700","SM-T705C","SM-T800","SM-T805C")
	//{"buildmodel":"SM-T700"}
	public static String sam_LoginModeName(){
		StringBuilder sb=new StringBuilder();
				String extend="";
				String build_model=getModelName();
				// The model match ignores case, but the JSON embeds the model exactly as reported,
				// e.g. {"buildmodel":"SM-T700"}; any other model gets an empty string.
				if(SAM1.equalsIgnoreCase(build_model)||SAM2.equalsIgnoreCase(build_model)||SAM3.equalsIgnoreCase(build_model)||SAM4.equalsIgnoreCase(build_model)){
					sb.append("{\"buildmodel\":\"");
					sb.append(build_model+"\"}");
					extend=sb.toString();
				}else{
					extend="";
				}
		return extend;
	}

	public static String sam_generateLoginSignKey(){
		StringBuilder sb=new StringBuilder();
		String signKey="";
			String build_model=getModelName();
			if(SAM1.equalsIgnoreCase(build_model)||SAM2.equalsIgnoreCase(build_model)||SAM3.equalsIgnoreCase(build_model)||SAM4.equalsIgnoreCase(build_model)){
				// The signed text is "ext=" plus the extend JSON plus a fixed suffix, hashed with
				// MD5; any other model gets an empty key.
				sb.append("ext="+sam_LoginModeName());
				sb.append("&poi345");
				signKey=MD5.toMd5(sb.toString());
			}else{
				signKey="";
			}
		return signKey;
	}
	
	
	public static String getModelName() {
		String length = android.os.Build.MODEL;
		// Falls back to an empty string so the model comparisons above never see null.
		if (length !=null && length.length() > 0) {
			length = android.os.Build.MODEL;
		}else{
			length ="";
		}
		return length;
	}

}
